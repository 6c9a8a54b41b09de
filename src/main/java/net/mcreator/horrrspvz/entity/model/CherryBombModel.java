/*
 * Maps Cherry Bomb entities to one animation file and one geometry file. The texture is picked
 * from whatever getTexture currently returns.
 */
package net.mcreator.horrrspvz.entity.model;

import net.mcreator.horrrspvz.entity.CherryBombEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CherryBombModel extends GeoModel<CherryBombEntity> {
	@Override
	public ResourceLocation getAnimationResource(CherryBombEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "animations/cherrybomb.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(CherryBombEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "geo/cherrybomb.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(CherryBombEntity entity) {
		// Builds textures/entities/N.png from the entity's texture name N.
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "textures/entities/" + entity.getTexture() + ".png");
	}
}
