// Stand-in for Minecraft's WrappedGoal: a goal with its priority and running state.
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal extends Goal {
	private final Goal goal;
	private final int priority;
	private boolean running;

	public WrappedGoal(int priority, Goal goal) {
		this.priority = priority;
		this.goal = goal;
		// Copies the flags once, while Minecraft's WrappedGoal reads and sets the inner goal's
		// flags directly.
		setFlags(goal.getFlags().isEmpty() ? java.util.EnumSet.noneOf(Flag.class) : java.util.EnumSet.copyOf(goal.getFlags()));
	}

	public boolean canBeReplacedBy(WrappedGoal other) {
		return isInterruptable() && other.priority < priority;
	}

	public boolean canUse() {
		return goal.canUse();
	}

	public boolean canContinueToUse() {
		return goal.canContinueToUse();
	}

	public boolean isInterruptable() {
		return goal.isInterruptable();
	}

	public void start() {
		if (!running) {
			running = true;
			goal.start();
		}
	}

	public void stop() {
		if (running) {
			running = false;
			goal.stop();
		}
	}

	public void tick() {
		goal.tick();
	}

	public boolean isRunning() {
		return running;
	}

	public int getPriority() {
		return priority;
	}

	public Goal getGoal() {
		return goal;
	}
}
