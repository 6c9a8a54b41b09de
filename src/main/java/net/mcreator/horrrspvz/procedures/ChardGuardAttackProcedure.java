/*
 * Runs one step of the guard's attack cycle, then pulls nearby enemies onto the guard. All cycle
 * state sits in the guard's persistent data: the flag canattack, the step counter attacktime, the
 * completed-cycle count attack and the one-shot flag breakleave. A cycle can start only while the
 * guard has a target and attack is at most 2, so at most three cycles complete. Once started, a
 * cycle runs to step 110 even if the target is lost. The taunt pass runs on every call.
 */
package net.mcreator.horrrspvz.procedures;

import java.util.Comparator;

import net.mcreator.horrrspvz.HorrrsPvzMod;
import net.mcreator.horrrspvz.entity.AbstractPvzPlant;
import net.mcreator.horrrspvz.entity.ChardGuardEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Handles ChardGuard's attack sequence and taunting behavior:
 * <ol>
 *   <li>Attack timing and animation</li>
 *   <li>Knockback - flings the target back and up</li>
 *   <li>Leaf-break particles and texture changes per attack</li>
 *   <li>Taunting system - aggros nearby enemies</li>
 * </ol>
 */
public class ChardGuardAttackProcedure {

    /**
     * Each call advances the cycle by one step, so the timings below count calls. x, y and z
     * centre both the leaf effect and the taunt search.
     */
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null) return;

        // Attack initialization logic
        if ((entity instanceof Mob _mb ? _mb.getTarget() : null) != null
                && entity.getPersistentData().getDouble("attack") <= 2) {
            // Missing keys read as 0 or false, so a new guard starts at attack 0. The flag stays
            // true until step 110, whatever happens to the target.
            entity.getPersistentData().putBoolean("canattack", true);
        }

        // Advance attack timer
        if (entity.getPersistentData().getBoolean("canattack")) {
            // The counter moves in whole steps from 0, so each exact match below fires once per
            // cycle. At 65 the target's velocity becomes (-3·lookX, 1, -3·lookZ), so a target
            // looking along +X gets (-3, 1, 0).
            entity.getPersistentData().putDouble("attacktime", entity.getPersistentData().getDouble("attacktime") + 1);
        }

        // Trigger initial attack animation
        if (entity.getPersistentData().getDouble("attacktime") == 5
                && entity instanceof ChardGuardEntity _datEntSetAnim) {
            _datEntSetAnim.setAnimation("animation.chardguard.attack");
        }

        // Knockback phase
        if (entity.getPersistentData().getDouble("attacktime") == 65
                && (entity instanceof Mob _mobTgt ? _mobTgt.getTarget() : null) != null) {
            // Fling the target opposite to where it is looking, and upwards
            Entity target = entity instanceof Mob _mobTgt ? _mobTgt.getTarget() : null;
            (entity instanceof Mob _mb ? _mb.getTarget() : null).setDeltaMovement(
                    new Vec3((target.getX() - (target.getX() + target.getLookAngle().x)) * 3,
                            1,
                            (target.getZ() - (target.getZ() + target.getLookAngle().z)) * 3));
        }

        // End of attack
        if (entity.getPersistentData().getDouble("attacktime") == 110) {
            // After the third cycle attack reads 3 and fails the start check, so no further cycle
            // begins.
            entity.getPersistentData().putDouble("attack", entity.getPersistentData().getDouble("attack") + 1);

            // One-shot leaf break particles
            if (!entity.getPersistentData().getBoolean("breakleave")) {
                // Queued work clears the flag 20 ticks later.
                entity.getPersistentData().putBoolean("breakleave", true);
                // Level event 2001 with a block state id plays that block's break effect.
                world.levelEvent(2001, BlockPos.containing(x, y, z),
                        Block.getId(Blocks.OAK_LEAVES.defaultBlockState()));
            }

            // Texture progression
            if (entity.getPersistentData().getDouble("attack") == 1
                    && entity instanceof ChardGuardEntity _datEntSetS) {
                _datEntSetS.setTexture("chardguardattack1");
            }
            if (entity.getPersistentData().getDouble("attack") == 2
                    && entity instanceof ChardGuardEntity _datEntSetS) {
                _datEntSetS.setTexture("chardguardattack2");
            }
            if (entity.getPersistentData().getDouble("attack") == 3
                    && entity instanceof ChardGuardEntity _datEntSetS) {
                _datEntSetS.setTexture("chardguardattack3");
            }

            // Clearing both lets a new cycle start from step 0 on a later call, if the start
            // condition still holds.
            entity.getPersistentData().putBoolean("canattack", false);
            entity.getPersistentData().putDouble("attacktime", 0);

            // Reset leaf breaking after delay
            HorrrsPvzMod.queueServerWork(20, () -> entity.getPersistentData().putBoolean("breakleave", false));
        }

        // Taunting nearby enemies
        Vec3 center = new Vec3(x, y, z);
        // Entities that are not plants fall back to a radius of 2.5.
        double tauntRadius = (entity instanceof AbstractPvzPlant plant) ? plant.tauntRadius() : 2.5;
        // The box is a cube of half-width tauntRadius, so its corners reach about 1.73 times the
        // radius. Sorting nearest first only orders the retargeting.
        for (Entity entityiterator : world.getEntitiesOfClass(Entity.class,
                new AABB(center, center).inflate(tauntRadius), e -> true)
                .stream().sorted(Comparator.comparingDouble(e -> e.distanceToSqr(center))).toList()) {

            if (entityiterator.getType().is(TagKey.create(Registries.ENTITY_TYPE,
                    ResourceLocation.parse("horrrs_pvz:plant_enemy")))
                    && entityiterator instanceof LivingEntity _livEnt) {

                // Only enemies that can see the guard
                if ((entity != null && _livEnt.hasLineOfSight(entity))) {

                    // Change target if enemy has another target
                    if ((entityiterator instanceof Mob _mob ? _mob.getTarget() : null) != null
                            && !(entityiterator instanceof Mob _mob ? _mob.getTarget() : null)
                            .getType().is(TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("horrrs_pvz:guard")))
                            && entityiterator instanceof Mob _entity) {
                        // An enemy already targeting a guard-tagged entity keeps that target; any
                        // other target is replaced with this guard.
                        if (entity instanceof LivingEntity _ent)
                            _entity.setTarget(_ent);
                    }

                    // Assign target if enemy has no target
                    if ((entityiterator instanceof Mob _mob ? _mob.getTarget() : null) == null
                            && entityiterator instanceof Mob _entity) {
                        // This runs after the branch above, so an enemy retargeted there is no
                        // longer null here.
                        if (entity instanceof LivingEntity _ent)
                            _entity.setTarget(_ent);
                    }
                }
            }
        }
    }
}
