/*
 * Drives the starfruit's attack through a repeating 45-call cycle kept in the entity's persistent
 * data. While the mob has a target, execute advances "attacktime", starts the attack animation at
 * count 10 and fires a five-way volley at 25. At 45 it flips "attackMode" and restarts the count.
 * For each bullet, spawnBullet rotates one horizontal base direction, and playShootingSound ends
 * the volley.
 */
package net.mcreator.horrrspvz.procedures;

import net.mcreator.horrrspvz.entity.StarfruitBulletEntity;
import net.mcreator.horrrspvz.entity.StarfruitEntity;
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
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class StarfruitAttackProcedure {

    /**
     * Each call is one step of the cycle, and x, y, z serve as both the bullet spawn point and the
     * origin of the aim. If the entity is not a Mob or has no target, nothing happens and the
     * counter stays frozen.
     */
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity instanceof Mob mob ? mob.getTarget() != null : false) {
            // Re-armed on every call that has a target, so clearing the flag at count 45 never
            // stops the next cycle from starting.
            entity.getPersistentData().putBoolean("canattack", true);

            if (entity.getPersistentData().getBoolean("canattack")) {
                entity.getPersistentData().putDouble("attacktime", entity.getPersistentData().getDouble("attacktime") + 1);
            }

            if (entity.getPersistentData().getDouble("attacktime") == 10 && entity instanceof StarfruitEntity animatable) {
                animatable.setAnimation("animation.starfruit.attack");
            }

            // This check runs before the firing step, so after the reset the counter reads 0 and
            // the 25 branch cannot also trigger in this call. The mode alternates 0, 1, 0, and so
            // on, once per cycle.
            if (entity.getPersistentData().getDouble("attacktime") == 45) {
                double currentMode = entity.getPersistentData().getDouble("attackMode");
                currentMode = (currentMode + 1) % 2;
                entity.getPersistentData().putDouble("attackMode", currentMode);

                entity.getPersistentData().putDouble("attacktime", 0);
                entity.getPersistentData().putBoolean("canattack", false);
            }

            if (entity.getPersistentData().getDouble("attacktime") == 25) {
                if (entity instanceof Mob mob ? mob.getTarget() != null : false) {
                    if (world instanceof ServerLevel projectileLevel) {
                        double targetX = (entity instanceof Mob mob ? mob.getTarget() : null).getX() - x;
                        double targetZ = (entity instanceof Mob mob ? mob.getTarget() : null).getZ() - z;
                        // The offset is negated, so in mode 0 the base points away from the
                        // target. For example, a target 4 blocks east (targetX 4, targetZ 0) gives
                        // a base of (-4, 0), heading west.
                        double dirX = -targetX;
                        double dirZ = -targetZ;

                        int attackMode = (int) (entity.getPersistentData().getDouble("attackMode")) % 2;
                        
                        switch (attackMode) {
                            case 0:
                                for (double angle : new double[]{0, 90, 150, 210, 270}) {
                                    spawnBullet(projectileLevel, entity, x, y, z, dirX, dirZ, angle);
                                }
                                break;
                            // Mode 1 flips the base back toward the target, so the 0-degree bullet
                            // flies at it and the other four fan out around the shooter.
                            case 1:
                                for (double angle : new double[]{0, 90, 150, 210, 270}) {
                                    spawnBullet(projectileLevel, entity, x, y, z, -dirX, -dirZ, angle);
                                }
                                break;
                        }
                        playShootingSound(world, x, y, z);
                    }
                } else {
                    if (world instanceof ServerLevel projectileLevel) {
                        double dirX = -entity.getLookAngle().x;
                        double dirZ = -entity.getLookAngle().z;
                        for (double angle : new double[]{0, 90, 150, 210, 270}) {
                            spawnBullet(projectileLevel, entity, x, y, z, dirX, dirZ, angle);
                        }
                        playShootingSound(world, x, y, z);
                    }
                }
            }
        }
    }

    /**
     * Builds one StarfruitBulletEntity owned by the shooter, with its base damage read from the
     * shooter's attack damage attribute. The shooter must therefore be a LivingEntity that has
     * that attribute. The bullet starts 0.2 above y and flies level.
     */
    private static void spawnBullet(ServerLevel projectileLevel, Entity shooter, double x, double y, double z, double dirX, double dirZ, double angle) {
        AbstractArrow bullet = new Object() {
            public AbstractArrow getArrow(Level level, Entity shooter, float damage, int knockback) {
                StarfruitBulletEntity entityToSpawn = new StarfruitBulletEntity(HorrrsPvzModEntities.STARFRUIT_BULLET.get(), level);
                entityToSpawn.setOwner(shooter);
                entityToSpawn.setBaseDamage(damage);
                entityToSpawn.setSilent(true);
                return entityToSpawn;
            }
        }.getArrow(projectileLevel, shooter, (float) ((LivingEntity) shooter).getAttribute(Attributes.ATTACK_DAMAGE).getValue(), 0);
        
        // Rotate the base direction around the vertical axis
        double radians = Math.toRadians(angle);
        // Rotation in the x-z plane: with base (4, 0) at 90 degrees, cos is 0 and sin is 1, giving
        // (0, 4), so the bullet heads toward +Z. The length does not matter because shoot
        // normalises the vector before scaling it by the speed of 1.2.
        double newDirX = dirX * Math.cos(radians) - dirZ * Math.sin(radians);
        double newDirZ = dirX * Math.sin(radians) + dirZ * Math.cos(radians);

        bullet.setPos(x, y + 0.2, z);
        bullet.shoot(newDirX, 0, newDirZ, 1.2f, 0);
        projectileLevel.addFreshEntity(bullet);
    }

    /**
     * Plays horrrs_pvz:starfruitshoot at half volume. On the server, the null player means the
     * sound goes to all nearby players instead of excluding one.
     */
    private static void playShootingSound(LevelAccessor world, double x, double y, double z) {
        if (world instanceof Level level) {
            if (!level.isClientSide()) {
                level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(
                        ResourceLocation.parse("horrrs_pvz:starfruitshoot")), SoundSource.NEUTRAL, 0.5f, 1);
            } else {
                level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(
                        ResourceLocation.parse("horrrs_pvz:starfruitshoot")), SoundSource.NEUTRAL, 0.5f, 1, false);
            }
        }
    }
}
