/*
 * Maps the cattail gun item to its GeckoLib assets by returning three fixed resource locations in
 * the horrrs_pvz namespace. The animatable argument is never read, so every instance shares the
 * same animation, geometry and texture.
 */
package net.mcreator.horrrspvz.item.model;

import net.mcreator.horrrspvz.item.CattailGunItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CattailGunItemModel extends GeoModel<CattailGunItem> {

	@Override
	public ResourceLocation getAnimationResource(CattailGunItem animatable) {
		// Resource paths are relative to the namespace's assets folder, so this resolves to
		// assets/horrrs_pvz/animations/cattailgun.animation.json.
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "animations/cattailgun.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(CattailGunItem animatable) {
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "geo/cattailgun.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(CattailGunItem animatable) {
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "textures/item/cattailgun.png");
	}

}
