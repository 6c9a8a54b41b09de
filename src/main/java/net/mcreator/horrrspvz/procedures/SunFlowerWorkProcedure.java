/*
 * Runs a sunflower's sun-production cycle on a counter kept in the entity's persistent data under
 * "attacktime". The counter only advances while the block above is brightly lit; in darker spots
 * it holds its value. At count 600 the work animation starts. At 647 the flower tries a Sun Shot
 * or drops a sun item. At 660 the counter resets, so a full cycle takes 660 lit calls.
 */
package net.mcreator.horrrspvz.procedures;

import net.mcreator.horrrspvz.entity.SunFlowerEntity;
import net.mcreator.horrrspvz.init.HorrrsPvzModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class SunFlowerWorkProcedure {

    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null)
            return;

        // Light above 13 counts as bright; a value of 13 or lower pauses the cycle without
        // resetting it.
        if (world.getMaxLocalRawBrightness(BlockPos.containing(x, y + 1, z)) > 13) {
            entity.getPersistentData().putDouble("attacktime", entity.getPersistentData().getDouble("attacktime") + 1);

            if (entity.getPersistentData().getDouble("attacktime") == 600 && entity instanceof SunFlowerEntity animatable) {
                animatable.setAnimation("animation.sunflower.work");
            }

            // A spawned item entity only exists on the server, so on a client level nothing drops
            // at 647.
            if (entity.getPersistentData().getDouble("attacktime") == 647 && world instanceof ServerLevel serverLevel) {
                // A successful Sun Shot replaces this cycle's sun drop.
                if (!SunShotProcedure.fireIfRolled(world, entity)) {
                    ItemEntity entityToSpawn = new ItemEntity(serverLevel, x, y + 0.5, z,
                            new ItemStack(HorrrsPvzModItems.SUN.get()));
                    // A delay of 10 stops the sun from being picked up the instant it appears.
                    entityToSpawn.setPickUpDelay(10);
                    serverLevel.addFreshEntity(entityToSpawn);
                }
            }

            // Resetting to 0 here restarts the cycle, so the next call brings the count back to 1
            // and the animation fires again at 600.
            if (entity.getPersistentData().getDouble("attacktime") == 660) {
                entity.getPersistentData().putDouble("attacktime", 0);
            }
        }
    }
}
