/*
 * Runs the three-peater's 40-call attack cycle on persistent-data counters. A target arms
 * "canattack", after which "attacktime" advances on each call: the attack animation starts at 10,
 * three peas fire at 20, and the count resets at 40. shootPeaBulletAtTarget builds and aims each
 * pea, spreading the side peas 30 degrees either side of the line to the target.
 */
package net.mcreator.horrrspvz.procedures;

import net.mcreator.horrrspvz.entity.PeaBulletEntity;
import net.mcreator.horrrspvz.entity.PvzBullet;
import net.mcreator.horrrspvz.entity.ThreePeaterEntity;
import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class ThreePeaterAttackProcedure {

    public static void execute(
            LevelAccessor world,
            double x,
            double y,
            double z,
            Entity entity
    ) {
        // Only arms the cycle. Once armed, it runs on to count 40 even if the target is lost,
        // because canattack is cleared solely by the reset below.
        Entity target = entity instanceof Mob _mob ? _mob.getTarget() : null;
        if (target != null) {
            entity.getPersistentData().putBoolean("canattack", true);
        }

        if (entity.getPersistentData().getBoolean("canattack")) {
            entity.getPersistentData().putDouble("attacktime", entity.getPersistentData().getDouble("attacktime") + 1);
        }
        if (entity.getPersistentData().getDouble("attacktime") == 10 && entity instanceof ThreePeaterEntity animatable) {
            animatable.setAnimation("animation.threepeater.attack");
        }

        if (entity.getPersistentData().getDouble("attacktime") == 20) {
            // The target is read again because it may have gone since the cycle was armed. With no
            // target, no peas fire, but the sound below still plays.
            Entity targetNow = entity instanceof Mob _mob ? _mob.getTarget() : null;
            if (targetNow != null && world instanceof ServerLevel projectileLevel) {
                // Fire three peas at -30°, 0°, and +30° from the target direction
                shootPeaBulletAtTarget(projectileLevel, entity, x, y, z, -Math.toRadians(30));
                shootPeaBulletAtTarget(projectileLevel, entity, x, y, z, 0);
                shootPeaBulletAtTarget(projectileLevel, entity, x, y, z, Math.toRadians(30));
            }
            if (world instanceof Level _level) {
                if (!_level.isClientSide()) {
                    _level.playSound(null, BlockPos.containing(x, y, z),
                            BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("horrrs_pvz:peashoot")),
                            SoundSource.NEUTRAL, 0.5f, 1);
                } else {
                    _level.playLocalSound(x, y, z,
                            BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("horrrs_pvz:peashoot")),
                            SoundSource.NEUTRAL, 0.5f, 1, false);
                }
            }
        }

        // Ends the cycle. The next call re-arms it at once if a target is present, so a steady
        // target receives a volley every 40 calls.
        if (entity.getPersistentData().getDouble("attacktime") == 40) {
            entity.getPersistentData().putDouble("attacktime", 0);
            entity.getPersistentData().putBoolean("canattack", false);
        }
    }

    /**
     * Creates one PeaBulletEntity owned by the shooter, with its attack damage attribute as base
     * damage and knockback 0, then passes it to PvzBullet.markTurboIfRolled. The shooter must be a
     * LivingEntity with that attribute and, if it is a Mob, must still have a target.
     */
    private static void shootPeaBulletAtTarget(ServerLevel projectileLevel, Entity shooter, double x, double y, double z, double angleOffset) {
        Projectile _entityToSpawn = new Object() {
            public Projectile getArrow(Level level, Entity shooter, float damage, int knockback) {
                PvzBullet entityToSpawn = new PeaBulletEntity(
                        HorrrsPvzModEntities.PEA_BULLET.get(), level);
                entityToSpawn.setOwner(shooter);
                entityToSpawn.setBaseDamage(damage);
                entityToSpawn.setKnockback(knockback);
                entityToSpawn.setSilent(true);
                PvzBullet.markTurboIfRolled(entityToSpawn, shooter);
                return entityToSpawn;
            }
        }.getArrow(projectileLevel, shooter, (float) ((LivingEntity) shooter).getAttribute(Attributes.ATTACK_DAMAGE).getValue(), 0);

        _entityToSpawn.setPos(x, y + 0.6, z);

        // Direction towards the target
        Vec3 direction = (shooter instanceof Mob mob ? mob.getTarget().position() : shooter.position())
                .subtract(shooter.position()).normalize();

        // Apply angle offset
        double directionalX = direction.x * Math.cos(angleOffset) - direction.z * Math.sin(angleOffset);
        // Rotates the horizontal direction in the x-z plane. For example, (1, 0, 0) at +30 degrees
        // gives (0.866, 0.5) and at -30 gives (0.866, -0.5), so the side peas flank the middle one
        // symmetrically.
        double directionalZ = direction.x * Math.sin(angleOffset) + direction.z * Math.cos(angleOffset);

        // The vertical part is dropped, so peas fly level from 0.6 above y at speed 1.2 with no
        // spread.
        _entityToSpawn.shoot(directionalX, 0, directionalZ, 1.2f, 0);
        projectileLevel.addFreshEntity(_entityToSpawn);
    }
}
