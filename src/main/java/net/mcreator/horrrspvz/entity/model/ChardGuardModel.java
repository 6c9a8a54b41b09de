/*
 * Returns the Chard Guard's GeckoLib resource paths in horrrs_pvz. Geometry and animation never
 * change, but the texture follows the entity's getTexture value.
 */
package net.mcreator.horrrspvz.entity.model;

import net.mcreator.horrrspvz.entity.ChardGuardEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ChardGuardModel extends GeoModel<ChardGuardEntity> {
	@Override
	public ResourceLocation getAnimationResource(ChardGuardEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "animations/chardguard.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(ChardGuardEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "geo/chardguard.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(ChardGuardEntity entity) {
		// For a texture name N the result is horrrs_pvz:textures/entities/N.png.
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "textures/entities/" + entity.getTexture() + ".png");
	}
}
