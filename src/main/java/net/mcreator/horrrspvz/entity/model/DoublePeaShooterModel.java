/*
 * Tells GeckoLib where the Double Pea Shooter's animation, geometry and texture live in
 * horrrs_pvz. Only the texture varies, following the entity's getTexture value on each call.
 */
package net.mcreator.horrrspvz.entity.model;

import net.mcreator.horrrspvz.entity.DoublePeaShooterEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class DoublePeaShooterModel extends GeoModel<DoublePeaShooterEntity> {
	@Override
	public ResourceLocation getAnimationResource(DoublePeaShooterEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "animations/doublepeashooter.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(DoublePeaShooterEntity entity) {
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "geo/doublepeashooter.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(DoublePeaShooterEntity entity) {
		// Texture name N resolves to textures/entities/N.png, so different instances can render
		// different skins.
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "textures/entities/" + entity.getTexture() + ".png");
	}
}
