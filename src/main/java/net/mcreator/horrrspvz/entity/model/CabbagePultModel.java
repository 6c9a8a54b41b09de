/*
 * Maps a Cabbage-pult entity to its GeckoLib resources in the horrrs_pvz namespace. Animation and
 * geometry are constant, and the texture varies with the entity.
 */
package net.mcreator.horrrspvz.entity.model;

import net.mcreator.horrrspvz.entity.CabbagePultEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CabbagePultModel extends GeoModel<CabbagePultEntity> {
	@Override
	public ResourceLocation getAnimationResource(CabbagePultEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "animations/cabbagepult.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(CabbagePultEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "geo/cabbagepult.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(CabbagePultEntity entity) {
		// A name N from getTexture becomes textures/entities/N.png, so each instance can render
		// differently.
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "textures/entities/" + entity.getTexture() + ".png");
	}
}
