// Stand-in for Minecraft's DamageTypes: the vanilla keys, and their entries for the host's registry.
package net.minecraft.world.damagesource;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface DamageTypes {
	Map<ResourceKey<DamageType>, DamageType> VANILLA = new LinkedHashMap<>();
	ResourceKey<DamageType> GENERIC = key("generic");
	ResourceKey<DamageType> GENERIC_KILL = key("generic_kill");
	ResourceKey<DamageType> FELL_OUT_OF_WORLD = key("out_of_world");
	ResourceKey<DamageType> IN_FIRE = key("in_fire");
	ResourceKey<DamageType> ON_FIRE = key("on_fire");
	ResourceKey<DamageType> FREEZE = key("freeze");
	ResourceKey<DamageType> FALL = key("fall");
	ResourceKey<DamageType> WITHER = key("wither");
	ResourceKey<DamageType> MAGIC = key("magic");
	ResourceKey<DamageType> EXPLOSION = key("explosion");
	ResourceKey<DamageType> PLAYER_EXPLOSION = key("player_explosion");
	ResourceKey<DamageType> LIGHTNING_BOLT = key("lightning_bolt");
	ResourceKey<DamageType> MOB_ATTACK = key("mob_attack");
	ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack");
	ResourceKey<DamageType> ARROW = key("arrow");
	ResourceKey<DamageType> MOB_PROJECTILE = key("mob_projectile");

	private static ResourceKey<DamageType> key(String id) {
		ResourceKey<DamageType> k = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(id));
		// The key path also serves as the message id, and every type gets exhaustion 0.1;
		// Minecraft's registry uses its own ids, such as onFire, and sets exhaustion per type.
		VANILLA.put(k, new DamageType(id, 0.1F));
		return k;
	}
}
