/*
 * Supplies GeckoLib with the flowerpot car item's resources. Animation comes from one shared file,
 * while geometry and texture are delegated to the item's current mode object. A mode change
 * therefore alters the rendered shape and skin but not the animation.
 */
package net.mcreator.horrrspvz.entity.model;

import net.mcreator.horrrspvz.item.FlowerpotCarItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

// Geometry and texture follow the item's current mode; the animation file is shared.
public class FlowerpotCarItemModel extends GeoModel<FlowerpotCarItem> {
	@Override
	public ResourceLocation getAnimationResource(FlowerpotCarItem animatable) {
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "animations/flowerpotcar.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(FlowerpotCarItem animatable) {
		// Read from the mode on every call, so it reflects the item's current mode.
		return animatable.mode().modelResource();
	}

	@Override
	public ResourceLocation getTextureResource(FlowerpotCarItem animatable) {
		return animatable.mode().textureResource();
	}
}
