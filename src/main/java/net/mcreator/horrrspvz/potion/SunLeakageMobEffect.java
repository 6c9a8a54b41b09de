/*
 * A harmful mob effect with its own fixed colour that overrides nothing from MobEffect.
 */
package net.mcreator.horrrspvz.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class SunLeakageMobEffect extends MobEffect {
	public SunLeakageMobEffect() {
		super(MobEffectCategory.HARMFUL, -13312);
	}
}
