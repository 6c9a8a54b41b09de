/*
 * Recalls a plant into its card when a player holding gardening gloves in the main hand is the
 * source, on the server only. PlantCardData.cardFor makes the card, and either storeRecovered or
 * store fills it, depending on the plant's Recovery roll from PlantPerks. The card then goes into
 * the player's inventory or is dropped at the player. Last, the gloves lose one point of
 * durability, the shovel sound plays and the entity is discarded.
 */
package net.mcreator.horrrspvz.procedures;

import net.mcreator.horrrspvz.init.HorrrsPvzModItems;
import net.mcreator.horrrspvz.utils.InfiniteFirepower;
import net.mcreator.horrrspvz.utils.PlantCardData;
import net.mcreator.horrrspvz.utils.PlantPerks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class PlantShovelProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		// A missing entity, a source that is not a player, or the client side ends the call before
		// anything changes.
		if (entity == null || !(sourceentity instanceof Player player) || world.isClientSide())
			return;
		ItemStack gloves = player.getItemInHand(InteractionHand.MAIN_HAND);
		// Gardening gloves recall the plant into its card, unless it was planted as not recyclable.
		if (!gloves.is(HorrrsPvzModItems.GARDENING_GLOVES.get()) || InfiniteFirepower.isMarked(entity))
			return;
		ItemStack card = PlantCardData.cardFor(entity);
		// Recovery may hand the card back at full health.
		if (PlantPerks.rollsRecovery(PlantPerks.of(entity), entity.getRandom()))
			PlantCardData.storeRecovered(card, entity);
		else
			PlantCardData.store(card, entity);
		// When add returns false because the card does not fit, dropping it keeps it from being
		// lost.
		if (!player.getInventory().add(card))
			player.drop(card, false);
		gloves.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
		if (world instanceof Level _level)
			_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("horrrs_pvz:shovel")), SoundSource.NEUTRAL, 1, 1);
		// Discarding comes last, so the plant's state is still readable while the card is filled.
		entity.discard();
	}
}
