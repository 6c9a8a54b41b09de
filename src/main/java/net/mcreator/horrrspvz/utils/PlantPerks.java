package net.mcreator.horrrspvz.utils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.horrrspvz.config.PvzServerConfig;
import net.mcreator.horrrspvz.entity.AbstractPvzPlant;
import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/**
 * Reads, writes and rolls the perks stored on plant cards and plant entities.
 * A perk's level is the number of times it appears in the stored list.
 */
public final class PlantPerks {

	/**
	 * Holds one full id string per level; duplicates are how levels are stored.
	 */
	private static final String KEY = "PvzPlantPerks";
	/** Seed of the pending roll, so reopening the roll shows the same perks. */
	private static final String KEY_ROLL_SEED = "PvzPerkSeed";
	/** Number of re-rolls spent on the card. */
	private static final String KEY_REROLLS = "PvzRerolls";
	public static final int DEFAULT_MAX_PERKS = PvzServerConfig.DEFAULT_MAX_PERKS;
	/** Number of perks offered per roll. */
	public static final int ROLL_SIZE = 3;
	/**
	 * removeBonuses finds these modifiers by the path prefix plant_perk_, so this path must keep
	 * that prefix.
	 */
	private static final ResourceLocation MODIFIER_ID = ResourceLocation.parse("horrrspvz:plant_perk");

	private PlantPerks() {
	}

	/** Ordered perks stored in a plant entity's persistent data. */
	public static List<PlantPerk> of(Entity plant) {
		// A missing key, or a list of another tag type, reads as an empty list.
		return parse(plant.getPersistentData().getList(KEY, Tag.TAG_STRING));
	}

	/** Perks on a card item, duplicates included. */
	public static List<PlantPerk> of(ItemStack card) {
		var data = card.get(DataComponents.CUSTOM_DATA);
		if (data == null) {
			return List.of();
		}
		return parse(data.getUnsafe().getList(KEY, Tag.TAG_STRING));
	}

	/** Whether the card carries any perk. */
	public static boolean hasAny(ItemStack card) {
		return !of(card).isEmpty();
	}

	/** How many levels of this perk a list carries. */
	public static int level(List<PlantPerk> perks, PlantPerk perk) {
		int level = 0;
		for (PlantPerk entry : perks) {
			if (entry == perk) {
				level++;
			}
		}
		return level;
	}

	/** Each perk of the list once, in declaration order. */
	public static List<PlantPerk> distinct(List<PlantPerk> perks) {
		List<PlantPerk> result = new ArrayList<>();
		for (PlantPerk perk : PlantPerk.values()) {
			if (perks.contains(perk)) {
				result.add(perk);
			}
		}
		return result;
	}

	private static List<PlantPerk> parse(ListTag tag) {
		List<PlantPerk> perks = new ArrayList<>(tag.size());
		for (int i = 0; i < tag.size(); i++) {
			// Unknown ids are skipped, so the next set() on this card or entity drops them for
			// good.
			var perk = PlantPerk.byId(tag.getString(i));
			if (perk != null) {
				perks.add(perk);
			}
		}
		return perks;
	}

	/** Overwrite the perk set on a card item. */
	public static void set(ItemStack card, List<PlantPerk> perks) {
		// Unlike set(Entity, ...), this touches no attributes; the card only stores ids.
		CustomData.update(DataComponents.CUSTOM_DATA, card, data -> write(data, perks));
	}

	/** Remove the perks, the pending roll seed and the re-roll count from a card. */
	public static void strip(ItemStack card) {
		CustomData.update(DataComponents.CUSTOM_DATA, card, data -> {
			data.remove(KEY);
			data.remove(KEY_ROLL_SEED);
			data.remove(KEY_REROLLS);
		});
	}

	/** Overwrite the perk set on a plant and reapply its attribute bonuses. */
	public static void set(Entity plant, List<PlantPerk> perks) {
		// This writes first because applyAttributes reads the perks back from persistent data.
		write(plant.getPersistentData(), perks);
		applyAttributes(plant);
	}

	/** The perk cap a perk set resolves to; Beyond the Limit uses its own cap. */
	public static int maxPerks(List<PlantPerk> perks) {
		// The cap depends on the list itself, so the answer changes once Beyond the Limit is
		// present.
		return perks.contains(PlantPerk.BEYOND_LIMIT)
				? PvzServerConfig.beyondLimitMaxPerks()
				: PvzServerConfig.maxPerks();
	}

