/*
 * Plants an entity: it anchors a non-null entity through PlantLock, then plays the mod's plant
 * sound at the block containing the given coordinates, but only on a server-side Level.
 */
package net.mcreator.horrrspvz.procedures;

import net.mcreator.horrrspvz.utils.PlantLock;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class PlantProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		PlantLock.anchor(entity);
		// A null player in playSound sends the sound to every player in range, with none left out.
		if (world instanceof Level _level && !_level.isClientSide())
			_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("horrrs_pvz:plant")), SoundSource.NEUTRAL, 1, 1);
	}
}
