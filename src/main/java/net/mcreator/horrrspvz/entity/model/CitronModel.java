/*
 * Resolves Citron rendering resources for GeckoLib. The animation and geometry are fixed, and the
 * texture is read from the entity's current getTexture value.
 */
package net.mcreator.horrrspvz.entity.model;

import net.mcreator.horrrspvz.entity.CitronEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CitronModel extends GeoModel<CitronEntity> {
	@Override
	public ResourceLocation getAnimationResource(CitronEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "animations/citron.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(CitronEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "geo/citron.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(CitronEntity entity) {
		// Texture name N maps to horrrs_pvz:textures/entities/N.png.
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "textures/entities/" + entity.getTexture() + ".png");
	}
}