	/** The perk cap for an item stack, read from its current perks. */
	public static int maxPerks(ItemStack card) {
		return maxPerks(of(card));
	}

	/** Whether adding 'perk' keeps the card within its cap. */
	public static boolean hasRoom(ItemStack card, PlantPerk perk) {
		return hasRoom(new ArrayList<>(of(card)), perk);
	}

	private static boolean hasRoom(List<PlantPerk> current, PlantPerk perk) {
		// A unique perk can never be held twice.
		if (perk.unique() && current.contains(perk)) {
			return false;
		}
		// The candidate is appended before measuring, so adding Beyond the Limit is judged against
		// its own cap. With a cap of 5, four held perks leave room and five do not.
		current.add(perk);
		boolean room = current.size() <= maxPerks(current);
		// remove(int) drops the entry just added, not the first equal one, so the list leaves as
		// it came in.
		current.remove(current.size() - 1);
		return room;
	}

	/** Append a perk, refusing when the card has no room for it. */
	public static boolean add(ItemStack card, PlantPerk perk) {
		List<PlantPerk> current = new ArrayList<>(of(card));
		if (!hasRoom(current, perk)) {
			return false;
		}
		current.add(perk);
		set(card, current);
		return true;
	}

	private static void write(CompoundTag tag, List<PlantPerk> perks) {
		var list = new ListTag();
		for (PlantPerk perk : perks) {
			list.add(StringTag.valueOf(perk.id()));
		}
		tag.put(KEY, list);
	}

	/** Draws {@link #ROLL_SIZE} perks at random from every perk. */
	public static List<PlantPerk> roll(RandomSource random) {
		return rollFrom(new ArrayList<>(List.of(PlantPerk.values())), random);
	}

	/** Draws from the table-rollable perks that apply to the card. */
	public static List<PlantPerk> rollFor(ItemStack card, RandomSource random) {
		List<PlantPerk> pool = new ArrayList<>();
		for (PlantPerk perk : PlantPerk.values()) {
			if (perk.tableRollable() && perkApplies(perk, card)) {
				pool.add(perk);
			}
		}
		// A pool smaller than ROLL_SIZE yields fewer perks, and an empty pool yields an empty
		// list.
		return rollFrom(pool, random);
	}

	/** Whether the card matches every scope of the perk; unscoped perks
	 *  apply everywhere. */
	public static boolean perkApplies(PlantPerk perk, ItemStack card) {
		// All scopes must match, not just one. An empty scope set skips the loop and applies.
		for (PerkScope scope : perk.scopes()) {
			if (!scope.matches(card)) {
				return false;
			}
		}
		return true;
	}

	/** Tooltip lines for one perk: bold colored name and a dark gray description. */
	public static void appendPerkLines(List<Component> tooltip, PlantPerk perk, int level) {
		tooltip.add(perk.displayName(level).copy()
				.withStyle(ChatFormatting.BOLD)
				.withColor(perk.color()));
		tooltip.add(perk.description().copy()
				.withStyle(ChatFormatting.DARK_GRAY));
	}

	private static List<PlantPerk> rollFrom(List<PlantPerk> pool, RandomSource random) {
		// This shuffles the pool in place, and every caller passes a fresh list. Taking the head
		// of a shuffle means a roll never repeats a perk.
		Util.shuffle(pool, random);
		List<PlantPerk> rolled = new ArrayList<>(ROLL_SIZE);
		for (int i = 0; i < ROLL_SIZE && i < pool.size(); i++) {
			rolled.add(pool.get(i));
		}
		return List.copyOf(rolled);
	}

	/** Seeded variant of {@link #roll(RandomSource)}; the same seed gives the same perks. */
	public static List<PlantPerk> roll(long seed) {
		// The result is reproducible only while the perk list and its order stay the same. For
		// rollFor, the card's scopes matter too.
		RandomSource random = RandomSource.create();
		random.setSeed(seed);
		return roll(random);
	}

	/** Seeded variant of {@link #rollFor(ItemStack, RandomSource)}. */
	public static List<PlantPerk> rollFor(ItemStack card, long seed) {
		RandomSource random = RandomSource.create();
		random.setSeed(seed);
		return rollFor(card, random);
	}

