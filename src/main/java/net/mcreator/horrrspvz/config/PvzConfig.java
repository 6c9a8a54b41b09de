/*
 * Builds the common config spec for plant targeting from three string lists and one boolean, all
 * under the targeting section. Each list entry is checked by ENTRY when the config is loaded. SPEC
 * is built from the same static builder after every value has been defined.
 */
package net.mcreator.horrrspvz.config;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Common config for plant target selection. List entries are entity
 * ids or, prefixed with #, entity tags.
 */
public final class PvzConfig {
	private PvzConfig() {
	}

	private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

	/**
	 * Accepts only non-blank strings whose text, after removing one leading #, parses as a
	 * resource location. For example, "#minecraft:undead" is checked as "minecraft:undead", while
	 * a blank string or a non-string value is rejected.
	 */
	private static final Predicate<Object> ENTRY = o -> {
		if (!(o instanceof String s) || s.isBlank()) {
			return false;
		}
		String body = s.startsWith("#") ? s.substring(1) : s;
		return ResourceLocation.tryParse(body) != null;
	};

	/**
	 * The default list holds the single entry minecraft:slime.
	 */
	public static final ModConfigSpec.ConfigValue<List<? extends String>> PLANT_ENEMY = BUILDER
			.comment("\u690d\u7269\u7d22\u654c\u7684\u4e3b\u8981\u540d\u5355\uff1a\u540d\u5355\u91cc\u7684\u5b9e\u4f53\u4e00\u5b9a\u4f1a\u88ab\u690d\u7269\u5f53\u4f5c\u76ee\u6807\u3002",
					"\u8fd9\u4e00\u9879\u53d6\u4ee3\u4e86\u539f\u6765\u7684\u6570\u636e\u5305\u6807\u7b7e horrrs_pvz:plant_enemy\uff0c\u9ed8\u8ba4\u503c\u4e0e\u5b83\u539f\u5185\u5bb9\u4e00\u81f4\u3002",
					"\u652f\u6301\u5b9e\u4f53\u6807\u7b7e\uff0c\u6807\u7b7e\u4ee5 # \u5f00\u5934\u3002")
			.defineList("targeting.plantEnemy", List.of("minecraft:slime"), ENTRY);

	/**
	 * Defaults to true.
	 */
	public static final ModConfigSpec.BooleanValue ATTACK_MONSTERS = BUILDER
			.comment("\u662f\u5426\u8fde\u5e26\u628a\u539f\u7248\u602a\u7269\uff08Monster\u3001\u98de\u884c\u7684 FlyingMob\uff09\u5f53\u4f5c\u76ee\u6807\u3002",
					"\u9ed8\u8ba4\u5f00\u542f\u3002\u5173\u6389\u4e4b\u540e\u5c31\u53ea\u6253 plantEnemy \u540d\u5355\u91cc\u7684\u76ee\u6807\u3002")
			.define("targeting.attackMonsters", true);

	/**
	 * Defaults to an empty list, and entries are checked by the same ENTRY rule as the list above.
	 */
	public static final ModConfigSpec.ConfigValue<List<? extends String>> DONT_TARGET = BUILDER
			.comment("\u4e0d\u9009\u4e3a\u653b\u51fb\u76ee\u6807\u7684\u5b9e\u4f53\uff1b\u4f18\u5148\u7ea7\u9ad8\u4e8e\u4e0a\u9762\u4e24\u9879\uff0c\u540d\u5355\u91cc\u7684\u5b9e\u4f53\u4e0d\u4f1a\u88ab\u690d\u7269\u7d22\u654c\u3002",
					"\u4f8b\uff1a[\"minecraft:creeper\", \"#minecraft:undead\"]")
			.defineList("targeting.dontTarget", List.of(), ENTRY);

	/**
	 * Also defaults to an empty list, with entries checked by ENTRY.
	 */
	public static final ModConfigSpec.ConfigValue<List<? extends String>> CANNOT_ATTACK = BUILDER
			.comment("\u690d\u7269\u5b8c\u5168\u65e0\u6cd5\u9020\u6210\u4f24\u5bb3\u7684\u5b9e\u4f53\uff1a\u5b50\u5f39\u3001\u8fd1\u6218\u3001\u55b7\u5c04\u533a\u57df\u5bf9\u5b83\u4eec\u4e00\u5f8b\u65e0\u6548\u3002",
					"\u4e0e dontTarget \u7684\u533a\u522b\uff1a\u8fd9\u91cc\u53ea\u62e6\u4f24\u5bb3\uff0c\u4e0d\u62e6\u7d22\u654c\u3002",
					"\u4f8b\uff1a[\"minecraft:iron_golem\"]")
			.defineList("targeting.cannotAttack", List.of(), ENTRY);

	/**
	 * Must stay last: static fields initialize in source order, so every define call above has run
	 * on BUILDER before build() creates the spec.
	 */
	public static final ModConfigSpec SPEC = BUILDER.build();
}
