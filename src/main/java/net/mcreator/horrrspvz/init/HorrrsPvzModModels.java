/*
 * Gives the client the geometry of fifteen bullet models by registering each model's layer
 * definition when the layer-definition event fires. Each model class supplies a LAYER_LOCATION key
 * and a static createBodyLayer factory. The event stores the factory under that key, and renderers
 * later bake the layer by asking for the same key. The listener exists only on the client dist, so
 * a dedicated server never loads these model classes.
 */
package net.mcreator.horrrspvz.init;

import net.mcreator.horrrspvz.client.model.Modelbutterbullet;
import net.mcreator.horrrspvz.client.model.Modelcabbagepultbullet;
import net.mcreator.horrrspvz.client.model.Modelcactusbullet;
import net.mcreator.horrrspvz.client.model.Modelcitronbullet;
import net.mcreator.horrrspvz.client.model.Modelcoconutrbullet;
import net.mcreator.horrrspvz.client.model.Modelcornbullet;
import net.mcreator.horrrspvz.client.model.Modelfirepeabullet;
import net.mcreator.horrrspvz.client.model.Modelfireprimalpeabullet;
import net.mcreator.horrrspvz.client.model.Modeliciclebullet;
import net.mcreator.horrrspvz.client.model.Modelpeabullet;
import net.mcreator.horrrspvz.client.model.Modelpepperpultbullet;
import net.mcreator.horrrspvz.client.model.Modelprimalpeabullet;
import net.mcreator.horrrspvz.client.model.Modelpuffbullet;
import net.mcreator.horrrspvz.client.model.Modelstarfruitbullet;
import net.mcreator.horrrspvz.client.model.Modelwatermelonpitcherbullet;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/**
 * Dist.CLIENT keeps this listener from being registered on a dedicated server, where the
 * referenced model and event classes are client-only.
 */
@EventBusSubscriber(Dist.CLIENT)
public class HorrrsPvzModModels {
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		event.registerLayerDefinition(Modelfirepeabullet.LAYER_LOCATION, Modelfirepeabullet::createBodyLayer);
		event.registerLayerDefinition(Modelstarfruitbullet.LAYER_LOCATION, Modelstarfruitbullet::createBodyLayer);
		event.registerLayerDefinition(Modelfireprimalpeabullet.LAYER_LOCATION, Modelfireprimalpeabullet::createBodyLayer);
		event.registerLayerDefinition(Modelcornbullet.LAYER_LOCATION, Modelcornbullet::createBodyLayer);
		event.registerLayerDefinition(Modelcactusbullet.LAYER_LOCATION, Modelcactusbullet::createBodyLayer);
		event.registerLayerDefinition(Modelbutterbullet.LAYER_LOCATION, Modelbutterbullet::createBodyLayer);
		event.registerLayerDefinition(Modelcoconutrbullet.LAYER_LOCATION, Modelcoconutrbullet::createBodyLayer);
		event.registerLayerDefinition(Modeliciclebullet.LAYER_LOCATION, Modeliciclebullet::createBodyLayer);
		event.registerLayerDefinition(Modelprimalpeabullet.LAYER_LOCATION, Modelprimalpeabullet::createBodyLayer);
		event.registerLayerDefinition(Modelcitronbullet.LAYER_LOCATION, Modelcitronbullet::createBodyLayer);
		event.registerLayerDefinition(Modelpepperpultbullet.LAYER_LOCATION, Modelpepperpultbullet::createBodyLayer);
		event.registerLayerDefinition(Modelcabbagepultbullet.LAYER_LOCATION, Modelcabbagepultbullet::createBodyLayer);
		event.registerLayerDefinition(Modelwatermelonpitcherbullet.LAYER_LOCATION, Modelwatermelonpitcherbullet::createBodyLayer);
		event.registerLayerDefinition(Modelpuffbullet.LAYER_LOCATION, Modelpuffbullet::createBodyLayer);
		event.registerLayerDefinition(Modelpeabullet.LAYER_LOCATION, Modelpeabullet::createBodyLayer);
	}
}
