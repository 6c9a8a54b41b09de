/*
 * Stores a set of perks on an orb stack as a list of perk id strings under the PlainPerks key in
 * its custom data. setPerks copies the stack's custom data, replaces only that list and writes it
 * back. carriedPerks parses the list again, and the hover text is built from its result. rollPool
 * supplies the candidate perks, keeping only table-rollable ones that have no scopes.
 */
package net.mcreator.horrrspvz.item;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.horrrspvz.client.OrbTooltipClient;
import net.mcreator.horrrspvz.utils.PlantPerk;
import net.mcreator.horrrspvz.utils.PlantPerks;
import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.fml.loading.FMLEnvironment;

/**
 * The Plain Skill Orb: a carrier whose {@link PlantPerk}s are stored as a list of
 * perk ids in the stack's custom data.
 */
public class PlainOrbItem extends Item implements OrbCarrier {
    public static final String PERKS_KEY = "PlainPerks";
    public static final int MIN_PERKS = 1;
    public static final int MAX_PERKS = 3;

    public PlainOrbItem(Item.Properties properties) {
        super(properties);
    }

    /** The roll table: every table-rollable perk that has no scope restriction. */
    public static List<PlantPerk> rollPool() {
        List<PlantPerk> pool = new ArrayList<>();
        for (PlantPerk perk : PlantPerk.values()) {
            if (!perk.tableRollable()) continue;
            if (!perk.scopes().isEmpty()) continue;
            pool.add(perk);
        }
        return pool;
    }

    /** Stores the given perk set on the stack, replacing any previous one. */
    public static void setPerks(ItemStack stack, List<PlantPerk> perks) {
        // Copying the tag keeps any other custom data entries, so only PERKS_KEY is overwritten; a
        // stack without custom data starts from an empty tag.
        CompoundTag root = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        ListTag list = new ListTag();
        // Each perk is written as its path string, which carriedPerks maps back through byId; list
        // order and duplicates are kept as given.
        for (PlantPerk perk : perks) list.add(StringTag.valueOf(perk.path()));
        root.put(PERKS_KEY, list);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(root));
    }

    @Override
    public List<PlantPerk> carriedPerks(ItemStack stack) {
        CompoundTag root = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        // A missing key, or a value that is not a list, yields an empty result, which the tooltip
        // shows as the empty-orb line.
        if (!root.contains(PERKS_KEY, Tag.TAG_LIST)) return List.of();
        List<PlantPerk> out = new ArrayList<>();
        ListTag list = root.getList(PERKS_KEY, Tag.TAG_STRING);
        for (int i = 0; i < list.size(); i++) {
            PlantPerk perk = PlantPerk.byId(list.getString(i));
            // Ids for which byId returns null are dropped, so a stored list of three ids with one
            // unresolvable id reads back as two perks.
            if (perk != null) out.add(perk);
        }
        // Returns an unmodifiable copy, so callers cannot change the parsed result.
        return List.copyOf(out);
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        super.appendHoverText(stack, context, tooltip, flag);
        List<PlantPerk> perks = carriedPerks(stack);
        if (perks.isEmpty()) {
            tooltip.add(Component.translatable("tooltip.horrrs_pvz.plain_orb.empty").withStyle(ChatFormatting.DARK_GRAY));
            return;
        }
        for (PlantPerk perk : perks) PlantPerks.appendPerkLines(tooltip, perk, 1);
        tooltip.add(Component.translatable("tooltip.horrrs_pvz.skill_orb.usage").withStyle(ChatFormatting.DARK_GRAY));
        // Dist-guarded so the dedicated server never loads the client-only helper.
        if (FMLEnvironment.dist.isClient()) OrbTooltipClient.appendCompatibility(tooltip, perks);
    }
}
