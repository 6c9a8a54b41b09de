/*
 * Base card item that acts when used on a block on the server. It derives an entity type id from
 * its own item id, spawns that entity above the clicked block and restores saved card data onto
 * it. It then either marks the plant through InfiniteFirepower or passes the card to
 * InfiniteFirepower.consume.
 */
package net.mcreator.horrrspvz.item;

import net.mcreator.horrrspvz.utils.InfiniteFirepower;
import net.mcreator.horrrspvz.utils.PlantCardData;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;

// A plant card plants the entity named by its id less "_card" on the clicked block.
public class PvzCardItem extends Item {
	public PvzCardItem() {
		super(new Item.Properties());
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		if (context.getLevel() instanceof ServerLevel level) {
			ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
			// For example, an item id horrrs_pvz:peashooter_card yields horrrs_pvz:peashooter.
			ResourceLocation plantId = ResourceLocation.fromNamespaceAndPath(id.getNamespace(), id.getPath().substring(0, id.getPath().length() - "_card".length()));
			Entity plant = BuiltInRegistries.ENTITY_TYPE.get(plantId).spawn(level, context.getClickedPos().above(), MobSpawnType.MOB_SUMMONED);
			// A failed spawn returns PASS and leaves the card untouched.
			if (plant == null)
				return InteractionResult.PASS;
			ItemStack card = context.getItemInHand();
			PlantCardData.restore(card, plant);
			// This method never shrinks the stack itself, so any use of the card happens inside
			// consume.
			if (InfiniteFirepower.has(card))
				InfiniteFirepower.mark(plant);
			else
				InfiniteFirepower.consume(card);
		}
		return InteractionResult.sidedSuccess(context.getLevel().isClientSide());
	}
}
