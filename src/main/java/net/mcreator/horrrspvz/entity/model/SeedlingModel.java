/*
 * Supplies GeckoLib with the animation, geometry and texture resource locations used to render the
 * seedling entity, all in the "horrrs_pvz" namespace.
 */
package net.mcreator.horrrspvz.entity.model;

import net.mcreator.horrrspvz.entity.SeedlingEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SeedlingModel extends GeoModel<SeedlingEntity> {
	@Override
	public ResourceLocation getAnimationResource(SeedlingEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "animations/seedling.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(SeedlingEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "geo/seedling.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(SeedlingEntity entity) {
		// Built on each call from the entity's getTexture() value, so instances can render
		// differently; a value of "seedling" yields textures/entities/seedling.png.
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "textures/entities/" + entity.getTexture() + ".png");
	}

}
