// Stand-in for Minecraft's GoalSelector: runs goals by priority with flag locks.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoalSelector {
	private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
	private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

	public void addGoal(int priority, Goal goal) {
		availableGoals.add(new WrappedGoal(priority, goal));
	}

	public Set<WrappedGoal> getAvailableGoals() {
		return availableGoals;
	}

	public void tick() {
		List<WrappedGoal> goals = new ArrayList<>(availableGoals);
		// Minecraft scans goals in insertion order instead and uses priority only for replacement.
		goals.sort((a, b) -> Integer.compare(a.getPriority(), b.getPriority()));
		for (WrappedGoal g : goals)
			if (g.isRunning() && !g.canContinueToUse())
				g.stop();
		lockedFlags.values().removeIf(g -> !g.isRunning());
		for (WrappedGoal g : goals) {
			if (g.isRunning() || !availableGoals.contains(g))
				continue;
			boolean free = true;
			for (Goal.Flag f : g.getFlags()) {
				WrappedGoal holder = lockedFlags.get(f);
				if (holder != null && !holder.canBeReplacedBy(g))
					free = false;
			}
			if (free && g.canUse()) {
				for (Goal.Flag f : g.getFlags()) {
					WrappedGoal holder = lockedFlags.get(f);
					if (holder != null)
						holder.stop();
					lockedFlags.put(f, g);
				}
				g.start();
			}
		}
		for (WrappedGoal g : goals)
			if (g.isRunning())
				g.tick();
	}
}
