/*
 * Binds an item to one perk fixed at construction and reports that perk through perk() and, as a
 * one-element list, through the OrbCarrier contract. Its tooltip is the default hover text, then
 * the perk's lines, then a gray usage hint, then a compatibility section on clients only.
 */
package net.mcreator.horrrspvz.item;

import java.util.List;

import net.mcreator.horrrspvz.client.OrbTooltipClient;
import net.mcreator.horrrspvz.utils.PlantPerk;
import net.mcreator.horrrspvz.utils.PlantPerks;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.fml.loading.FMLEnvironment;

/**
 * The earned skill orb: an item bound to one fixed {@link PlantPerk} given at
 * construction.
 */
public class SkillOrbItem extends Item implements OrbCarrier {
    private final PlantPerk perk;

    public SkillOrbItem(PlantPerk perk, Item.Properties properties) {
        super(properties);
        this.perk = perk;
    }

    public PlantPerk perk() {
        return perk;
    }

    /** The fixed perk. */
    @Override
    public List<PlantPerk> carriedPerks(ItemStack stack) {
        // List.of builds an immutable one-element list and throws on null, so a null perk fails
        // here.
        return List.of(perk);
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // The default hover text goes first so the perk lines and usage hint follow it.
        super.appendHoverText(stack, context, tooltip, flag);
        PlantPerks.appendPerkLines(tooltip, perk, 1);
        tooltip.add(Component.translatable("tooltip.horrrs_pvz.skill_orb.usage").withStyle(ChatFormatting.DARK_GRAY));
        // Dist-guarded so the dedicated server never loads the client-only helper.
        if (FMLEnvironment.dist.isClient()) OrbTooltipClient.appendCompatibility(tooltip, perk);
    }
}
