/*
 * A melee plant that hits its current target on a fixed cycle driven by attackTime. attackTime is
 * a static helper that other plants also call, for example FumeShroomEntity.sprayTick. It keeps
 * its counter and latch in the entity's persistent data, so any code that reads the "attacktime"
 * or "canattack" keys shares the same clock.
 */
package net.mcreator.horrrspvz.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class BonkChoyEntity extends AbstractPvzPlant {

	public BonkChoyEntity(EntityType<BonkChoyEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected String defaultTexture() {
		return "bonkchoy";
	}

	@Override
	protected String liveAnimation() {
		return "animation.bonkchoy.live";
	}

	@Override
	protected boolean registersTargetGoal() {
		return true;
	}

	// Punches its target once a second.
	@Override
	protected void tickProcedure() {
		double time = attackTime(this, 20);
		LivingEntity target = getTarget();
		// On the 20-tick cycle, tick 5 starts the swing animation and tick 10 lands the hit, so
		// the damage follows the animation by 5 ticks.
		if (time == 5)
			setAnimation("animation.bonkchoy.attack");
		// If the target is lost between ticks 5 and 10, the swing plays without doing damage.
		if (time == 10 && target != null)
			target.hurt(damageSources().mobAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
	}

	// The attack clock of the tree's procedures: "attacktime" counts up once a target is in range and restarts at end.
	static double attackTime(AbstractPvzPlant plant, double end) {
		CompoundTag data = plant.getPersistentData();
		if (plant.getTarget() != null)
			data.putBoolean("canattack", true);
		// canattack is a latch: once a target sets it, it stays set until the cycle ends, so the
		// clock runs to end even if the target disappears mid-cycle.
		if (data.getBoolean("canattack"))
			data.putDouble("attacktime", data.getDouble("attacktime") + 1);
		double time = data.getDouble("attacktime");
		// Example with end 20: the counter goes 1 through 20, returns 20 on the wrap tick and is
		// stored back as 0, so callers see each of 1 to 20 once per cycle. With no target and the
		// latch cleared, the counter stays at 0.
		if (time == end) {
			data.putDouble("attacktime", 0);
			data.putBoolean("canattack", false);
		}
		return time;
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(30, 3, 0);
	}
}
