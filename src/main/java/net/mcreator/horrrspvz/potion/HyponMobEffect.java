/*
 * A harmful mob effect with a fixed colour that overrides nothing from MobEffect.
 */
package net.mcreator.horrrspvz.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class HyponMobEffect extends MobEffect {
	public HyponMobEffect() {
		super(MobEffectCategory.HARMFUL, -6750055);
	}
}
