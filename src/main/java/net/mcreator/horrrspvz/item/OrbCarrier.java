package net.mcreator.horrrspvz.item;

import java.util.List;

import net.mcreator.horrrspvz.utils.PlantPerk;
import net.minecraft.world.item.ItemStack;

/**
 * An item that carries plant-skill perks: an earned {@link SkillOrbItem} (one
 * fixed perk) or a {@link PlainOrbItem} (perks stored on the stack).
 */
public interface OrbCarrier {
    /** The perks this stack carries; empty if it carries none. */
    List<PlantPerk> carriedPerks(ItemStack stack);
}
