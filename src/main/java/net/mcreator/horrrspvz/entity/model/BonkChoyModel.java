/*
 * Gives GeckoLib the fixed Bonk Choy animation and geometry paths under horrrs_pvz. The texture
 * path is built from each entity's getTexture value.
 */
package net.mcreator.horrrspvz.entity.model;

import net.mcreator.horrrspvz.entity.BonkChoyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BonkChoyModel extends GeoModel<BonkChoyEntity> {
	@Override
	public ResourceLocation getAnimationResource(BonkChoyEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "animations/bonkchoy.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(BonkChoyEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "geo/bonkchoy.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(BonkChoyEntity entity) {
		// Inserts the texture name between the folder and the .png extension.
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "textures/entities/" + entity.getTexture() + ".png");
	}
}
