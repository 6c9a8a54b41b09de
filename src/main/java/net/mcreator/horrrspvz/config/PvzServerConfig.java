/*
 * Declares a NeoForge server config. It holds a few general perk and vehicle settings, plus one
 * range section per plant built from the `DEFAULT_PLANTS` table, and exposes static getters for
 * the rest of the mod. Everything is defined on one shared builder during static initialization.
 * Java runs the field initializers and the static block in textual order, so `SPEC` is built last.
 * The static block also fills four maps keyed by the short plant id. `plantSpec` uses these maps
 * to find the config values and turns them into a `PlantRanges.Spec`. Every getter catches
 * `IllegalStateException`, which covers reads before the file is loaded, and falls back to the
 * built-in default.
 */
package net.mcreator.horrrspvz.config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.mcreator.horrrspvz.utils.PlantKind;
import net.mcreator.horrrspvz.utils.PlantRanges;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * 服务器配置。
 *
 * <h2>内容</h2>
 * <ul>
 *   <li>{@code perks.maxPerks}：植物卡片词条上限（默认 {@value #DEFAULT_MAX_PERKS}；
 *       调小不会删掉已经在卡片上的词条）。</li>
 *   <li>{@code perks.beyondLimitBonus}：「超越极限」词条提升的词条上限数值。</li>
 *   <li>{@code flowerpotCar.selfHeal}：花盆小车是否自动回复（默认开启）。</li>
 *   <li>{@code coconutCannon.autoFire}：椰子加农炮没人骑时是否自动开火（默认关闭）。</li>
 *   <li>{@code plantRanges.<种子名>.*}：每种植物卡的索敌范围（seek）、射程（attack）、
 *       嘲讽半径（taunt）、伤害半径（blast）、治疗半径（heal）、拦截半径（protect）。
 *       会嘲讽的植物额外多一份 {@code taunt}。</li>
 * </ul>
 *
 * SPEC 的构造放在所有表项注册之后。
 */
public final class PvzServerConfig {

    /**
     * This builder is shared by every field initializer and by the static block. Anything defined
     * on it must come textually before `SPEC`, or it will not be part of the built spec.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    // ---------- 常规项 ----------
    public static final int DEFAULT_MAX_PERKS = 10;
    /** 「超越极限」词条提升上限时额外加的词条数（默认 10）。 */
    public static final int DEFAULT_BEYOND_LIMIT_BONUS = 10;
    /**
     * The accepted range is 1 to 128. That bounds `beyondLimitMaxPerks` to at most 256.
     */
    public static final ModConfigSpec.IntValue MAX_PERKS = BUILDER
            .comment(
                    "植物卡片默认最多能携带多少条词条。",
                    "默认 " + DEFAULT_MAX_PERKS + "。",
                    "把上限调小**不会**删掉已经在卡片上的词条")
            .defineInRange("perks.maxPerks", DEFAULT_MAX_PERKS, 1, 128);
    /** 「超越极限」词条提升上限时额外加的词条数。 */
    public static final ModConfigSpec.IntValue BEYOND_LIMIT_BONUS = BUILDER
            .comment(
                    "「超越极限」词条提升的词条上限数值。",
                    "默认 " + DEFAULT_BEYOND_LIMIT_BONUS + "。")
            .defineInRange("perks.beyondLimitBonus", DEFAULT_BEYOND_LIMIT_BONUS, 1, 128);
    /**
     * The same constant is the spec default and the fallback in `carSelfHeal`, so the behaviour is
     * identical before and after loading.
     */
    public static final boolean DEFAULT_CAR_SELF_HEAL = true;
    public static final ModConfigSpec.BooleanValue CAR_SELF_HEAL = BUILDER
            .comment(
                    "花盆小车是否每 2 秒自动回复 1 点生命。",
                    "默认 true（开启）。")
            .define("flowerpotCar.selfHeal", DEFAULT_CAR_SELF_HEAL);
    /**
     * Also reused as the fallback in `coconutCannonAutoFire`.
     */
    public static final boolean DEFAULT_COCONUT_AUTO_FIRE = false;
    public static final ModConfigSpec.BooleanValue COCONUT_AUTO_FIRE = BUILDER
            .comment(
                    "椰子加农炮是否在没人骑的时候自动索敌、开炮并进入冷却。",
                    "默认 false（关闭）—— 关掉时和以前完全一样，必须骑上去才会装填。",
                    "开启后：索敌范围内锁定目标并转向，进入射程就装填，40 tick 后开火，然后睡 600 tick（冷却）。")
            .define("coconutCannon.autoFire", DEFAULT_COCONUT_AUTO_FIRE);

    // ---------- 各种植物索敌/攻击/嘲讽范围 ----------

    /**
     * 出厂默认里内置的植物：id、显示名、归入的种类，以及各字段的默认数值。
     */
    private record PlantDefaults(String id, String label, PlantKind kind, double first, double second, double taunt) {}

    // 按 id 字母顺序排。
    private static final List<PlantDefaults> DEFAULT_PLANTS = List.of(
            new PlantDefaults("horrrs_pvz:angel_starfruit",      "天使星星果",    PlantKind.RANGED, 16, 16, 0),
            new PlantDefaults("horrrs_pvz:bonk_choy",            "菜问",          PlantKind.MELEE,  3.0, 2.0, 0),
            new PlantDefaults("horrrs_pvz:cabbage_pult",         "卷心菜投手",    PlantKind.RANGED, 16, 16, 0),
            new PlantDefaults("horrrs_pvz:cactus",               "仙人掌",        PlantKind.RANGED, 16, 16, 0),
            new PlantDefaults("horrrs_pvz:cattail",              "猫尾草",        PlantKind.RANGED, 32, 32, 0),
            new PlantDefaults("horrrs_pvz:chard_guard",          "甜菜守卫",      PlantKind.MELEE,  3.0, 2.5, 2.5),
            new PlantDefaults("horrrs_pvz:cherry_bomb",          "樱桃炸弹",      PlantKind.BLAST,  16, 3.5, 0),
            new PlantDefaults("horrrs_pvz:chomper",              "大嘴花",        PlantKind.MELEE,  3.0, 1.5, 0),
            new PlantDefaults("horrrs_pvz:chompiranha",          "龙蒺藜",        PlantKind.MELEE,  3.0, 1.5, 0),
            new PlantDefaults("horrrs_pvz:citron",               "充能柚子",      PlantKind.RANGED, 16, 16, 0),
            new PlantDefaults("horrrs_pvz:coconut_cannons",      "椰子加农炮",    PlantKind.RANGED, 16, 16, 0),
            new PlantDefaults("horrrs_pvz:cold_snapdragon",      "冰龙草",        PlantKind.MELEE,  4.0, 3.0, 0),
            new PlantDefaults("horrrs_pvz:corn_pitcher",         "玉米投手",      PlantKind.RANGED, 16, 16, 0),
            new PlantDefaults("horrrs_pvz:doom_shroom",          "毁灭菇",        PlantKind.BLAST,  16, 5.5, 0),
            new PlantDefaults("horrrs_pvz:double_pea_shooter",   "双发豌豆射手",  PlantKind.RANGED, 16, 16, 0),
            new PlantDefaults("horrrs_pvz:explo_deo_nut",        "爆炸坚果",      PlantKind.BLAST,  16, 3.5, 2.5),
            new PlantDefaults("horrrs_pvz:fume_shroom",          "大喷菇",        PlantKind.MELEE,  6.0, 4.0, 0),
            new PlantDefaults("horrrs_pvz:garlic",               "大蒜",          PlantKind.TAUNT, 16, 2.5, 0),
            new PlantDefaults("horrrs_pvz:gatling_pea_shooter",  "机枪豌豆射手",  PlantKind.RANGED, 16, 16, 0),
            new PlantDefaults("horrrs_pvz:heavenly_peach",       "仙桃",          PlantKind.HEAL,   1.5, 0, 0),
            new PlantDefaults("horrrs_pvz:high_nut_wall",        "高坚果墙",      PlantKind.TAUNT, 16, 2.5, 0),
            new PlantDefaults("horrrs_pvz:hypno_shroom",         "魅惑菇",        PlantKind.TAUNT, 16, 2.5, 0),
            new PlantDefaults("horrrs_pvz:ice_gatling_pea_shooter", "寒冰机枪射手", PlantKind.RANGED, 16, 16, 0),
            new PlantDefaults("horrrs_pvz:ice_pea_shooter",      "冰豌豆射手",    PlantKind.RANGED, 16, 16, 0),
            new PlantDefaults("horrrs_pvz:ice_watermelon_pitcher","冰西瓜投手",   PlantKind.RANGED, 16, 16, 0),
            new PlantDefaults("horrrs_pvz:iceberg_lettuce",      "冰冻生菜",      PlantKind.TAUNT, 16, 2.5, 0),
            new PlantDefaults("horrrs_pvz:jalapeno",             "火爆辣椒",      PlantKind.BLAST,  16, 8.0, 0),
            new PlantDefaults("horrrs_pvz:mechanical_nut_wall",  "机械坚果墙",    PlantKind.TAUNT, 16, 2.5, 0),
            new PlantDefaults("horrrs_pvz:melancholic_mushroom", "忧郁菇",        PlantKind.MELEE,  6.0, 4.0, 0),
            new PlantDefaults("horrrs_pvz:nut_wall",             "坚果墙",        PlantKind.TAUNT, 16, 2.5, 0),
            new PlantDefaults("horrrs_pvz:pea_nut",              "花生",          PlantKind.RANGED, 16, 16, 2.5),
            new PlantDefaults("horrrs_pvz:peashooter",           "豌豆射手",      PlantKind.RANGED, 16, 16, 0),
            new PlantDefaults("horrrs_pvz:pepper_pult",          "辣椒投手",      PlantKind.RANGED, 16, 16, 0),
            new PlantDefaults("horrrs_pvz:potato_mines",         "土豆地雷",      PlantKind.BLAST,  16, 3.5, 2.5),
            new PlantDefaults("horrrs_pvz:primal_peashooter",    "原始豌豆",      PlantKind.RANGED, 16, 16, 0),
            new PlantDefaults("horrrs_pvz:puff_shroom",          "小喷菇",        PlantKind.MELEE,  4.0, 3.0, 0),
            new PlantDefaults("horrrs_pvz:seed_a_agun",          "种子防空炮",    PlantKind.RANGED, 32, 32, 0),
            new PlantDefaults("horrrs_pvz:snapdragon",           "火龙草",        PlantKind.MELEE,  4.0, 3.0, 0),
            new PlantDefaults("horrrs_pvz:spikerock",            "钢地刺",        PlantKind.RANGED,  1, 1, 0),
            new PlantDefaults("horrrs_pvz:spikeweed",            "地刺",          PlantKind.RANGED,  1, 1, 0),
            new PlantDefaults("horrrs_pvz:starfruit",            "杨桃",          PlantKind.RANGED, 16, 16, 0),
            new PlantDefaults("horrrs_pvz:sun_bean",             "阳光豆",        PlantKind.TAUNT, 16, 2.5, 0),
            new PlantDefaults("horrrs_pvz:three_peater",         "三线射手",      PlantKind.RANGED, 16, 16, 0),
            new PlantDefaults("horrrs_pvz:umbrella_leaf",        "叶子保护伞",    PlantKind.PROTECT, 2.5,  0, 0),
            new PlantDefaults("horrrs_pvz:watermelon_pitcher",   "西瓜投手",      PlantKind.RANGED, 16, 16, 0),
            new PlantDefaults("horrrs_pvz:witch_hazel",          "金缕梅女巫",    PlantKind.RANGED, 16, 16, 0)
    );

    /**
     * These are the lower and upper bounds given to `defineInRange` for each field kind. The taunt
     * bounds serve both the TAUNT kind's second field and the extra taunt of hybrid plants.
     */
    private static final double MIN_SEEK    = 1,   MAX_SEEK    = 256;
    private static final double MIN_ATTACK  = 0.5, MAX_ATTACK  = 256;
    private static final double MIN_TAUNT   = 0.5, MAX_TAUNT   = 16;
    private static final double MIN_BLAST   = 0.5, MAX_BLAST   = 32;
    private static final double MIN_HEAL    = 0.5, MAX_HEAL    = 16;
    private static final double MIN_PROTECT = 0.5, MAX_PROTECT = 16;

    /** 挂在 plantRanges 段上的字段说明。 */
    private static final List<String> FIELD_HINTS = List.of(
            "索敌范围（seek）—— 植物能发现敌对目标的最大距离，通常大于或等于射程。",
            "索敌范围大于射程时，植物依然只会攻击射程范围内最近的目标。",
            "这株植物放在花盆小车上时，花盆小车会按它的索敌范围接近目标，直到目标进入射程。",
            "seek / attack —— 索敌范围 / 射程（射手、近战）",
            "seek / taunt  —— 索敌范围 / 嘲讽半径（坚果、大蒜、阳光豆……）",
            "seek / blast  —— 索敌范围 / 伤害半径（樱桃炸弹、毁灭菇……）",
            "heal          —— 治疗半径（仙桃）",
            "protect       —— 拦截飞行物的半径（叶子保护伞）",
            "会嘲讽的植物（土豆雷、花生、甜菜守卫、爆炸坚果）在原有字段之外多一个 taunt。",
            "没有半径的植物（向日葵、火炬树桩、模仿者……）不在这份配置里。"
    );

    /**
     * Maps each short key to its plant kind; `plantSpec` treats a key missing here as "not a
     * plant". A `LinkedHashMap` keeps the table's order.
     */
    private static final Map<String, PlantKind> PLANT_KIND = new LinkedHashMap<>();
    /**
     * HEAL and PROTECT plants only get an entry here, with the heal or protect radius in place of
     * seek.
     */
    private static final Map<String, ModConfigSpec.ConfigValue<Double>> PLANT_FIRST = new LinkedHashMap<>();  // seek / heal / protect
    private static final Map<String, ModConfigSpec.ConfigValue<Double>> PLANT_SECOND = new LinkedHashMap<>(); // attack / taunt / blast
    /**
     * Only RANGED, MELEE and BLAST plants whose table taunt is above zero get an entry; TAUNT
     * plants reuse their second field instead.
     */
    private static final Map<String, ModConfigSpec.ConfigValue<Double>> PLANT_TAUNT = new LinkedHashMap<>();   // extra taunt for hybrid plants

    static {
        // This comment attaches to the next definition, the `plantRanges` push, so the hints
        // appear on the section itself.
        BUILDER.comment(FIELD_HINTS.toArray(new String[0]));
        BUILDER.push("plantRanges");
        for (PlantDefaults d : DEFAULT_PLANTS) {
            // NONE plants are skipped, so they get no map entries and `plantSpec` returns null for
            // them.
            if (d.kind() == PlantKind.NONE) continue;
            // toml 里用短名（去掉 horrrs_pvz: 前缀）当 key。
            String key = d.id().substring(d.id().indexOf(':') + 1);
            PLANT_KIND.put(key, d.kind());
            // Each plant becomes its own subsection `plantRanges.<key>`. The pop at the end of the
            // loop body must match this push.
            BUILDER.push(key);
            List<String> head = new ArrayList<>();
            // The label and full id are attached as comment lines only to the first field of the
            // subsection.
            head.add(d.label() + "（" + d.id() + "）");
            switch (d.kind()) {
                // For example, `pea_nut` gets seek 16, attack 16 and an extra taunt of 2.5, while
                // `peashooter` gets no taunt key.
                case RANGED, MELEE -> {
                    registerFirst(key, head, "seek", d.first(), MIN_SEEK, MAX_SEEK);
                    registerSecond(key, "attack", d.second(), MIN_ATTACK, MAX_ATTACK);
                    registerExtraTaunt(key, d);
                }
                // No extra taunt is registered here; the second field already is the taunt radius.
                case TAUNT -> {
                    registerFirst(key, head, "seek", d.first(), MIN_SEEK, MAX_SEEK);
                    registerSecond(key, "taunt", d.second(), MIN_TAUNT, MAX_TAUNT);
                }
                // For example, `potato_mines` gets seek 16, blast 3.5 and taunt 2.5.
                case BLAST -> {
                    registerFirst(key, head, "seek", d.first(), MIN_SEEK, MAX_SEEK);
                    registerSecond(key, "blast", d.second(), MIN_BLAST, MAX_BLAST);
                    registerExtraTaunt(key, d);
                }
                // HEAL and PROTECT register only one field; the table's second and taunt values
                // are not written to the config.
                case HEAL    -> registerFirst(key, head, "heal",    d.first(), MIN_HEAL,    MAX_HEAL);
                case PROTECT -> registerFirst(key, head, "protect", d.first(), MIN_PROTECT, MAX_PROTECT);
                // Any other kind defines nothing, although its key is already in `PLANT_KIND`.
                // `plantSpec` then returns null because `PLANT_FIRST` has no entry for it.
                default -> {
                }
            }
            BUILDER.pop();
        }
        // Closes `plantRanges` so that later definitions, if any, land back at the root.
        BUILDER.pop();
    }

    /**
     * Must run after `registerSecond` inside the same push, so `taunt` sits in the plant's
     * subsection. A taunt of zero or below defines no key at all.
     */
    private static void registerExtraTaunt(String key, PlantDefaults d) {
        if (d.taunt() > 0) {
            ModConfigSpec.DoubleValue v = BUILDER.comment().defineInRange("taunt", d.taunt(), MIN_TAUNT, MAX_TAUNT);
            PLANT_TAUNT.put(key, v);
        }
    }

    private static void registerFirst(String key, List<String> head, String path, double def, double min, double max) {
        // Only this field carries the plant's heading lines, so each subsection shows its label
        // once.
        ModConfigSpec.DoubleValue v = BUILDER.comment(head.toArray(new String[0])).defineInRange(path, def, min, max);
        PLANT_FIRST.put(key, v);
    }

    private static void registerSecond(String key, String path, double def, double min, double max) {
        // The empty `comment()` call gives this field no comment lines of its own.
        ModConfigSpec.DoubleValue v = BUILDER.comment().defineInRange(path, def, min, max);
        PLANT_SECOND.put(key, v);
    }

    /**
     * This is placed after the static block, so every plant entry is already registered when the
     * spec is built.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    private PvzServerConfig() {}

    // ---------- 运行时读取（加载前走默认值） ----------

    public static int maxPerks() {
        // `ConfigValue.get` throws `IllegalStateException` while the config is not loaded; the
        // catch returns the same default the spec uses.
        try { return MAX_PERKS.get(); } catch (IllegalStateException notLoadedYet) { return DEFAULT_MAX_PERKS; }
    }

    /** 「超越极限」词条额外加的词条上限数值（默认 {@value #DEFAULT_BEYOND_LIMIT_BONUS}）。 */
    public static int beyondLimitBonus() {
        try { return BEYOND_LIMIT_BONUS.get(); } catch (IllegalStateException notLoadedYet) { return DEFAULT_BEYOND_LIMIT_BONUS; }
    }

    /** 带「超越极限」词条时的词条上限 = {@link #maxPerks()} + {@link #beyondLimitBonus()}。 */
    public static int beyondLimitMaxPerks() {
        // With defaults this gives 10 + 10 = 20, and with both values at their maximum it gives
        // 256.
        return maxPerks() + beyondLimitBonus();
    }

    public static boolean carSelfHeal() {
        try { return CAR_SELF_HEAL.get(); } catch (IllegalStateException notLoadedYet) { return DEFAULT_CAR_SELF_HEAL; }
    }

    public static boolean coconutCannonAutoFire() {
        try { return COCONUT_AUTO_FIRE.get(); } catch (IllegalStateException notLoadedYet) { return DEFAULT_COCONUT_AUTO_FIRE; }
    }

    /**
     * 取某种植物的索敌/攻击/嘲讽范围。未加载 toml 前返回 {@link #DEFAULT_PLANTS} 里的默认数值。
     * @param registryId 注册表 id（如 "horrrs_pvz:peashooter"）；找不到/不是植物返回 null。
     */
    public static PlantRanges.Spec plantSpec(String registryId) {
        // Accepts both the full registry id and the bare short key, since a missing colon keeps
        // the whole string.
        int colon = registryId.indexOf(':');
        String key = colon < 0 ? registryId : registryId.substring(colon + 1);
        PlantKind kind = PLANT_KIND.get(key);
        // Ids never registered in the static block, including NONE plants, give null here.
        if (kind == null) return null;
        ModConfigSpec.ConfigValue<Double> first = PLANT_FIRST.get(key);
        ModConfigSpec.ConfigValue<Double> second = PLANT_SECOND.get(key);
        ModConfigSpec.ConfigValue<Double> extraTaunt = PLANT_TAUNT.get(key);
        // HEAL and PROTECT plants have no second value, so `attack` stays 0 for them.
        if (first == null) return null;
        try {
            double seek = first.get();
            double attack = second != null ? second.get() : 0;
            // For a TAUNT plant, attack and taunt are the same value. For example, `garlic` gives
            // Spec(TAUNT, 16, 2.5, 2.5), and `heavenly_peach` gives Spec(HEAL, 1.5, 0, 0).
            double taunt = kind == PlantKind.TAUNT ? attack
                    : (extraTaunt != null ? extraTaunt.get() : 0);
            return new PlantRanges.Spec(kind, seek, attack, taunt);
        } catch (IllegalStateException notLoadedYet) {
            // 加载前：拿 DEFAULT_PLANTS 里的出厂数值。
            for (PlantDefaults d : DEFAULT_PLANTS) {
                // Matches by the ":" + key suffix, so both full-id and short-key callers find the
                // same table row.
                if (d.id().endsWith(":" + key)) {
                    // Unlike the loaded path, this uses the table's second value even for HEAL and
                    // PROTECT; in the table those values are 0, so the result matches.
                    double taunt = d.kind() == PlantKind.TAUNT ? d.second() : d.taunt();
                    return new PlantRanges.Spec(d.kind(), d.first(), d.second(), taunt);
                }
            }
            // Reached only when no table row ends with the key.
            return null;
        }
    }
}
