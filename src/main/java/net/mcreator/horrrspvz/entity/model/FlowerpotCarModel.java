/*
 * Resolves GeckoLib resources per car. The model and texture lookups ask the entity for its
 * current getMode and return that mode's locations.
 */
package net.mcreator.horrrspvz.entity.model;

import net.mcreator.horrrspvz.entity.FlowerpotCarEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

// Geometry and texture follow the car's mode; the animation file is shared.
public class FlowerpotCarModel extends GeoModel<FlowerpotCarEntity> {
	@Override
	public ResourceLocation getAnimationResource(FlowerpotCarEntity entity) {
		// A new ResourceLocation is built on each call, and its path never depends on the entity.
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "animations/flowerpotcar.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(FlowerpotCarEntity entity) {
		return entity.getMode().modelResource();
	}

	@Override
	public ResourceLocation getTextureResource(FlowerpotCarEntity entity) {
		return entity.getMode().textureResource();
	}
}
