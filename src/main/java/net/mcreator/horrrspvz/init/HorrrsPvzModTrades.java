/*
 * Adds one wandering trader offer to the generic trade pool whenever NeoForge fires its wanderer
 * trades event, registered through the annotated static subscriber.
 */
package net.mcreator.horrrspvz.init;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.BasicItemListing;
import net.neoforged.neoforge.event.village.WandererTradesEvent;

@EventBusSubscriber
public class HorrrsPvzModTrades {
	@SubscribeEvent
	public static void registerWanderingTrades(WandererTradesEvent event) {
		// The buyer pays 52 CHLA_GEM and 3 diamonds for one CARDPACK_ALL; the offer allows 1 use,
		// gives 5 experience, and uses a 0.05 price multiplier.
		event.getGenericTrades().add(new BasicItemListing(new ItemStack(HorrrsPvzModItems.CHLA_GEM.get(), 52), new ItemStack(Items.DIAMOND, 3), new ItemStack(HorrrsPvzModItems.CARDPACK_ALL.get()), 1, 5, 0.05f));
	}
}
