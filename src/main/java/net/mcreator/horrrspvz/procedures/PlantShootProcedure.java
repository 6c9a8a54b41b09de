package net.mcreator.horrrspvz.procedures;

import java.util.function.BiConsumer;

import net.mcreator.horrrspvz.entity.AbstractPvzPlant;
import net.mcreator.horrrspvz.entity.PvzBullet;
import net.mcreator.horrrspvz.utils.BallisticAim;
import net.mcreator.horrrspvz.utils.LeadTracker;
import net.mcreator.horrrspvz.utils.PultAim;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

// Attack cycle of the shooters and lobbers without a procedure of their own:
// wind-up animation, the shot on the beat, sound, reset. marks are the
// shooter's perk rolls (PvzBullet::markTurboIfRolled and its siblings).
public class PlantShootProcedure {
	private static final int BEAT = 20;
	private static final int END = 40;
	// Ticks between the shots of one burst (double, gatling): past the 10 ticks
	// in which a target shrugs off a repeated hit, with a margin for its approach.
	private static final int BURST_GAP = 12;

	// Fires shots bullets straight at the target.
	@SafeVarargs
	public static void execute(AbstractPvzPlant plant, String animation, String sound, int shots, EntityType<? extends PvzBullet> type, BiConsumer<PvzBullet, Entity>... marks) {
		if (plant.level().isClientSide())
			return;
		LivingEntity target = plant.getTarget();
		double shot = cycle(plant, target != null, animation, BEAT, Math.max(END, BEAT + shots * BURST_GAP)) - BEAT;
		if (target != null && shot >= 0 && shot < shots * BURST_GAP && shot % BURST_GAP == 0) {
			Vec3 muzzle = plant.position().add(0, 0.6, 0);
			fire(plant, type, muzzle, target.getBoundingBox().getCenter().subtract(muzzle), 1.2f, sound, marks);
		}
	}

	@SafeVarargs
	public static boolean lob(AbstractPvzPlant plant, String animation, String sound, EntityType<? extends PvzBullet> type, BiConsumer<PvzBullet, Entity>... marks) {
		return lob(plant, plant.getTarget() != null, BEAT, END, animation, sound, type, marks);
	}

	// Lobs one bullet through PultAim on the beat while armed; true when it fired.
	@SafeVarargs
	public static boolean lob(AbstractPvzPlant plant, boolean armed, int beat, int end, String animation, String sound, EntityType<? extends PvzBullet> type, BiConsumer<PvzBullet, Entity>... marks) {
		if (plant.level().isClientSide())
			return false;
		LivingEntity target = plant.getTarget();
		if (target != null)
			LeadTracker.velocity(plant, target); // samples the target's motion every tick for the lead
		if (cycle(plant, armed, animation, beat, end) != beat || !armed)
			return false;
		Vec3 muzzle = plant.position().add(0, plant.getBbHeight(), 0);
		BallisticAim.Aim aim = PultAim.aimForPult(muzzle, plant);
		// BallisticAim assumes arrow gravity.
		fire(plant, type, muzzle, aim.direction(), aim.speed(), sound, marks).setNoGravity(false);
		return true;
	}

	// Advances attacktime while attacking; an unarmed beat resets it.
	private static double cycle(AbstractPvzPlant plant, boolean armed, String animation, int beat, int end) {
		CompoundTag data = plant.getPersistentData();
		if (armed)
			data.putBoolean("canattack", true);
		if (!data.getBoolean("canattack"))
			return 0;
		double time = data.getDouble("attacktime") + 1;
		if (time == beat - 10)
			plant.setAnimation(animation);
		boolean done = time >= end || time == beat && !armed;
		data.putDouble("attacktime", done ? 0 : time);
		if (done)
			data.putBoolean("canattack", false);
		return time;
	}

	private static PvzBullet fire(AbstractPvzPlant plant, EntityType<? extends PvzBullet> type, Vec3 from, Vec3 direction, float speed, String sound, BiConsumer<PvzBullet, Entity>[] marks) {
		PvzBullet bullet = type.create(plant.level());
		bullet.setOwner(plant);
		bullet.setBaseDamage(plant.getAttributeValue(Attributes.ATTACK_DAMAGE));
		bullet.setSilent(true);
		for (BiConsumer<PvzBullet, Entity> mark : marks)
			mark.accept(bullet, plant);
		bullet.setPos(from.x, from.y, from.z);
		bullet.shoot(direction.x, direction.y, direction.z, speed, 0);
		plant.level().addFreshEntity(bullet);
		plant.playSound(BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("horrrs_pvz:" + sound)), 0.5f, 1);
		return bullet;
	}
}
