// Stand-in for GeckoLib's GeoModel: names an animatable's geo, texture and animation files (none is loaded) and runs its controllers.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.BakedGeoModel;

public abstract class GeoModel<T extends GeoAnimatable> {
	public abstract ResourceLocation getModelResource(T animatable);

	public abstract ResourceLocation getTextureResource(T animatable);

	public abstract ResourceLocation getAnimationResource(T animatable);

	public BakedGeoModel getBakedModel(ResourceLocation location) {
		// Builds a new model on each call and loads nothing, so a missing geo file does not throw
		// here as it does in GeckoLib.
		return new BakedGeoModel(location);
	}

	public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState, float partialTick) {
		AnimatableManager<T> manager = animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
		ResourceLocation animationFile = getAnimationResource(animatable);
		double tick = animatable.getTick(animatable) + partialTick;
		for (AnimationController<T> controller : manager.getAnimationControllers().values())
			controller.process(animationState, animationFile, tick);
	}
}
