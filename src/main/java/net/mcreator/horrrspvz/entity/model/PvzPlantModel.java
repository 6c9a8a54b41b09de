/*
 * Shared GeckoLib model for plants. The constructor turns a stem into fixed animation and geometry
 * paths, while the texture path is rebuilt on each call from the entity's getTexture.
 */
package net.mcreator.horrrspvz.entity.model;

import net.mcreator.horrrspvz.entity.AbstractPvzPlant;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

// The model of a plant without its own model class: files named by its lower-case stem.
public class PvzPlantModel<T extends AbstractPvzPlant> extends GeoModel<T> {
	private final ResourceLocation animation;
	private final ResourceLocation model;

	public PvzPlantModel(String stem) {
		// For the stem "torchwood", this gives animations/torchwood.animation.json and
		// geo/torchwood.geo.json under horrrs_pvz.
		this.animation = ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "animations/" + stem + ".animation.json");
		this.model = ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "geo/" + stem + ".geo.json");
	}

	@Override
	public ResourceLocation getAnimationResource(T entity) {
		return animation;
	}

	@Override
	public ResourceLocation getModelResource(T entity) {
		return model;
	}

	@Override
	public ResourceLocation getTextureResource(T entity) {
		// Built per call, so a texture change on the entity shows at the next lookup.
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "textures/entities/" + entity.getTexture() + ".png");
	}
}
