/*
 * Decides whether an entity is on the plant side, whether a plant may aim at it, and whether plant
 * attacks may hurt it. It combines the plants entity-type tag, a persistent "plant" flag and three
 * configurable lists. Each list query first re-reads its config value and compares it with the raw
 * list it last parsed; only a changed list is parsed again into a set of entity types and a set of
 * tags, which the shared matcher checks. Until the config loads, the lists read as empty and the
 * monster switch reads as on.
 */
package net.mcreator.horrrspvz.utils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.mcreator.horrrspvz.HorrrsPvzMod;
import net.mcreator.horrrspvz.config.PvzConfig;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * 植物目标过滤：统一判定哪些实体算植物、植物能瞄准谁、能伤害谁。
 *
 * <ul>
 *   <li>{@link #isPlant(Entity)} / {@link #isPlantSide(Entity)}：判定"这是不是植物一方"。</li>
 *   <li>{@link #canTarget(Entity, boolean)}：判定植物能不能把它当目标。</li>
 *   <li>{@link #canDamage(Entity)}：判定植物的攻击能不能伤到它。</li>
 * </ul>
 *
 * <p>三份名单 {@link PvzConfig#DONT_TARGET}、{@link PvzConfig#CANNOT_ATTACK}、{@link PvzConfig#PLANT_ENEMY}
 * 来自配置，条目可以是单个实体（{@code "minecraft:zombie"}）或标签（{@code "#mod:foo"}），
 * 配置内容变化时重新解析。</p>
 */
public final class PlantTargeting {
	/** 所有植物都挂的标签： data/horrrs_pvz/tags/entity_type/plants.json */
	public static final TagKey<EntityType<?>> PLANTS = TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "plants"));

	/** 名单尚未解析时的空集合。 */
	private static final Set<EntityType<?>> EMPTY_TYPES = Set.of();
	private static final Set<TagKey<EntityType<?>>> EMPTY_TAGS = Set.of();

	private PlantTargeting() {
	}

	// ── 判定 ─────────────────────────────────────────────────────────────

	/** 是不是植物。null 返回 false。 */
	public static boolean isPlant(Entity entity) {
		// Checks only the type tag, so an entity marked as a plant only through its persistent
		// data returns false here but true from isPlantSide.
		return entity != null && entity.getType().is(PLANTS);
	}

	/**
	 * 按"植物一方"来判定一个实体：实体类型带 {@link #PLANTS} 标签，
	 * 或者持久数据里有 {@code plant} 标记，都算植物一方。null 返回 false。
	 */
	public static boolean isPlantSide(Entity entity) {
		if (entity == null) {
			return false;
		}
		return entity.getType().is(PLANTS) || entity.getPersistentData().getBoolean("plant");
	}

	/**
	 * 植物有没有资格瞄准这个目标。
	 *
	 * @param entity             候选目标
	 * @param matchesMonsterRule 调用方自己的怪物判定是否命中；仅在 {@link PvzConfig#ATTACK_MONSTERS}
	 *                           打开时才生效
	 */
	public static boolean canTarget(Entity entity, boolean matchesMonsterRule) {
		// Non-living entities are never targets, even when their type is listed in plantEnemy.
		if (!(entity instanceof LivingEntity)) {
			return false;
		}
		// 植物永远不互打，即使被列进 plantEnemy 名单也一样。
		if (isPlantSide(entity)) {
			return false;
		}
		EntityType<?> type = entity.getType();
		// dontTarget 名单优先于其他规则。
		if (isIgnored(type)) {
			return false;
		}
		// plantEnemy 名单里的实体无条件可被瞄准。
		if (isPlantEnemy(type)) {
			return true;
		}
		// Reached only by types on neither list; for example, with attackMonsters off, a zombie is
		// targeted only if its type or one of its tags is in plantEnemy.
		return matchesMonsterRule && attacksMonsters();
	}

	/**
	 * 是否在 plantEnemy 名单里：列表为空且无标签时恒 false。
	 * 每次调用都会对比配置，内容有变化才重新解析。
	 */
	public static boolean isPlantEnemy(EntityType<?> type) {
		refreshEnemy();
		return matches(type, enemyTypes, enemyTags);
	}

	/** 配置项 {@link PvzConfig#ATTACK_MONSTERS}：是否允许植物攻击怪物。 */
	public static boolean attacksMonsters() {
		try {
			// Reading a config value before the config is loaded throws IllegalStateException,
			// which the catch below handles.
			return PvzConfig.ATTACK_MONSTERS.get();
		} catch (IllegalStateException e) {
			// 配置还没加载 → 默认放行。
			return true;
		}
	}

	// ── 名单：配置变化时重新解析 ──────────────────────────────────────────

	/** dontTarget 名单：植物不会瞄准。 */
	public static boolean isIgnored(EntityType<?> type) {
		refreshDont();
		return matches(type, dontTypes, dontTags);
	}

	/** 植物的攻击能否伤到这个实体：非植物一方的活体，且不在 cannotAttack 名单里。 */
	public static boolean canDamage(Entity entity) {
		// Unlike canTarget, this ignores the dontTarget and plantEnemy lists, so an entity plants
		// never aim at can still be hurt unless its type is protected by cannotAttack.
		return entity instanceof LivingEntity && !isPlantSide(entity) && !isProtected(entity.getType());
	}

	/** cannotAttack 名单：植物伤害不到。 */
	public static boolean isProtected(EntityType<?> type) {
		refreshCannot();
		return matches(type, cannotTypes, cannotTags);
	}

	private static boolean matches(EntityType<?> type, Set<EntityType<?>> types, Set<TagKey<EntityType<?>>> tags) {
		// Returning early for an empty list skips the set lookup and the tag loop.
		if (types.isEmpty() && tags.isEmpty()) {
			return false;
		}
		if (types.contains(type)) {
			return true;
		}
		// A type matches if it carries any listed tag; a tag that no loaded data defines matches
		// nothing.
		for (TagKey<EntityType<?>> tag : tags) {
			if (type.is(tag)) {
				return true;
			}
		}
		return false;
	}

	// 名单缓存：上次读到的原始配置条目及其解析结果。

	private static List<? extends String> rawDont;
	private static Set<EntityType<?>> dontTypes = EMPTY_TYPES;
	private static Set<TagKey<EntityType<?>>> dontTags = EMPTY_TAGS;
	private static List<? extends String> rawCannot;
	private static Set<EntityType<?>> cannotTypes = EMPTY_TYPES;
	private static Set<TagKey<EntityType<?>>> cannotTags = EMPTY_TAGS;

	private static List<? extends String> rawEnemy;
	private static Set<EntityType<?>> enemyTypes = EMPTY_TYPES;
	private static Set<TagKey<EntityType<?>>> enemyTags = EMPTY_TAGS;

	private static void refreshCannot() {
		final List<? extends String> now = read(PvzConfig.CANNOT_ATTACK);
		// rawCannot starts as null, so the first call always parses, even for an empty list;
		// List.equals compares element by element, so an unchanged config costs one list
		// comparison per call.
		if (now.equals(rawCannot)) {
			return;
		}
		rawCannot = now;
		// New sets replace the old ones instead of being cleared and refilled.
		cannotTypes = new HashSet<>();
		cannotTags = new HashSet<>();
		resolve(now, cannotTypes, cannotTags, "targeting.cannotAttack");
	}

	private static void refreshDont() {
		final List<? extends String> now = read(PvzConfig.DONT_TARGET);
		if (now.equals(rawDont)) {
			return;
		}
		rawDont = now;
		dontTypes = new HashSet<>();
		dontTags = new HashSet<>();
		resolve(now, dontTypes, dontTags, "targeting.dontTarget");
	}

	private static void refreshEnemy() {
		final List<? extends String> now = read(PvzConfig.PLANT_ENEMY);
		if (now.equals(rawEnemy)) {
			return;
		}
		rawEnemy = now;
		enemyTypes = new HashSet<>();
		enemyTags = new HashSet<>();
		resolve(now, enemyTypes, enemyTags, "targeting.plantEnemy");
	}

	/**
	 * Before the config loads this returns an empty list, which is then cached as the raw value;
	 * once the loaded list differs from it, the next refresh parses the real entries.
	 */
	private static List<? extends String> read(ModConfigSpec.ConfigValue<List<? extends String>> value) {
		try {
			return value.get();
		} catch (IllegalStateException e) {
			// 配置还没加载 → 当空列表处理。
			return List.of();
		}
	}

	/** 条目解析：单体实体 {@code ns:id} 或标签 {@code #ns:tag}；非法条目记日志后跳过。 */
	private static void resolve(List<? extends String> entries, Set<EntityType<?>> types, Set<TagKey<EntityType<?>>> tags, String key) {
		for (String entry : entries) {
			// Null and blank entries are skipped without a warning.
			if (entry == null || entry.isBlank()) {
				continue;
			}
			if (entry.startsWith("#")) {
				// "#mod:foo" is parsed as "mod:foo"; a malformed id makes tryParse return null.
				// The tag is not checked against loaded tag data, so an unknown tag is kept and
				// simply never matches.
				final ResourceLocation tagId = ResourceLocation.tryParse(entry.substring(1));
				if (tagId == null) {
					HorrrsPvzMod.LOGGER.warn("[horrrs_pvz] 配置 {} 里的标签 {} 写法不正确，已忽略", key, entry);
					continue;
				}
				tags.add(TagKey.create(Registries.ENTITY_TYPE, tagId));
			} else {
				final ResourceLocation id = ResourceLocation.tryParse(entry);
				// Plain ids must name a registered entity type; containsKey is checked first, so a
				// well-formed but unregistered id such as "minecraft:zombi" yields null and is
				// logged and dropped.
				final EntityType<?> type = id == null || !BuiltInRegistries.ENTITY_TYPE.containsKey(id) ? null : BuiltInRegistries.ENTITY_TYPE.get(id);
				if (type == null) {
					HorrrsPvzMod.LOGGER.warn("[horrrs_pvz] 配置 {} 里的实体 {} 不存在，已忽略", key, entry);
					continue;
				}
				// Repeated entries collapse because the results are sets.
				types.add(type);
			}
		}
		// The summary is logged only when at least one entry resolved, so an empty or wholly
		// invalid list logs nothing at info level.
		if (!types.isEmpty() || !tags.isEmpty()) {
			HorrrsPvzMod.LOGGER.info("[horrrs_pvz] 配置 {} 生效：{} 个实体，{} 个标签", key, types.size(), tags.size());
		}
	}
}
