/*
 * Points GeckoLib at the Cattail's fixed animation and geometry files. The texture is looked up
 * per instance through getTexture.
 */
package net.mcreator.horrrspvz.entity.model;

import net.mcreator.horrrspvz.entity.CattailEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CattailModel extends GeoModel<CattailEntity> {
	@Override
	public ResourceLocation getAnimationResource(CattailEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "animations/cattail.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(CattailEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "geo/cattail.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(CattailEntity entity) {
		// This is read per entity, so the texture name can differ between instances.
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "textures/entities/" + entity.getTexture() + ".png");
	}
}
