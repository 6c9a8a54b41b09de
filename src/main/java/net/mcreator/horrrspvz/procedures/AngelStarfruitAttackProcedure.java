package net.mcreator.horrrspvz.procedures;

import java.util.Random;

import net.mcreator.horrrspvz.entity.AngelStarfruitBulletEntity;
import net.mcreator.horrrspvz.entity.AngelStarfruitEntity;
import net.mcreator.horrrspvz.entity.IceAngelStarfruitBulletEntity;
import net.mcreator.horrrspvz.entity.PvzBullet;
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

/**
 * Handles attacks for AngelStarfruit.
 * <p>
 * Features:
 * - Triple-mode attack: Forward, Reverse, and Combination
 * - Cooldown and timing system
 * - 40% probability of ice bullets
 * - Handles bullet spawning and effects
 */
public class AngelStarfruitAttackProcedure {

    /**
     * Main execution method that manages the attack state and timing.
     *
     * @param world  The level accessor for world manipulation
     * @param x      X coordinate of the attacker
     * @param y      Y coordinate of the attacker
     * @param z      Z coordinate of the attacker
     * @param entity The attacking entity (AngelStarfruit)
     */
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        // Check if entity should start attack
        if (entity instanceof Mob _mb && _mb.getTarget() != null) {
            // Set on every tick a target exists, but cleared only at tick 45, so a cycle that has
            // started runs to the end even if the target is lost.
            entity.getPersistentData().putBoolean("canattack", true);
        }

        // Advance attack timer
        if (entity.getPersistentData().getBoolean("canattack")) {
            // The timer only advances while canattack is set. The cycle is: animation at 10, shot
            // at 25, reset at 45.
            entity.getPersistentData().putDouble("attacktime", entity.getPersistentData().getDouble("attacktime") + 1);
        }

        // Trigger attack animation
        if (entity.getPersistentData().getDouble("attacktime") == 10 && entity instanceof AngelStarfruitEntity _datEntSetAnim)
            _datEntSetAnim.setAnimation("animation.starfruit.attack");

        // Reset attack cycle
        if (entity.getPersistentData().getDouble("attacktime") == 45) {
            // Cycle through modes 0-2: Forward → Reverse → Combination
            double currentMode = entity.getPersistentData().getDouble("attackMode");
            // A missing key reads as 0, so the first cycle uses mode 0. The mode advances after
            // every cycle, even one fired with no target.
            entity.getPersistentData().putDouble("attackMode", (currentMode + 1) % 3);
            entity.getPersistentData().putDouble("attacktime", 0);
            entity.getPersistentData().putBoolean("canattack", false);
        }

