/*
 * Resolves the Cactus's GeckoLib animation and geometry to fixed files. Its texture file depends
 * on the entity's getTexture result.
 */
package net.mcreator.horrrspvz.entity.model;

import net.mcreator.horrrspvz.entity.CactusEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CactusModel extends GeoModel<CactusEntity> {
	@Override
	public ResourceLocation getAnimationResource(CactusEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "animations/cactus.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(CactusEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "geo/cactus.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(CactusEntity entity) {
		// The texture name N is placed in textures/entities/N.png under horrrs_pvz.
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "textures/entities/" + entity.getTexture() + ".png");
	}
}
