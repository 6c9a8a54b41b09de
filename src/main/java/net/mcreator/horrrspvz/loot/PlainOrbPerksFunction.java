/*
 * Gives a looted plain orb a random set of perks taken from PlainOrbItem's pool, and passes any
 * other item, or any roll with an empty pool, through unchanged. The perk count falls between
 * MIN_PERKS and MAX_PERKS inclusive, and the perks are the first entries of a shuffled copy of the
 * pool.
 */
package net.mcreator.horrrspvz.loot;

import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.horrrspvz.init.HorrrsPvzModLootFunctions;
import net.mcreator.horrrspvz.item.PlainOrbItem;
import net.mcreator.horrrspvz.utils.PlantPerk;
import net.minecraft.Util;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;

/**
 * Rolls the random perks a looted plain_orb starts with (1-3 distinct ones).
 */
public class PlainOrbPerksFunction implements LootItemFunction {

	public static final MapCodec<PlainOrbPerksFunction> CODEC = MapCodec.unit(PlainOrbPerksFunction::new);

	@Override
	public ItemStack apply(ItemStack stack, LootContext context) {
		if (!(stack.getItem() instanceof PlainOrbItem))
			return stack;
		List<PlantPerk> pool = PlainOrbItem.rollPool();
		if (pool.isEmpty())
			return stack;
		RandomSource random = context.getRandom();
		// With a minimum of 1 and a maximum of 3, nextInt(3) gives 0 to 2, so the count is 1 to 3.
		int count = PlainOrbItem.MIN_PERKS + random.nextInt(PlainOrbItem.MAX_PERKS - PlainOrbItem.MIN_PERKS + 1);
		// A pool of 2 perks turns a count of 3 into 2, which keeps subList in bounds.
		count = Math.min(count, pool.size());
		// Only the copy is shuffled, so the list rollPool returned is never reordered.
		List<PlantPerk> shuffled = new ArrayList<>(pool);
		Util.shuffle(shuffled, random);
		PlainOrbItem.setPerks(stack, shuffled.subList(0, count));
		return stack;
	}

	@Override
	public LootItemFunctionType<? extends LootItemFunction> getType() {
		return HorrrsPvzModLootFunctions.PLAIN_ORB_PERKS.get();
	}
}
