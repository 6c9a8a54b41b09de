/*
 * Picks a ballistic aim for a lobbing plant: the locked target first, else the tracker's last-seen
 * point, else a shot along the look direction.
 */
package net.mcreator.horrrspvz.utils;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

/**
 * 投手类植物的瞄准。
 *
 * <p>有目标就用 {@link BallisticAim} 瞄目标；没目标就瞄追踪器记住的最后位置；
 * 都算不出来时顺视线打 {@link BallisticAim#fallback}。</p>
 */
public final class PultAim {
	private PultAim() {
	}

	/** 计算投手植物从 {@code muzzle} 发射时的弹道。 */
	public static BallisticAim.Aim aimForPult(Vec3 muzzle, Entity plant) {
		// Non-mob plants have no target, so they take the last-seen branch.
		final Entity target = plant instanceof Mob m ? m.getTarget() : null;
		if (target != null) {
			final BallisticAim.Aim aim = BallisticAim.aimAt(muzzle, plant, target);
			if (aim != null)
				return aim;
		} else {
			// 没锁定目标时用追踪器记住的最后位置瞄。
			final Vec3 lastPos = LeadTracker.lastSeen(plant);
			if (lastPos != null) {
				final BallisticAim.Aim aim = BallisticAim.aimAtPoint(muzzle, lastPos);
				if (aim != null)
					return aim;
			}
		}
		// Also reached when a locked target yields no aim; the last-seen point is skipped then.
		return BallisticAim.fallback(plant.getLookAngle());
	}
}