	/** Draw a fresh seed, stamp the card with it, and return it. */
	public static long assignRollSeed(ItemStack card, RandomSource random) {
		long seed = random.nextLong();
		setRollSeed(card, seed);
		return seed;
	}

	/** Stashed roll seed, 0 when none is stored. */
	public static long rollSeed(ItemStack card) {
		var data = card.get(DataComponents.CUSTOM_DATA);
		// A missing key also reads 0, so a stored seed of 0 looks like none. hasRollSeed tells
		// them apart.
		return data == null ? 0L : data.getUnsafe().getLong(KEY_ROLL_SEED);
	}

	/** Whether a roll seed is stored on this card. */
	public static boolean hasRollSeed(ItemStack card) {
		var data = card.get(DataComponents.CUSTOM_DATA);
		return data != null && data.getUnsafe().contains(KEY_ROLL_SEED);
	}

	public static void setRollSeed(ItemStack card, long seed) {
		CustomData.update(DataComponents.CUSTOM_DATA, card, data -> data.putLong(KEY_ROLL_SEED, seed));
	}

	/** Drop the pending seed; the next {@link #rollSeed} reads 0. */
	public static void clearRollSeed(ItemStack card) {
		CustomData.update(DataComponents.CUSTOM_DATA, card, data -> data.remove(KEY_ROLL_SEED));
	}

	/** Re-rolls spent on this card, never negative. */
	public static int rerollCount(ItemStack card) {
		var data = card.get(DataComponents.CUSTOM_DATA);
		if (data == null) {
			return 0;
		}
		// A missing key reads 0, and a stored negative is clamped to 0.
		return Math.max(0, data.getUnsafe().getInt(KEY_REROLLS));
	}

	/** Count one spent re-roll and return the new total. */
	public static int bumpRerollCount(ItemStack card) {
		int next = rerollCount(card) + 1;
		CustomData.update(DataComponents.CUSTOM_DATA, card, data -> data.putInt(KEY_REROLLS, next));
		return next;
	}

	/** The perk at the given index of a roll, or null when out of range. */
	@Nullable
	public static PlantPerk pick(List<PlantPerk> rolled, int index) {
		return index >= 0 && index < rolled.size() ? rolled.get(index) : null;
	}

	/** The ids of the given perks, in order. */
	public static List<String> ids(List<PlantPerk> perks) {
		List<String> ids = new ArrayList<>(perks.size());
		for (PlantPerk perk : perks) {
			ids.add(perk.id());
		}
		return ids;
	}

	/**
	 * Reapply the plant's perk stat bonuses as transient modifiers, one per
	 * bonus, tagged by a running index. When max health changes, the plant is
	 * healed to its new maximum. Non-living entities are skipped.
	 */
	public static void applyAttributes(Entity plant) {
		if (!(plant instanceof LivingEntity living)) {
			return;
		}
		// Health and max health are sampled before the old bonuses come off, so a change can be
		// detected afterwards.
		List<PlantPerk> perks = PlantPerks.of(plant);
		float healthBefore = living.getHealth();
		double maxBefore = healthValue(living);
		removeBonuses(living);
		// The guardian aura is a flag, not an attribute modifier.
		if (plant instanceof AbstractPvzPlant pvzPlant) {
			pvzPlant.setGuardianAura(level(perks, PlantPerk.ANGEL_GUARDIAN) > 0);
		}
		// One modifier per bonus; duplicate perks each add their own.
		int index = 0;
		for (PlantPerk perk : perks) {
			if (perk.healthBonus() != 0) {
				addBonus(living, Attributes.MAX_HEALTH, perk.healthBonus(), index++);
			}
			if (perk.attackBonus() != 0) {
				addBonus(living, Attributes.ATTACK_DAMAGE, perk.attackBonus(), index++);
			}
			if (perk.armorBonus() != 0) {
				addBonus(living, Attributes.ARMOR, perk.armorBonus(), index++);
			}
		}
		// maxBefore > 0 skips entities without a max-health attribute (-1). Any change of the
		// maximum, up or down, heals to full, while reapplying the same perks leaves health alone.
		if (living.getHealth() > 0 && maxBefore > 0 && healthValue(living) != maxBefore) {
			living.setHealth(living.getMaxHealth());
		} else if (living.getHealth() <= 0 && healthBefore > 0) {
			// Health dropped to zero during the refresh: restore it.
			living.setHealth(living.getMaxHealth());
		}
	}

