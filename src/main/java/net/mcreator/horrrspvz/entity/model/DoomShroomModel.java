/*
 * Returns the Doom Shroom's fixed GeckoLib animation and geometry paths in horrrs_pvz. The texture
 * path is taken per entity from getTexture.
 */
package net.mcreator.horrrspvz.entity.model;

import net.mcreator.horrrspvz.entity.DoomShroomEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class DoomShroomModel extends GeoModel<DoomShroomEntity> {
	@Override
	public ResourceLocation getAnimationResource(DoomShroomEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "animations/doomshroom.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(DoomShroomEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "geo/doomshroom.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(DoomShroomEntity entity) {
		// For texture name N this yields horrrs_pvz:textures/entities/N.png.
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "textures/entities/" + entity.getTexture() + ".png");
	}
}
