/*
 * Runs a timed frost-breath attack from a counter kept in the mob's persistent data. Once the mob
 * has a target, "canattack" is set and each later call adds one to "attacktime". At 15 the attack
 * animation starts, at 26 the sound plays, and at 34 the breath strikes. At 65 the counter and the
 * flag reset. The breath samples three fanned rays toward the target, or along the look direction
 * when there is none. Every non-plant entity in the sample boxes takes freeze damage once, and
 * living ones also go through applyHitEffects.
 */
package net.mcreator.horrrspvz.procedures;

import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import net.mcreator.horrrspvz.entity.ColdSnapdragonEntity;
import net.mcreator.horrrspvz.init.HorrrsPvzModMobEffects;
import net.mcreator.horrrspvz.init.HorrrsPvzModParticleTypes;
import net.mcreator.horrrspvz.utils.DeepFreeze;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ColdSnapdragonAttackProcedure {
	// On-hit effects of the breath: a Freeze effect plus a Deep Freeze roll against the plant.
	private static void applyHitEffects(Entity victim, Entity plant) {
		// Only living entities receive these effects, but the call sites still damage non-living
		// entities before calling here.
		if (victim instanceof LivingEntity target) {
			// The Freeze effect (80 ticks, amplifier 0) is added only on the server side; the Deep
			// Freeze roll below is not gated by this side check.
			if (!target.level().isClientSide())
				target.addEffect(new MobEffectInstance(HorrrsPvzModMobEffects.FREEZE, 80, 0));
			if (plant instanceof LivingEntity shooter)
				DeepFreeze.rollAndApplyOnHit(target, shooter);
		}
	}

	/**
	 * At count 34 the entity is cast to LivingEntity and its ATTACK_DAMAGE attribute is read, so
	 * by then it must be a living entity with that attribute. The x, y, z arguments aim the breath
	 * and place the sound, while the sample boxes are centred on the entity's own position.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double ang = 0;
		double time = 0;
		double zTarget = 0;
		double xTarget = 0;
		double okAngle = 0;
		// Nothing here clears the flag while it is set except the reset at 65, so a cycle that has
		// started runs to the end even if the target is lost.
		if ((entity instanceof Mob _mobTpTarg ? _mobTpTarg.getTarget() : null) != null) {
			entity.getPersistentData().putBoolean("canattack", true);
		}
		// The counter only moves while the flag is set, one whole step per call from 0, so each
		// exact threshold below matches on a single call per cycle.
		if (entity.getPersistentData().getBoolean("canattack")) {
			entity.getPersistentData().putDouble("attacktime", (entity.getPersistentData().getDouble("attacktime") + 1));
		}
		if (entity.getPersistentData().getDouble("attacktime") == 15 && entity instanceof ColdSnapdragonEntity) {
			((ColdSnapdragonEntity) entity).setAnimation("attack");
		}
		// The server plays the sound to nearby players and the client plays it locally, so either
		// side yields audible sound.
		if (entity.getPersistentData().getDouble("attacktime") == 26 && world instanceof Level _level) {
			if (!_level.isClientSide()) {
				_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("horrrs_pvz:snapdragonattack")), SoundSource.NEUTRAL, 0.5f,
						1);
			} else {
				_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("horrrs_pvz:snapdragonattack")), SoundSource.NEUTRAL, 0.5f, 1, false);
			}
		}
		// The set is shared by all nine sample boxes of this breath, which is how the
		// once-per-breath rule holds across the overlaps.
		if (entity.getPersistentData().getDouble("attacktime") == 34) {
			// The sample boxes overlap: each entity is hit, frozen and rolled for Deep Freeze once per breath.
			Set<Entity> hit = new HashSet<>();
			if ((entity instanceof Mob _mobTpTarg ? _mobTpTarg.getTarget() : null) != null) {
				xTarget = (entity instanceof Mob _mobTpTarg ? _mobTpTarg.getTarget() : null).getX() - x;
				zTarget = (entity instanceof Mob _mobTpTarg ? _mobTpTarg.getTarget() : null).getZ() - z;
				// atan(dz/dx) only gives angles between -pi/2 and pi/2, so when the target lies at
				// negative x the angle is shifted by about pi into the right half-plane. Example:
				// dx=-1, dz=1 gives atan(-1)=-0.785, and adding 3.14 gives 2.355 (about 135
				// degrees), which points toward (-1, 1).
				okAngle = Math.atan(zTarget / xTarget);
				if ((entity instanceof Mob _mobTpTarg ? _mobTpTarg.getTarget() : null).getX() - x < 0) {
					if ((entity instanceof Mob _mobTpTarg ? _mobTpTarg.getTarget() : null).getZ() - z > 0) {
						okAngle = okAngle + 3.14;
					} else {
						okAngle = okAngle - 3.14;
					}
				}
				// The sample distances along each ray are 0.5, 1.5 and 2.5 blocks.
				time = 0.5;
				// Each step samples three rays at okAngle-0.5, okAngle+0.5 and okAngle (radians,
				// about 29 degrees apart). Each sample is a 1x1x1 box centred 0.6 above the
				// entity's feet.
				for (int index0 = 0; index0 < 3; index0++) {
					// Example: okAngle=0 and time=0.5 put the centre at x+0.439 and z-0.240 from
					// the entity.
					Vec3 _center = new Vec3(entity.getX() + Math.cos(okAngle - 0.5) * time, entity.getY() + 0.6, entity.getZ() + Math.sin(okAngle - 0.5) * time);
					for (Entity entityiterator : world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(0.5), e -> true).stream()
							.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center))).toList()) {
						// The plant check comes first, so plants are never added to the set.
						// hit.add returns false for an entity already struck by an earlier box,
						// which skips it.
						if (!entityiterator.getPersistentData().getBoolean("plant") && hit.add(entityiterator)) {
							// The damage is typed as freeze, attributed to the breathing mob, and
							// equal to that mob's current attack damage attribute.
							entityiterator.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.FREEZE), entity),
									(float) ((LivingEntity) entity).getAttribute(Attributes.ATTACK_DAMAGE).getValue());
							ColdSnapdragonAttackProcedure.applyHitEffects(entityiterator, entity);
						}
					}
					// Each particle is placed 0.75 further out than its sample centre, at 1.25,
					// 2.25 and 3.25 blocks, so the ice trails just ahead of the hit zones.
					if (world instanceof ServerLevel _level)
						_level.sendParticles(HorrrsPvzModParticleTypes.ICE.get(), entity.getX() + Math.cos(okAngle - 0.5) * (time + 0.75), entity.getY() + 0.6,
								entity.getZ() + Math.sin(okAngle - 0.5) * (time + 0.75), 1, 0, 0, 0, 0);
					Vec3 _center2 = new Vec3(entity.getX() + Math.cos(okAngle + 0.5) * time, entity.getY() + 0.6, entity.getZ() + Math.sin(okAngle + 0.5) * time);
					for (Entity entityiterator : world.getEntitiesOfClass(Entity.class, new AABB(_center2, _center2).inflate(0.5), e -> true).stream()
							.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center2))).toList()) {
						if (!entityiterator.getPersistentData().getBoolean("plant") && hit.add(entityiterator)) {
							entityiterator.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.FREEZE), entity),
									(float) ((LivingEntity) entity).getAttribute(Attributes.ATTACK_DAMAGE).getValue());
							ColdSnapdragonAttackProcedure.applyHitEffects(entityiterator, entity);
						}
					}
					if (world instanceof ServerLevel _level)
						_level.sendParticles(HorrrsPvzModParticleTypes.ICE.get(), entity.getX() + Math.cos(okAngle + 0.5) * (time + 0.75), entity.getY() + 0.6,
								entity.getZ() + Math.sin(okAngle + 0.5) * (time + 0.75), 1, 0, 0, 0, 0);
					Vec3 _center3 = new Vec3(entity.getX() + Math.cos(okAngle) * time, entity.getY() + 0.6, entity.getZ() + Math.sin(okAngle) * time);
					for (Entity entityiterator : world.getEntitiesOfClass(Entity.class, new AABB(_center3, _center3).inflate(0.5), e -> true).stream()
							.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center3))).toList()) {
						if (!entityiterator.getPersistentData().getBoolean("plant") && hit.add(entityiterator)) {
							entityiterator.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.FREEZE), entity),
									(float) ((LivingEntity) entity).getAttribute(Attributes.ATTACK_DAMAGE).getValue());
							ColdSnapdragonAttackProcedure.applyHitEffects(entityiterator, entity);
						}
					}
					if (world instanceof ServerLevel _level)
						_level.sendParticles(HorrrsPvzModParticleTypes.ICE.get(), entity.getX() + Math.cos(okAngle) * (time + 0.75), entity.getY() + 0.6,
								entity.getZ() + Math.sin(okAngle) * (time + 0.75), 1, 0, 0, 0, 0);
					time = time + 1;
				}
			}
			// The target is the same one checked just above within this call, so exactly one of
			// the two aiming branches runs.
			if ((entity instanceof Mob _mobTpTarg ? _mobTpTarg.getTarget() : null) == null) {
				// This uses the same quadrant correction as the target branch, applied to the
				// horizontal components of the look vector.
				ang = Math.atan(entity.getLookAngle().z / entity.getLookAngle().x);
				if (entity.getLookAngle().x < 0) {
					if (entity.getLookAngle().z > 0) {
						ang = ang + 3.14;
					} else {
						ang = ang - 3.14;
					}
				}
				time = 0.5;
				for (int index1 = 0; index1 < 3; index1++) {
					Vec3 _center = new Vec3(entity.getX() + Math.cos(ang - 0.5) * time, entity.getY() + 0.6, entity.getZ() + Math.sin(ang - 0.5) * time);
					for (Entity entityiterator : world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(0.5), e -> true).stream()
							.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center))).toList()) {
						if (!entityiterator.getPersistentData().getBoolean("plant") && hit.add(entityiterator)) {
							entityiterator.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.FREEZE), entity),
									(float) ((LivingEntity) entity).getAttribute(Attributes.ATTACK_DAMAGE).getValue());
							ColdSnapdragonAttackProcedure.applyHitEffects(entityiterator, entity);
						}
					}
					if (world instanceof ServerLevel _level)
						_level.sendParticles(HorrrsPvzModParticleTypes.ICE.get(), entity.getX() + Math.cos(ang - 0.5) * (time + 0.75), entity.getY() + 0.6,
								entity.getZ() + Math.sin(ang - 0.5) * (time + 0.75), 1, 0, 0, 0, 0);
					Vec3 _center2 = new Vec3(entity.getX() + Math.cos(ang + 0.5) * time, entity.getY() + 0.6, entity.getZ() + Math.sin(ang + 0.5) * time);
					for (Entity entityiterator : world.getEntitiesOfClass(Entity.class, new AABB(_center2, _center2).inflate(0.5), e -> true).stream()
							.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center2))).toList()) {
						if (!entityiterator.getPersistentData().getBoolean("plant") && hit.add(entityiterator)) {
							entityiterator.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.FREEZE), entity),
									(float) ((LivingEntity) entity).getAttribute(Attributes.ATTACK_DAMAGE).getValue());
							ColdSnapdragonAttackProcedure.applyHitEffects(entityiterator, entity);
						}
					}
					if (world instanceof ServerLevel _level)
						_level.sendParticles(HorrrsPvzModParticleTypes.ICE.get(), entity.getX() + Math.cos(ang + 0.5) * (time + 0.75), entity.getY() + 0.6,
								entity.getZ() + Math.sin(ang + 0.5) * (time + 0.75), 1, 0, 0, 0, 0);
					Vec3 _center3 = new Vec3(entity.getX() + Math.cos(ang) * time, entity.getY() + 0.6, entity.getZ() + Math.sin(ang) * time);
					for (Entity entityiterator : world.getEntitiesOfClass(Entity.class, new AABB(_center3, _center3).inflate(0.5), e -> true).stream()
							.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center3))).toList()) {
						if (!entityiterator.getPersistentData().getBoolean("plant") && hit.add(entityiterator)) {
							entityiterator.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.FREEZE), entity),
									(float) ((LivingEntity) entity).getAttribute(Attributes.ATTACK_DAMAGE).getValue());
							ColdSnapdragonAttackProcedure.applyHitEffects(entityiterator, entity);
						}
					}
					if (world instanceof ServerLevel _level)
						_level.sendParticles(HorrrsPvzModParticleTypes.ICE.get(), entity.getX() + Math.cos(ang) * (time + 0.75), entity.getY() + 0.6,
								entity.getZ() + Math.sin(ang) * (time + 0.75), 1, 0, 0, 0, 0);
					time = time + 1;
				}
			}
		}
		// Clearing both values ends the cycle. A later call that finds a target sets the flag
		// again, so breaths come at most once per 65 counted calls.
		if (entity.getPersistentData().getDouble("attacktime") == 65) {
			entity.getPersistentData().putDouble("attacktime", 0);
			entity.getPersistentData().putBoolean("canattack", false);
		}
	}
}
