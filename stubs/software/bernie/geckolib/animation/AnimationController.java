// Stand-in for GeckoLib's AnimationController: runs its predicate each frame and tracks the set animation's state. Animation files are not loaded, so an animation has no length: after the transition a looped one runs on and a played-once one is done (STOPPED).
package software.bernie.geckolib.animation;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {
	private final String name;
	private final int transitionLength;
	private final AnimationStateHandler<T> stateHandler;
	private RawAnimation currentRawAnimation;
	private State animationState = State.STOPPED;
	private boolean needsAnimationReload;
	private double transitionStart = -1;
	private ResourceLocation animationFile;

	public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
		this.name = name;
		this.transitionLength = transitionTickTime;
		this.stateHandler = animationHandler;
	}

	public String getName() {
		return name;
	}

	public State getAnimationState() {
		return animationState;
	}

	public void setAnimation(RawAnimation rawAnimation) {
		if (rawAnimation == null || rawAnimation.getAnimationStages().isEmpty()) {
			animationState = State.STOPPED;
			return;
		}
		if (needsAnimationReload || !rawAnimation.equals(currentRawAnimation)) {
			currentRawAnimation = rawAnimation;
			animationState = State.TRANSITIONING;
			transitionStart = -1;
			needsAnimationReload = false;
		}
	}

	public void forceAnimationReset() {
		needsAnimationReload = true;
	}

	public void process(AnimationState<T> state, ResourceLocation animationFile, double tick) {
		this.animationFile = animationFile;
		if (stateHandler.handle(state.withController(this)) == PlayState.STOP || currentRawAnimation == null) {
			animationState = State.STOPPED;
			return;
		}
		if (transitionStart < 0)
			transitionStart = tick;
		if (animationState != State.TRANSITIONING || tick - transitionStart >= transitionLength) {
			List<RawAnimation.Stage> stages = currentRawAnimation.getAnimationStages();
			// Only the last stage counts here: GeckoLib plays the earlier stages first and stays
			// RUNNING until that queue ends.
			animationState = stages.get(stages.size() - 1).loops() ? State.RUNNING : State.STOPPED;
		}
	}

	@Override
	public String toString() {
		return name + ": " + currentRawAnimation + " from " + animationFile + " " + animationState;
	}

	public enum State {
		RUNNING,
		TRANSITIONING,
		STOPPED
	}

	@FunctionalInterface
	public interface AnimationStateHandler<A extends GeoAnimatable> {
		PlayState handle(AnimationState<A> state);
	}
}
