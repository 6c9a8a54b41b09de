// Stand-in for Minecraft's SoundEvents: the vanilla sounds this mod plays.
package net.minecraft.sounds;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
	public static final SoundEvent GENERIC_HURT = register("entity.generic.hurt");
	public static final SoundEvent GENERIC_DEATH = register("entity.generic.death");
	public static final SoundEvent LIGHTNING_BOLT_IMPACT = register("entity.lightning_bolt.impact");
	public static final SoundEvent ENCHANTMENT_TABLE_USE = register("block.enchantment_table.use");
	public static final SoundEvent SNOWBALL_THROW = register("entity.snowball.throw");

	private static SoundEvent register(String id) {
		SoundEvent e = SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(id));
		BuiltInRegistries.SOUND_EVENT.register(e.location(), e);
		return e;
	}
}
