/*
 * Provides GeckoLib with the Corn Pitcher's animation and geometry files, which are the same for
 * every instance. It also provides a texture chosen by the entity's getTexture.
 */
package net.mcreator.horrrspvz.entity.model;

import net.mcreator.horrrspvz.entity.CornPitcherEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CornPitcherModel extends GeoModel<CornPitcherEntity> {
	@Override
	public ResourceLocation getAnimationResource(CornPitcherEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "animations/cornpitcher.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(CornPitcherEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "geo/cornpitcher.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(CornPitcherEntity entity) {
		// The name N is wrapped as textures/entities/N.png and evaluated per call.
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "textures/entities/" + entity.getTexture() + ".png");
	}
}
