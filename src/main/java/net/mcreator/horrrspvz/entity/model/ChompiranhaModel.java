/*
 * Supplies GeckoLib with the Chompiranha's animation, geometry and texture locations under
 * horrrs_pvz. Only the texture depends on the entity, through getTexture.
 */
package net.mcreator.horrrspvz.entity.model;

import net.mcreator.horrrspvz.entity.ChompiranhaEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ChompiranhaModel extends GeoModel<ChompiranhaEntity> {
	@Override
	public ResourceLocation getAnimationResource(ChompiranhaEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "animations/chompiranha.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(ChompiranhaEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "geo/chompiranha.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(ChompiranhaEntity entity) {
		// A texture name N yields textures/entities/N.png, so instances can swap skins.
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "textures/entities/" + entity.getTexture() + ".png");
	}
}
