/*
 * Gives GeckoLib the Chomper's constant animation and geometry locations. The texture location
 * comes from each entity's getTexture name.
 */
package net.mcreator.horrrspvz.entity.model;

import net.mcreator.horrrspvz.entity.ChomperEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ChomperModel extends GeoModel<ChomperEntity> {
	@Override
	public ResourceLocation getAnimationResource(ChomperEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "animations/chomper.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(ChomperEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "geo/chomper.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(ChomperEntity entity) {
		// The texture name is wrapped as textures/entities/N.png in the horrrs_pvz namespace.
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "textures/entities/" + entity.getTexture() + ".png");
	}
}