        // Fire bullets in current attack mode
        if (entity.getPersistentData().getDouble("attacktime") == 25) {
            // The target is checked again at tick 25 because it may have gone since the cycle
            // began. With no target, the star volley below is fired instead.
            if ((entity instanceof Mob _mob ? _mob.getTarget() : null) != null) {
                if (world instanceof ServerLevel projectileLevel) {
                    // Calculate direction to target
                    double dx = (entity instanceof Mob mob ? mob.getTarget().getX() : 0) - x;
                    double dz = (entity instanceof Mob mob ? mob.getTarget().getZ() : 0) - z;
                    // Each rotation angle below is measured from this vector.
                    double dirX = -dx;
                    double dirZ = -dz;

                    // Angle pattern for the forward and reverse modes
                    double[] straightAngles = {0, 90, 150, 210, 270};

                    // The modulo keeps a stored mode outside 0-2 mapped onto a valid case.
                    int attackMode = (int) entity.getPersistentData().getDouble("attackMode") % 3;

                    switch (attackMode) {
                        case 0: // Forward mode - 5 bullets
                            // Five bullets at 0, 90, 150, 210 and 270 degrees. The spacing is
                            // uneven, so the pattern is not symmetric.
                            for (double angle : straightAngles) {
                                spawnBullet(projectileLevel, entity, x, y, z, dirX, dirZ, angle);
                            }
                            break;

                        case 1: // Reverse mode - 5 bullets in opposite direction
                            for (double angle : straightAngles) {
                                // Same five angles with the base vector negated, which mirrors the
                                // whole fan by 180 degrees.
                                spawnBullet(projectileLevel, entity, x, y, z, -dirX, -dirZ, angle);
                            }
                            break;

                        case 2: // Combination mode - 6 bullets in star pattern
                            // Using a 6-pointed star pattern at 60-degree intervals
                            for (int i = 0; i < 6; i++) {
                                // Six bullets at 0, 60, ..., 300 degrees, evenly spaced around the
                                // base vector.
                                double angle = i * 60;
                                spawnBullet(projectileLevel, entity, x, y, z, dirX, dirZ, angle);
                            }
                            break;
                    }
                    playShootingSound(world, x, y, z);
                }
            } else {
                // No target - attack in facing direction (6 bullet star pattern)
                if (world instanceof ServerLevel projectileLevel) {
                    // Only the horizontal look components are used, because the bullets fly flat.
                    double dirX = -entity.getLookAngle().x;
                    double dirZ = -entity.getLookAngle().z;
                    for (int i = 0; i < 6; i++) {
                        double angle = i * 60;
                        spawnBullet(projectileLevel, entity, x, y, z, dirX, dirZ, angle);
                    }
                    playShootingSound(world, x, y, z);
                }
            }
        }
    }

    /**
     * Spawns a single bullet with the specified direction and angle.
     *
     * @param projectileLevel World for spawning
     * @param shooter         Attacking entity
     * @param x               X coordinate of bullet origin
     * @param y               Y coordinate of bullet origin
     * @param z               Z coordinate of bullet origin
     * @param dirX            X component of direction vector
     * @param dirZ            Z component of direction vector
     * @param angle           Rotation angle in degrees
     */
    private static void spawnBullet(ServerLevel projectileLevel, Entity shooter,
                                    double x, double y, double z,
                                    double dirX, double dirZ, double angle) {

        // Each bullet gets its own roll, so a volley can mix ice and normal bullets in any
        // proportion.
        Random rand = new Random();

        Projectile projectile = new Object() {
            public Projectile getArrow(Level level, Entity shooter, float damage, int knockback) {
                PvzBullet entityToSpawn;

                // 40% chance to spawn ice bullet
                if (rand.nextInt(100) < 40) {
                    entityToSpawn = new IceAngelStarfruitBulletEntity(
                            HorrrsPvzModEntities.ICE_ANGEL_STARFRUIT_BULLET.get(),
                            level
                    );
                } else {
                    entityToSpawn = new AngelStarfruitBulletEntity(
                            HorrrsPvzModEntities.ANGEL_STARFRUIT_BULLET.get(),
                            level
                    );
                }

                entityToSpawn.setOwner(shooter);
                // The shooter must be a LivingEntity with an attack damage attribute, otherwise
                // this cast or lookup throws. Damage is read from the attribute at spawn time.
                entityToSpawn.setBaseDamage((float) ((LivingEntity) shooter)
                        .getAttribute(Attributes.ATTACK_DAMAGE).getValue());
                entityToSpawn.setKnockback(knockback);
                entityToSpawn.setSilent(true);
                return entityToSpawn;
            }
        }.getArrow(projectileLevel, shooter, (float) ((LivingEntity) shooter)
                .getAttribute(Attributes.ATTACK_DAMAGE).getValue(), 0);

        // Calculate rotated direction
        double radians = Math.toRadians(angle);
        // 2D rotation of (dirX, dirZ) by angle. Example: (1, 0) at 90 degrees gives (0, 1); at 180
        // degrees it gives (-1, 0).
        double newDirX = dirX * Math.cos(radians) - dirZ * Math.sin(radians);
        double newDirZ = dirX * Math.sin(radians) + dirZ * Math.cos(radians);

        // Set bullet position and velocity
        projectile.setPos(x, y + 0.2, z);
        // A Y component of 0 keeps flight level. Inaccuracy 0 removes random spread, so the
        // pattern is exact at speed 1.2.
        projectile.shoot(newDirX, 0, newDirZ, 1.2f, 0f);
        projectileLevel.addFreshEntity(projectile);
    }

    /**
     * Plays the shooting sound effect at the attack location.
     *
     * @param world Level for sound playback
     * @param x     X coordinate
     * @param y     Y coordinate
     * @param z     Z coordinate
     */
    private static void playShootingSound(LevelAccessor world, double x, double y, double z) {
        if (world instanceof Level level) {
            if (!level.isClientSide()) {
                // A null player means every nearby client hears the sound.
                level.playSound(null, BlockPos.containing(x, y, z),
                        BuiltInRegistries.SOUND_EVENT.get(
                                ResourceLocation.parse("horrrs_pvz:starfruitshoot")
                        ),
                        SoundSource.NEUTRAL, 0.5f, 1);
            } else {
                level.playLocalSound(x, y, z,
                        BuiltInRegistries.SOUND_EVENT.get(
                                ResourceLocation.parse("horrrs_pvz:starfruitshoot")
                        ),
                        SoundSource.NEUTRAL, 0.5f, 1, false);
            }
        }
    }
}
