/*
 * A short-range shooter that builds and aims its own puff bullet instead of going through
 * PlantShootProcedure. A cycle counter from BonkChoyEntity.attackTime starts the attack animation
 * at one step and releases the bullet ten steps later.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class PuffShroomEntity extends AbstractPvzPlant {

	public PuffShroomEntity(EntityType<PuffShroomEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected String defaultTexture() {
		return "puffshroom";
	}

	@Override
	protected String liveAnimation() {
		return "animation.puffshroom.live";
	}

	@Override
	protected boolean registersTargetGoal() {
		return true;
	}

	// Puffs a short-lived bullet at its target every 1.5 seconds.
	@Override
	protected void tickProcedure() {
		// The value returned for a 30-step cycle drives both checks below; 10 and 20 are two
		// points in that cycle.
		double time = BonkChoyEntity.attackTime(this, 30);
		LivingEntity target = getTarget();
		// The animation starts whether or not a target exists.
		if (time == 10)
			setAnimation("animation.puffshroom.attack");
		// No bullet is made if the target is gone by step 20, even if the animation already
		// played.
		if (time == 20 && target != null) {
			PuffBulletEntity bullet = new PuffBulletEntity(HorrrsPvzModEntities.PUFF_BULLET.get(), level());
			bullet.setOwner(this);
			// Damage is read from the ATTACK_DAMAGE attribute at the moment of firing, so
			// attribute changes apply to the next puff.
			bullet.setBaseDamage(getAttributeValue(Attributes.ATTACK_DAMAGE));
			bullet.setSilent(true);
			// The bullet spawns 0.3 above the plant's feet.
			bullet.setPos(this.getX(), this.getY() + 0.3, this.getZ());
			// The aim runs from the plant to the target's mid-height, with y measured from the
			// bullet's spawn height. For example, a 2-tall target on the same ground gives y = 1.0
			// - 0.3 = 0.7. Speed is 1.2 with inaccuracy 0.
			bullet.shoot(target.getX() - this.getX(), target.getY() + target.getBbHeight() * 0.5 - bullet.getY(), target.getZ() - this.getZ(), 1.2f, 0);
			level().addFreshEntity(bullet);
			// The sound is looked up by id in the registry, then played at volume 0.5 and pitch 1.
			playSound(BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("horrrs_pvz:puffshroomshoot")), 0.5f, 1);
		}
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(30, 2, 0);
	}
}
