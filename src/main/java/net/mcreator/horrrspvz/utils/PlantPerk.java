package net.mcreator.horrrspvz.utils;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.mcreator.horrrspvz.config.PvzServerConfig;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Perks a plant card can carry: their tint, flat stat bonuses, the plants they
 * are scoped to, and their per-level values.
 */
public enum PlantPerk {

	/**
	 * Arguments are the id path, the tooltip tint, then flat max-health, attack and armor bonuses,
	 * then optional scopes.
	 */
	ENDURANCE("endurance", 16761418, 4.0, 0.0, 0.0), // +4 max health
	STRENGTH("strength", 16734794, 0.0, 1.0, 0.0), // +1 attack damage
	ARMOR("armor", -9459457, 0.0, 0.0, 2.0), // +2 armor
	RECOVERY("recovery", -8661910, 0.0, 0.0, 0.0),
	LIFESTEAL("lifesteal", -2075270, 0.0, 0.0, 0.0),
	REGENERATION("regeneration", -10495552, 0.0, 0.0, 0.0),
	PULT_LIGHTNING("lightning", -7709441, 0.0, 0.0, 0.0, PerkScope.PULT),
	TURBO_PEA("turbo_pea", -8585398, 0.0, 0.0, 0.0, PerkScope.GREEN_PEA),
	SUN_GORGE("sun_gorge", -1531075, 0.0, 0.0, 0.0, PerkScope.SUN_GORGE),
	SUN_SHOT("sun_shot", -8090, 0.0, 0.0, 0.0, PerkScope.SUN_PRODUCER),
	TOXIC_SPORE("toxic_spore", -10508228, 0.0, 0.0, 0.0, PerkScope.FUME_SHROOM),
	DOUBLE_BLAST("double_blast", -34243, 0.0, 0.0, 0.0, PerkScope.BOMB),
	PIERCE("pierce", -5850936, 0.0, 0.0, 0.0, PerkScope.BALLISTIC),
	TRACKING_STAR("tracking_star", -2995457, 0.0, 0.0, 0.0, PerkScope.STAR),
	DEEP_FREEZE("deep_freeze", -9447169, 0.0, 0.0, 0.0, PerkScope.ICE),
	HELLFIRE_CANNON("hellfire_cannon", -50402, 0.0, 0.0, 0.0, PerkScope.COCO_CANNON),
	TANK("tank", -7362872, 4.0, -1.0, 2.0), // +4 health, -1 attack, +2 armor
	UNDYING("undying", -10166, 0.0, 0.0, 0.0),
	PARASITE("parasite", -6395062, 0.0, 0.0, 0.0),
	OMNI("omni", -4944641, 2.0, 0.5, 1.0), // +2 health, +0.5 attack, +1 armor

	// Formerly "grunt"; LEGACY_PATHS maps the old id to this entry.
	BERSERK("berserk", -38083, -4.0, 2.0, 0.0), // -4 health, +2 attack

	OVERLIMIT("overlimit_shooter", -13250400, 0.0, 0.0, 0.0, PerkScope.GREEN_PEA),

	// Unique perks from here on (together with OVERLIMIT): held at most once
	// per card and never part of the table roll.
	ANGEL_GUARDIAN("angel_guardian", -14267, 20.0, 0.0, 10.0, PerkScope.GUARD), // +20 health, +10 armor
	CRIPPLING_STRIKE("crippling_strike", -1555398, 0.0, 0.0, 0.0),
	SATELLITE_BEAM("satellite_beam", -9443073, 0.0, 0.0, 0.0, PerkScope.PULT),
	INFINITE_FIREPOWER("infinite_firepower", -3703297, 0.0, 0.0, 0.0, PerkScope.BOMB),
	/**
	 * Declaration order sets the order distinct() lists perks and the order random rolls shuffle
	 * from. Reordering or inserting entries changes what a stored roll seed yields. Stored data
	 * uses the path, not the ordinal.
	 */
	BEYOND_LIMIT("beyond_limit", -45112, 0.0, 0.0, 0.0);

	/** Old ids that still resolve to a current perk. */
	private static final Map<String, PlantPerk> LEGACY_PATHS = Map.of(
			"grunt", BERSERK);

