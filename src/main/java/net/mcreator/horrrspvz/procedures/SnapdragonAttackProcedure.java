/*
 * Runs a timed flame attack for a mob, driven by a counter kept in the entity's persistent data
 * across calls. Once the mob has a target, each call advances "attacktime". At fixed counts it
 * starts the attack animation, plays the attack sound, then sweeps three rays of hit boxes fanning
 * out toward the target, or along the look direction if the target is gone. Every non-plant entity
 * caught in a box is burned and fire particles are spawned. At count 65 the counter and the
 * "canattack" flag are cleared so a new cycle can start.
 */
package net.mcreator.horrrspvz.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.horrrspvz.entity.SnapdragonEntity;
import net.mcreator.horrrspvz.init.HorrrsPvzModParticleTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class SnapdragonAttackProcedure {
	/**
	 * Meant to be called repeatedly: each call with "canattack" set adds one to the counter, so
	 * the steps below happen on the 15th, 26th, 34th and 65th counted call of a cycle. The x, y, z
	 * arguments are used for the sound position and the offset to the target, while hit boxes and
	 * particles use entity.getX/Y/Z.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// targetX and targetZ hold the horizontal offset to the target, A0 and A1 are ray angles
		// in radians, and times is the distance along a ray.
		double targetX = 0;
		double targetZ = 0;
		double A0 = 0;
		double times = 0;
		double A1 = 0;
		// The flag is only cleared at count 65, so once a cycle starts it runs to the end even if
		// the target is lost; that case is handled by the look-direction branch below.
		if ((entity instanceof Mob _ent ? _ent.getTarget() : null) != null) {
			entity.getPersistentData().putBoolean("canattack", true);
		}
		if (entity.getPersistentData().getBoolean("canattack")) {
			entity.getPersistentData().putDouble("attacktime", (entity.getPersistentData().getDouble("attacktime") + 1));
		}
		// Exact comparison works because the counter starts at 0 and rises in whole steps, so each
		// milestone is hit once per cycle.
		if (entity.getPersistentData().getDouble("attacktime") == 15) {
			if (entity instanceof SnapdragonEntity) {
				((SnapdragonEntity) entity).setAnimation("attack");
			}
		}
		if (entity.getPersistentData().getDouble("attacktime") == 26
				&& world instanceof Level _level0) {
			// On the server, the null player means the sound is broadcast to nearby players; on
			// the client, playLocalSound plays it only for this client.
			if (!_level0.isClientSide()) {
				_level0.playSound(null, BlockPos.containing(x, y, z),
						BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("horrrs_pvz:snapdragonattack")),
						SoundSource.NEUTRAL, 0.5f, 1);
			} else {
				_level0.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("horrrs_pvz:snapdragonattack")),
						SoundSource.NEUTRAL, 0.5f, 1, false);
			}
		}
		if (entity.getPersistentData().getDouble("attacktime") == 34) {
			if ((entity instanceof Mob _ent ? _ent.getTarget() : null) != null) {
				targetX = (entity instanceof Mob _ent ? _ent.getTarget() : null).getX() - x;
				targetZ = (entity instanceof Mob _ent ? _ent.getTarget() : null).getZ() - z;
				// Math.atan only covers -pi/2..pi/2, so the angle is shifted by about pi when the
				// target lies toward negative X. For example, dx = -1 and dz = 1 gives atan(-1) =
				// -0.785, and adding 3.14 gives 2.355, pointing toward -X, +Z.
				A0 = Math.atan(targetZ / targetX);
				if ((entity instanceof Mob _ent ? _ent.getTarget() : null).getX() - x < 0) {
					if ((entity instanceof Mob _ent ? _ent.getTarget() : null).getZ() - z > 0) {
						A0 += 3.14;
					} else {
						A0 -= 3.14;
					}
				}
				// The loop visits distances 0.5, 1.5 and 2.5, and each pass tests three rays at
				// angles A0 - 0.5, A0 + 0.5 and A0, which forms a cone about 0.5 rad to either
				// side.
				times = 0.5;
				for (int index0 = 0; index0 < 3; index0++) {
					{
						// The box centre sits "times" blocks along the ray and 0.6 above the
						// entity's feet; inflate(0.5) makes a 1x1x1 cube. Neighbouring boxes
						// overlap (at distance 0.5 the side centres are about 0.48 apart), so one
						// entity can be passed to hurt once for each box it is in.
						final Vec3 _center = new Vec3((entity.getX() + Math.cos(A0 - 0.5) * times), (entity.getY() + 0.6), (entity.getZ() + Math.sin(A0 - 0.5) * times));
						List<Entity> _entfound = world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(0.5), e -> true).stream()
								.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center))).toList();
						for (Entity entityiterator : _entfound) {
							// Entities flagged "plant" are skipped. Everyone else takes in-fire
							// damage equal to the snapdragon's ATTACK_DAMAGE attribute, with the
							// snapdragon as the source, and is set burning for 10 seconds.
							if (!entityiterator.getPersistentData().getBoolean("plant")) {
								entityiterator.hurt(new DamageSource(
										world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.IN_FIRE), entity),
										(float) ((LivingEntity) entity).getAttribute(Attributes.ATTACK_DAMAGE).getValue());
								entityiterator.igniteForSeconds(10);
							}
						}
					}
					// Particles are sent only from the server side: one per ray, 0.75 past the box
					// centre (1.25, 2.25 and 3.25 blocks out), with zero spread and speed.
					if (world instanceof ServerLevel _level) {
						_level.sendParticles(HorrrsPvzModParticleTypes.FIRE.get(),
								entity.getX() + Math.cos(A0 - 0.5) * (times + 0.75), entity.getY() + 0.6,
								entity.getZ() + Math.sin(A0 - 0.5) * (times + 0.75), 1, 0, 0, 0, 0);
					}
					{
						final Vec3 _center = new Vec3((entity.getX() + Math.cos(A0 + 0.5) * times), (entity.getY() + 0.6), (entity.getZ() + Math.sin(A0 + 0.5) * times));
						List<Entity> _entfound = world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(0.5), e -> true).stream()
								.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center))).toList();
						for (Entity entityiterator : _entfound) {
							if (!entityiterator.getPersistentData().getBoolean("plant")) {
								entityiterator.hurt(new DamageSource(
										world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.IN_FIRE), entity),
										(float) ((LivingEntity) entity).getAttribute(Attributes.ATTACK_DAMAGE).getValue());
								entityiterator.igniteForSeconds(10);
							}
						}
					}
					if (world instanceof ServerLevel _level) {
						_level.sendParticles(HorrrsPvzModParticleTypes.FIRE.get(),
								entity.getX() + Math.cos(A0 + 0.5) * (times + 0.75), entity.getY() + 0.6,
								entity.getZ() + Math.sin(A0 + 0.5) * (times + 0.75), 1, 0, 0, 0, 0);
					}
					{
						final Vec3 _center = new Vec3((entity.getX() + Math.cos(A0) * times), (entity.getY() + 0.6), (entity.getZ() + Math.sin(A0) * times));
						List<Entity> _entfound = world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(0.5), e -> true).stream()
								.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center))).toList();
						for (Entity entityiterator : _entfound) {
							if (!entityiterator.getPersistentData().getBoolean("plant")) {
								entityiterator.hurt(new DamageSource(
										world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.IN_FIRE), entity),
										(float) ((LivingEntity) entity).getAttribute(Attributes.ATTACK_DAMAGE).getValue());
								entityiterator.igniteForSeconds(10);
							}
						}
					}
					if (world instanceof ServerLevel _level) {
						_level.sendParticles(HorrrsPvzModParticleTypes.FIRE.get(), entity.getX() + Math.cos(A0) * (times + 0.75), entity.getY() + 0.6,
								entity.getZ() + Math.sin(A0) * (times + 0.75), 1, 0, 0, 0, 0);
					}
					times = times + 1;
				}
			}
			// Runs when no target exists at count 34. The same cone is aimed along the entity's
			// horizontal look vector instead.
			if ((entity instanceof Mob _ent ? _ent.getTarget() : null) == null) {
				// Uses the same quadrant correction as A0, applied to the look vector's x and z.
				A1 = Math.atan(entity.getLookAngle().z / entity.getLookAngle().x);
				if (entity.getLookAngle().x < 0) {
					if (entity.getLookAngle().z > 0) {
						A1 += 3.14;
					} else {
						A1 -= 3.14;
					}
				}
				times = 0.5;
				for (int index1 = 0; index1 < 3; index1++) {
					{
						final Vec3 _center = new Vec3((entity.getX() + Math.cos(A1 - 0.5) * times), (entity.getY() + 0.6), (entity.getZ() + Math.sin(A1 - 0.5) * times));
						List<Entity> _entfound = world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(0.5), e -> true).stream()
								.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center))).toList();
						for (Entity entityiterator : _entfound) {
							if (!entityiterator.getPersistentData().getBoolean("plant")) {
								entityiterator.hurt(new DamageSource(
										world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.IN_FIRE), entity),
										(float) ((LivingEntity) entity).getAttribute(Attributes.ATTACK_DAMAGE).getValue());
								entityiterator.igniteForSeconds(10);
							}
						}
					}
					if (world instanceof ServerLevel _level) {
						_level.sendParticles(HorrrsPvzModParticleTypes.FIRE.get(),
								entity.getX() + Math.cos(A1 - 0.5) * (times + 0.75), entity.getY() + 0.6,
								entity.getZ() + Math.sin(A1 - 0.5) * (times + 0.75), 1, 0, 0, 0, 0);
					}
					{
						final Vec3 _center = new Vec3((entity.getX() + Math.cos(A1 + 0.5) * times), (entity.getY() + 0.6), (entity.getZ() + Math.sin(A1 + 0.5) * times));
						List<Entity> _entfound = world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(0.5), e -> true).stream()
								.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center))).toList();
						for (Entity entityiterator : _entfound) {
							if (!entityiterator.getPersistentData().getBoolean("plant")) {
								entityiterator.hurt(new DamageSource(
										world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.IN_FIRE), entity),
										(float) ((LivingEntity) entity).getAttribute(Attributes.ATTACK_DAMAGE).getValue());
								entityiterator.igniteForSeconds(10);
							}
						}
					}
					if (world instanceof ServerLevel _level) {
						_level.sendParticles(HorrrsPvzModParticleTypes.FIRE.get(),
								entity.getX() + Math.cos(A1 + 0.5) * (times + 0.75), entity.getY() + 0.6,
								entity.getZ() + Math.sin(A1 + 0.5) * (times + 0.75), 1, 0, 0, 0, 0);
					}
					{
						final Vec3 _center = new Vec3((entity.getX() + Math.cos(A1) * times), (entity.getY() + 0.6), (entity.getZ() + Math.sin(A1) * times));
						List<Entity> _entfound = world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(0.5), e -> true).stream()
								.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center))).toList();
						for (Entity entityiterator : _entfound) {
							if (!entityiterator.getPersistentData().getBoolean("plant")) {
								entityiterator.hurt(new DamageSource(
										world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.IN_FIRE), entity),
										(float) ((LivingEntity) entity).getAttribute(Attributes.ATTACK_DAMAGE).getValue());
								entityiterator.igniteForSeconds(10);
							}
						}
					}
					if (world instanceof ServerLevel _level) {
						_level.sendParticles(HorrrsPvzModParticleTypes.FIRE.get(), entity.getX() + Math.cos(A1) * (times + 0.75), entity.getY() + 0.6,
								entity.getZ() + Math.sin(A1) * (times + 0.75), 1, 0, 0, 0, 0);
					}
					times = times + 1;
				}
			}
		}
		// Clearing both keys ends the cycle; if a target still exists, the next call sets
		// "canattack" again and counting restarts from 1.
		if (entity.getPersistentData().getDouble("attacktime") == 65) {
			entity.getPersistentData().putDouble("attacktime", 0);
			entity.getPersistentData().putBoolean("canattack", false);
		}
	}
}
