/*
 * Maps the golden sunflower scepter item to its GeckoLib animation, geometry and texture files
 * under the horrrs_pvz namespace. Each getter ignores its argument and returns a constant path, so
 * all scepter instances render identically.
 */
package net.mcreator.horrrspvz.item.model;

import net.mcreator.horrrspvz.item.GoldenSunflowerScepterItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class GoldenSunflowerScepterItemModel extends GeoModel<GoldenSunflowerScepterItem> {

	@Override
	public ResourceLocation getAnimationResource(GoldenSunflowerScepterItem animatable) {
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "animations/goldensunflowerscepter.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(GoldenSunflowerScepterItem animatable) {
		// The geometry file's bone names must match the bones the animation file animates.
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "geo/goldensunflowerscepter.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(GoldenSunflowerScepterItem animatable) {
		// The texture sits under textures/item, and its layout has to fit the UVs defined in the
		// geometry file.
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "textures/item/goldensunflowerscepter.png");
	}
}
