/*
 * Base card pack item that, on the server, rolls the loot table that CardpackTables maps to this
 * item and gives each rolled stack to the player. It then plays the pack sound for everyone nearby
 * and uses up one pack.
 */
package net.mcreator.horrrspvz.item;

import net.mcreator.horrrspvz.init.HorrrsPvzModSounds;
import net.mcreator.horrrspvz.utils.CardpackTables;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;

// A card pack gives what its loot table horrrs_pvz:gameplay/<CardpackTables name> rolls.
public class PvzCardpackItem extends Item {
	public PvzCardpackItem() {
		super(new Item.Properties());
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level world, Player player, InteractionHand hand) {
		ItemStack pack = player.getItemInHand(hand);
		if (world instanceof ServerLevel level) {
			// The map key is this item instance. If the map gives "basic", the table is
			// horrrs_pvz:gameplay/basic.
			ResourceLocation table = ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "gameplay/" + CardpackTables.tableByItem().get(this));
			// The roll uses a loot context with no parameters, so the table has no position or
			// entity to read.
			for (ItemStack card : level.getServer().reloadableRegistries().getLootTable(ResourceKey.create(Registries.LOOT_TABLE, table))
					.getRandomItems(new LootParams.Builder(level).create(LootContextParamSets.EMPTY))) {
				// Inventory.add shrinks the stack by what it stores, so only the leftover is
				// dropped.
				if (!player.getInventory().add(card))
					player.drop(card, false);
			}
			// A null player sends the sound to every nearby player, the opener included.
			level.playSound(null, player.getX(), player.getY(), player.getZ(), HorrrsPvzModSounds.CARDPACKUSE.get(), SoundSource.PLAYERS, 1, 1);
			pack.shrink(1);
		}
		return InteractionResultHolder.sidedSuccess(pack, world.isClientSide());
	}
}
