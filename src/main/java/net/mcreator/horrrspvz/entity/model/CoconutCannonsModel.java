/*
 * Points GeckoLib at the Coconut Cannon's fixed animation and geometry files in horrrs_pvz. The
 * texture changes with each entity's getTexture value.
 */
package net.mcreator.horrrspvz.entity.model;

import net.mcreator.horrrspvz.entity.CoconutCannonsEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CoconutCannonsModel extends GeoModel<CoconutCannonsEntity> {
	@Override
	public ResourceLocation getAnimationResource(CoconutCannonsEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "animations/coconutcannons.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(CoconutCannonsEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "geo/coconutcannons.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(CoconutCannonsEntity entity) {
		// The path is rebuilt on each call from the entity's name, giving textures/entities/N.png.
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "textures/entities/" + entity.getTexture() + ".png");
	}
}