	/**
	 * Ids are written with this namespace, while icons and translation keys use ASSET_NAMESPACE.
	 * byId ignores the namespace when reading.
	 */
	private static final String NAMESPACE = "horrrspvz";
	private static final String ASSET_NAMESPACE = "horrrs_pvz";
	private static final String ICON_DIR = "textures/perk/";

	private final String path;
	private final int color;
	private final double health;
	private final double attack;
	private final double armor;
	/** Plants this perk can show up on; empty means "any plant". */
	private final Set<PerkScope> scopes;

	PlantPerk(String path, int color, double health, double attack, double armor, PerkScope... scopes) {
		this.path = path;
		this.color = color;
		this.health = health;
		this.attack = attack;
		this.armor = armor;
		if (scopes.length == 0) {
			this.scopes = Set.of();
		} else {
			// EnumSet drops repeated scopes and iterates them in PerkScope declaration order.
			var narrowed = EnumSet.noneOf(PerkScope.class);
			Collections.addAll(narrowed, scopes);
			this.scopes = Collections.unmodifiableSet(narrowed);
		}
	}

	/** The plants this perk can roll on. Empty means "any plant"; callers use
	 *  {@link PlantPerks#perkApplies} for an empty-safe answer. */
	public Set<PerkScope> scopes() {
		return scopes;
	}

	/** Whether this perk may enter the random-roll table. */
	public boolean tableRollable() {
		// This must stay the exact complement of unique(), so a perk added to one list also has to
		// be added to the other.
		return this != OVERLIMIT && this != ANGEL_GUARDIAN && this != CRIPPLING_STRIKE
				&& this != SATELLITE_BEAM && this != INFINITE_FIREPOWER && this != BEYOND_LIMIT;
	}

	/** Whether this perk can be held at most once per card. */
	public boolean unique() {
		return this == OVERLIMIT || this == ANGEL_GUARDIAN || this == CRIPPLING_STRIKE
				|| this == SATELLITE_BEAM || this == INFINITE_FIREPOWER || this == BEYOND_LIMIT;
	}

	/** Whether any of this perk's scopes is a narrow one. */
	public boolean isSpecial() {
		for (var scope : scopes) {
			if (scope.narrow()) {
				return true;
			}
		}
		return false;
	}

	public String path() {
		return path;
	}

	/** Icon texture of this perk. */
	public ResourceLocation icon() {
		return ResourceLocation.fromNamespaceAndPath(ASSET_NAMESPACE, ICON_DIR + path + ".png");
	}

	public String id() {
		return NAMESPACE + ":" + path;
	}

	/** Tint used for the tooltip name. */
	public int color() {
		return color;
	}

	/**
	 * Flat stat bonuses applied to a plant carrying this perk
	 * (see {@link PlantPerks#applyAttributes}).
	 */
	public double healthBonus() {
		return health;
	}

	public double attackBonus() {
		return attack;
	}

	public double armorBonus() {
		return armor;
	}

	/** Recovery chance: 20% per level, capped at 1. */
	public double dropChance(int level) {
		// Example: level 3 gives 0.6 and level 5 reaches 1.0. Level 0 gives 0, and a negative
		// level gives a negative chance.
		return this == RECOVERY ? Math.min(1.0, 0.2 * level) : 0.0;
	}

	/** Lifesteal amount: one per level. */
	public double lifestealAmount(int level) {
		// Every per-level getter returns 0 when called on any other perk, so callers may ask any
		// entry.
		return this == LIFESTEAL ? level : 0.0;
	}

	/** Regeneration amount: one per level. */
	public double regenerationAmount(int level) {
		return this == REGENERATION ? level : 0.0;
	}

	/** Pierce count: one per level. */
	public int pierceCount(int level) {
		return this == PIERCE ? level : 0;
	}

	/** Tracking Star chance: 20% per level, certain at five levels. */
	public double trackingChance(int level) {
		return this == TRACKING_STAR ? Math.min(1.0, 0.2 * level) : 0.0;
	}

	/** Lightning chance: 20% per level, capped at 1. */
	public double lightningChance(int level) {
		return this == PULT_LIGHTNING ? Math.min(1.0, 0.2 * level) : 0.0;
	}

