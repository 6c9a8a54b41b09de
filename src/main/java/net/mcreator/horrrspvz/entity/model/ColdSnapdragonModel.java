/*
 * Maps Cold Snapdragon entities to GeckoLib resources. The animation and geometry paths are
 * constant, and the texture path is built from the entity's getTexture result.
 */
package net.mcreator.horrrspvz.entity.model;

import net.mcreator.horrrspvz.entity.ColdSnapdragonEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ColdSnapdragonModel extends GeoModel<ColdSnapdragonEntity> {
	@Override
	public ResourceLocation getAnimationResource(ColdSnapdragonEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "animations/coldsnapdragon.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(ColdSnapdragonEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "geo/coldsnapdragon.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(ColdSnapdragonEntity entity) {
		// A texture name N becomes textures/entities/N.png under the horrrs_pvz namespace.
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "textures/entities/" + entity.getTexture() + ".png");
	}
}
