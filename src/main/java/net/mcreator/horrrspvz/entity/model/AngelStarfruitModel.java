/*
 * Supplies GeckoLib with the Angel Starfruit resources in the horrrs_pvz namespace. Animation and
 * geometry files are fixed, while the texture is chosen per entity from getTexture.
 */
package net.mcreator.horrrspvz.entity.model;

import net.mcreator.horrrspvz.entity.AngelStarfruitEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class AngelStarfruitModel extends GeoModel<AngelStarfruitEntity> {
	@Override
	public ResourceLocation getAnimationResource(AngelStarfruitEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "animations/angelstarfruit.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(AngelStarfruitEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "geo/angelstarfruit.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(AngelStarfruitEntity entity) {
		// A returned name N resolves to textures/entities/N.png.
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "textures/entities/" + entity.getTexture() + ".png");
	}
}