	/** The max health value, or -1 when the attribute is absent. */
	private static double healthValue(LivingEntity living) {
		var instance = living.getAttribute(Attributes.MAX_HEALTH);
		return instance == null ? -1 : instance.getValue();
	}

	private static void addBonus(LivingEntity living, Holder<Attribute> attribute, double amount, int index) {
		var instance = living.getAttribute(attribute);
		if (instance == null) {
			return;
		}
		instance.addTransientModifier(new AttributeModifier(
				ResourceLocation.parse(MODIFIER_ID + "_" + index), amount, AttributeModifier.Operation.ADD_VALUE));
	}

	private static void removeBonuses(LivingEntity living) {
		// Only these three attributes receive perk modifiers in applyAttributes, so only they are
		// scanned.
		for (var attribute : List.of(Attributes.MAX_HEALTH, Attributes.ATTACK_DAMAGE, Attributes.ARMOR)) {
			var instance = living.getAttribute(attribute);
			if (instance == null) {
				continue;
			}
			// Only the perk modifiers are removed; others stay.
			List<ResourceLocation> stale = new ArrayList<>();
			for (var modifier : instance.getModifiers()) {
				// This matches on the path alone, whatever the namespace.
				if (modifier.id().getPath().startsWith("plant_perk_")) {
					stale.add(modifier.id());
				}
			}
			for (ResourceLocation id : stale) {
				instance.removeModifier(id);
			}
		}
	}

	// ── Effect level accessors ──────────────────────────────────────────────

	public static int recoveryLevel(List<PlantPerk> perks) { return level(perks, PlantPerk.RECOVERY); }

	/** Rolls the Recovery chance for a perk set. */
	public static boolean rollsRecovery(List<PlantPerk> perks, RandomSource random) {
		double chance = PlantPerk.RECOVERY.dropChance(recoveryLevel(perks));
		// The chance > 0 check skips the random draw at level 0, leaving the random sequence
		// untouched.
		return chance > 0 && random.nextDouble() < chance;
	}

	public static int lifestealLevel(List<PlantPerk> perks) { return level(perks, PlantPerk.LIFESTEAL); }

	public static int regenerationLevel(List<PlantPerk> perks) { return level(perks, PlantPerk.REGENERATION); }

	public static int angelGuardianLevel(List<PlantPerk> perks) { return level(perks, PlantPerk.ANGEL_GUARDIAN); }

	public static int cripplingStrikeLevel(List<PlantPerk> perks) { return level(perks, PlantPerk.CRIPPLING_STRIKE); }

	public static int skyBeamLevel(List<PlantPerk> perks) { return level(perks, PlantPerk.SATELLITE_BEAM); }

	public static int lightningLevel(List<PlantPerk> perks) { return level(perks, PlantPerk.PULT_LIGHTNING); }

	public static int turboLevel(List<PlantPerk> perks) { return level(perks, PlantPerk.TURBO_PEA); }

	public static int deepFreezeLevel(List<PlantPerk> perks) { return level(perks, PlantPerk.DEEP_FREEZE); }

	public static int sunGorgeLevel(List<PlantPerk> perks) { return level(perks, PlantPerk.SUN_GORGE); }

	public static int sunShotLevel(List<PlantPerk> perks) { return level(perks, PlantPerk.SUN_SHOT); }

	public static int toxicSporeLevel(List<PlantPerk> perks) { return level(perks, PlantPerk.TOXIC_SPORE); }

	public static int doubleBlastLevel(List<PlantPerk> perks) { return level(perks, PlantPerk.DOUBLE_BLAST); }

	public static int pierceLevel(List<PlantPerk> perks) { return level(perks, PlantPerk.PIERCE); }

	public static int trackingStarLevel(List<PlantPerk> perks) { return level(perks, PlantPerk.TRACKING_STAR); }

	public static int undyingLevel(List<PlantPerk> perks) { return level(perks, PlantPerk.UNDYING); }

	public static int parasiteLevel(List<PlantPerk> perks) { return level(perks, PlantPerk.PARASITE); }
}
