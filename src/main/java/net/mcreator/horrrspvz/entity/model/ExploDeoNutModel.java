/*
 * Resolves the Explo-De-Nut entity's GeckoLib resources. Animation and geometry are single fixed
 * files, while the texture follows the entity's getTexture name.
 */
package net.mcreator.horrrspvz.entity.model;

import net.mcreator.horrrspvz.entity.ExploDeoNutEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ExploDeoNutModel extends GeoModel<ExploDeoNutEntity> {
	@Override
	public ResourceLocation getAnimationResource(ExploDeoNutEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "animations/explodeonut.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(ExploDeoNutEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "geo/explodeonut.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(ExploDeoNutEntity entity) {
		// The name N is placed into textures/entities/N.png under horrrs_pvz.
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "textures/entities/" + entity.getTexture() + ".png");
	}
}
