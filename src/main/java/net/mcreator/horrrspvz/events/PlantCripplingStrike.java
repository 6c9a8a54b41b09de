package net.mcreator.horrrspvz.events;

import net.mcreator.horrrspvz.utils.PlantPerks;
import net.mcreator.horrrspvz.utils.PlantTargeting;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

/**
 * Crippling Strike.
 *
 * <p>When a plant carrying the perk damages a living target, the target loses
 * {@value #RATIO} of the damage it actually took from its maximum health. The cut
 * is written to the base value of the max health attribute, and the current
 * health is lowered to the new maximum if it would exceed it. If the new maximum
 * would drop to zero or below, the target is killed.</p>
 */
@EventBusSubscriber(modid = "horrrs_pvz")
public final class PlantCripplingStrike {
	/** Fraction of the damage taken that is shaved off the target's max health. */
	public static final double RATIO = 0.5;

	private PlantCripplingStrike() {
	}

	/**
	 * Post, not Pre: cripple off what actually landed. {@code getNewDamage()} here is
	 * already final.
	 */
	@SubscribeEvent
	public static void onDamagePost(LivingDamageEvent.Post event) {
		LivingEntity victim = event.getEntity();
		if (victim.level().isClientSide) {
			return;
		}
		//   the hit killed it; there is no max health left to reduce
		if (victim.getHealth() <= 0.0F) {
			return;
		}
		//   only hits dealt by a plant, never to itself, count
		if (!(event.getSource().getEntity() instanceof LivingEntity plant) || plant == victim) {
			return;
		}
		if (!PlantTargeting.isPlant(plant)) {
			return;
		}
		if (PlantPerks.cripplingStrikeLevel(PlantPerks.of(plant)) <= 0) {
			return;
		}

		cripple(victim, event.getNewDamage());
	}

	/**
	 * @return whether an attribute was actually touched
	 */
	public static boolean cripple(LivingEntity victim, float damage) {
		if (victim == null || damage <= 0.0F) {
			return false;
		}
		AttributeInstance maxHealth = victim.getAttribute(Attributes.MAX_HEALTH);
		if (maxHealth == null) {
			return false;
		}

		double before = victim.getMaxHealth();
		if (before <= 0.0) {
			return false;
		}
		double after = before - damage * RATIO;

		if (after <= 0.0) {
			//   the cut would use up the whole maximum: keep the base at 1 and kill
			maxHealth.setBaseValue(1.0);
			victim.setHealth(0.0F);
			return true;
		}

		double delta = before - after;
		if (delta <= 0.0) {
			return false;
		}
		//   lower the base value rather than adding a modifier
		maxHealth.setBaseValue(maxHealth.getBaseValue() - delta);
		//   keep the current health within the new maximum
		if (victim.getHealth() > after) {
			victim.setHealth((float) after);
		}
		return true;
	}
}
