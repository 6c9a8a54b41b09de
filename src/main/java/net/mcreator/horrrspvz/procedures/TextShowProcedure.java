/*
 * Adds grey description lines under the names of certain mod items in their tooltips, on the
 * client only. The subscribed handler and the public two-argument entry point both lead into one
 * private method. That method checks the stack's item against each listed item in turn. For a
 * match it resolves a translation key to text and inserts it at index 1, just below the item name
 * at index 0, so the shipped tooltip stays in place beneath it.
 */
package net.mcreator.horrrspvz.procedures;

import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.horrrspvz.init.HorrrsPvzModBlocks;
import net.mcreator.horrrspvz.init.HorrrsPvzModItems;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@EventBusSubscriber(Dist.CLIENT)
public class TextShowProcedure {

    /**
     * Called by the event bus for each tooltip built on the client; the event's own mutable list
     * is filled in place.
     */
    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        execute(event, event.getItemStack(), event.getToolTip());
    }

    /**
     * Lets other code decorate any tooltip list without an event object; the event argument is
     * then null and is never read.
     */
    public static void execute(ItemStack itemstack, List<Component> tooltipList) {
        execute(null, itemstack, tooltipList);
    }

    private static void execute(@Nullable Event event, ItemStack itemstack,
            List<Component> tooltipList) {
        // A null list means there is nothing to add to. A list with no entries would make an
        // insert at index 1 throw, so the item name must already be at index 0.
        if (tooltipList == null)
            return;
        if (itemstack.getItem() == HorrrsPvzModBlocks.SUN_FLOWERPOT.get().asItem()) {
            // The section-sign code 7 makes the line grey. getString resolves the key into the
            // current language when the tooltip is built, and the result is wrapped as fixed
            // literal text.
            tooltipList.add(1, Component.literal(("\u00A77" + Component.translatable("subtities.sun_flowerpot").getString())));
        }
        // These are separate if statements rather than else-if, so each check runs on every call.
        if (itemstack.getItem() == HorrrsPvzModItems.SUN_FLOWERPOT_UPGRADE_GEM.get()) {
            tooltipList.add(1, Component.literal(("\u00A77" + Component.translatable("subtities.sunflowerpot_upgrade_gem").getString())));
        }
        if (itemstack.getItem() == HorrrsPvzModItems.FLOWERPOT_UPGRADE_GEM.get()) {
            tooltipList.add(1, Component.literal(("\u00A77" + Component.translatable("subtities.flowerpot_upgrade_gem").getString())));
        }
        if (itemstack.getItem() == HorrrsPvzModItems.CARDPACK_ALL.get()) {
            tooltipList.add(1, Component.literal(("\u00A77" + Component.translatable("subtitles.cardpackall").getString())));
        }
        if (itemstack.getItem() == HorrrsPvzModBlocks.CHLA_GEM_FLOWERPOT.get().asItem()) {
            tooltipList.add(1, Component.literal(("\u00A77" + Component.translatable("subtities.chla_gem_flowerpot").getString())));
        }
        if (itemstack.getItem() == HorrrsPvzModItems.CONCENTRATED_PLANT_ESSENCE.get()) {
            tooltipList.add(1, Component.literal(("\u00A77" + Component.translatable("subtitles.plant_essence").getString())));
        }
        // Both plant essence items use the same translation key, so they show identical text.
        if (itemstack.getItem() == HorrrsPvzModItems.PLANT_ESSENCE.get()) {
            tooltipList.add(1, Component.literal(("\u00A77" + Component.translatable("subtitles.plant_essence").getString())));
        }
        if (itemstack.getItem() == HorrrsPvzModItems.DAVES_CHICKEN_WRAP.get()) {
            // Inserting at 1 and then at 2 keeps the two lines in reading order right after the
            // name.
            tooltipList.add(1, Component.literal(("\u00A77" + Component.translatable("subtitles.daves_chicken_wrap").getString())));
            tooltipList.add(2, Component.literal(("\u00A77" + Component.translatable("subtitles.daves_chicken_wrap2").getString())));
        }
        if (itemstack.getItem() == HorrrsPvzModItems.GARDENING_GLOVES.get()) {
            tooltipList.add(1, Component.literal(("\u00A77" + Component.translatable("subtitles.gardening_gloves").getString())));
        }
        if (itemstack.getItem() == HorrrsPvzModItems.MANURE.get()) {
            tooltipList.add(1, Component.literal(("\u00A77" + Component.translatable("subtities.manure").getString())));
        }
        if (itemstack.getItem() == HorrrsPvzModItems.WATERING_CANS.get()) {
            tooltipList.add(1, Component.literal(("\u00A77" + Component.translatable("subtities.watering_cans").getString())));
        }
        if (itemstack.getItem() == HorrrsPvzModItems.GOLDEN_SUNFLOWER_SCEPTER.get()) {
            tooltipList.add(1, Component.literal(("\u00A77" + Component.translatable("subtities.golden_sunflower_scepter").getString())));
        }
        // The card items take their text from "description." keys, unlike the entries above.
        if (itemstack.getItem() == HorrrsPvzModItems.CHOMPIRANHA_CARD.get()) {
            tooltipList.add(1, Component.literal(("\u00A77" + Component.translatable("description.chompiranha").getString())));
        }
        if (itemstack.getItem() == HorrrsPvzModItems.MECHANICAL_NUT_WALL_CARD.get()) {
            tooltipList.add(1, Component.literal(("\u00A77" + Component.translatable("description.mechanical_nut_wall").getString())));
        }
        if (itemstack.getItem() == HorrrsPvzModItems.ICE_GATLING_PEA_SHOOTER_CARD.get()) {
            tooltipList.add(1, Component.literal(("\u00A77" + Component.translatable("description.ice_gatling _pea_shooter").getString())));
        }
    }
}