	/** Turbo Pea chance: 20% per level, capped at 1. */
	public double turboChance(int level) {
		return this == TURBO_PEA ? Math.min(1.0, 0.2 * level) : 0.0;
	}

	/** Sun Gorge chance: 20% per level, capped at 1. */
	public double sunGorgeChance(int level) {
		return this == SUN_GORGE ? Math.min(1.0, 0.2 * level) : 0.0;
	}

	/** Sun Shot chance: 20% per level, certain at five levels. */
	public double sunShotChance(int level) {
		return this == SUN_SHOT ? Math.min(1.0, 0.2 * level) : 0.0;
	}

	/** Toxic Spore chance: 20% per level, capped at 1. */
	public double toxicSporeChance(int level) {
		return this == TOXIC_SPORE ? Math.min(1.0, 0.2 * level) : 0.0;
	}

	/** Double Blast chance: 20% per level, capped at 1. */
	public double doubleBlastChance(int level) {
		return this == DOUBLE_BLAST ? Math.min(1.0, 0.2 * level) : 0.0;
	}

	/** Deep Freeze chance: 20% per level, capped at 1. */
	public double deepFreezeChance(int level) {
		return this == DEEP_FREEZE ? Math.min(1.0, 0.2 * level) : 0.0;
	}

	/** Hellfire Cannon chance: 20% per level, capped at 1. */
	public double hellfireChance(int level) {
		return this == HELLFIRE_CANNON ? Math.min(1.0, 0.2 * level) : 0.0;
	}

	/** Parasite chance: 2% per level, capped at 1. */
	public double parasiteChance(int level) {
		// At 2% per level, the cap of 1 is only reached at level 50.
		return this == PARASITE ? Math.min(1.0, 0.02 * level) : 0.0;
	}

	/** Whether this perk is scoped to green peas. */
	public boolean greenPeaOnly() {
		return scopes.contains(PerkScope.GREEN_PEA);
	}

	/** Whether this perk is scoped to pults. */
	public boolean pultOnly() {
		return scopes.contains(PerkScope.PULT);
	}

	public String nameKey() {
		return "perk." + ASSET_NAMESPACE + "." + path + ".name";
	}

	public String descKey() {
		return "perk." + ASSET_NAMESPACE + "." + path + ".desc";
	}

	/** Description; Beyond the Limit fills in the configured bonus. */
	public Component description() {
		if (this == BEYOND_LIMIT) {
			return Component.translatable(descKey(),
					PvzServerConfig.beyondLimitBonus());
		}
		return Component.translatable(descKey());
	}

	/** Name with a Roman tier suffix past level I. */
	public Component displayName(int level) {
		var base = Component.translatable(nameKey());
		// Levels 0 and below also show the bare name.
		return level <= 1 ? base
				: Component.translatable("perk." + ASSET_NAMESPACE + ".level", base, roman(level));
	}

	private static String roman(int level) {
		// displayName never passes these. Returning digits keeps the result from ever being empty.
		if (level <= 0) {
			return Integer.toString(level);
		}
		// The symbols stop at X, so larger levels repeat it: 14 gives XIV and 40 gives XXXX.
		int[] values = {10, 9, 5, 4, 1};
		String[] symbols = {"X", "IX", "V", "IV", "I"};
		var out = new StringBuilder();
		int rest = level;
		for (int i = 0; i < values.length; i++) {
			while (rest >= values[i]) {
				out.append(symbols[i]);
				rest -= values[i];
			}
		}
		return out.toString();
	}

	/** Accepts a bare path or a full id; old paths resolve through the legacy map. */
	@Nullable
	public static PlantPerk byId(String id) {
		if (id == null || id.isBlank()) {
			return null;
		}
		// A namespaced id keeps only its path, so an id in any namespace resolves if its path
		// matches. An unparsable string is compared as it is.
		var parsed = ResourceLocation.tryParse(id);
		String path = parsed == null ? id : parsed.getPath();
		for (PlantPerk perk : values()) {
			if (perk.path.equals(path)) {
				return perk;
			}
		}
		// Current paths are checked first, so a legacy alias can never shadow a live perk. An
		// unknown path gives null.
		return LEGACY_PATHS.get(path);
	}
}
