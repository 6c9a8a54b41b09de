// Stand-in for GeckoLib's RawAnimation: a sequence of named animation stages, each played once or looped.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
	private final List<Stage> stages = new ArrayList<>();

	private RawAnimation() {
	}

	public static RawAnimation begin() {
		return new RawAnimation();
	}

	public RawAnimation thenPlay(String animationName) {
		stages.add(new Stage(animationName, false));
		return this;
	}

	public RawAnimation thenLoop(String animationName) {
		stages.add(new Stage(animationName, true));
		return this;
	}

	public List<Stage> getAnimationStages() {
		return stages;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof RawAnimation other && stages.equals(other.stages);
	}

	@Override
	public int hashCode() {
		return stages.hashCode();
	}

	@Override
	public String toString() {
		return stages.toString();
	}

	/**
	 * A boolean takes the place of GeckoLib's LoopType here, so hold-on-last-frame, wait and
	 * repeat stages cannot be built.
	 */
	public record Stage(String animationName, boolean loops) {
		@Override
		public String toString() {
			return animationName + (loops ? " (loop)" : " (once)");
		}
	}
}
