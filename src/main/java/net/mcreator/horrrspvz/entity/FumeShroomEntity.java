/*
 * A spraying plant whose tick calls sprayTick with the fume-shroom spray spec and its attack
 * animation. sprayTick is static and package-visible, so other plants can reuse it with their own
 * spec and animation. It runs on BonkChoyEntity.attackTime's shared persistent-data clock.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.procedures.ToxicSporeProcedure;
import net.mcreator.horrrspvz.utils.SprayDamage;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class FumeShroomEntity extends AbstractPvzPlant {

	public FumeShroomEntity(EntityType<FumeShroomEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected String defaultTexture() {
		return "fumeshroom";
	}

	@Override
	protected String liveAnimation() {
		return "animation.fumeshroom.live";
	}

	@Override
	protected boolean registersTargetGoal() {
		return true;
	}

	@Override
	protected void tickProcedure() {
		sprayTick(this, SprayDamage.fumeShroom(), "animation.fumeshroom.attack");
	}

	// Sprays the spec's area every 1.5 seconds while engaged; each spray rolls Toxic Spore.
	static void sprayTick(AbstractPvzPlant plant, SprayDamage.SpraySpec spec, String animation) {
		// On the 30-tick cycle, the animation starts at tick 10, the spray lands at tick 20, and
		// ticks 21 to 30 are idle before the clock wraps.
		double time = BonkChoyEntity.attackTime(plant, 30);
		if (time == 10)
			plant.setAnimation(animation);
		if (time == 20) {
			// One roll per spray, so the spores and the toxin passed to spray both come from the
			// same venomous result.
			boolean venomous = ToxicSporeProcedure.rollsToxicSpore(plant);
			SprayDamage.spray(plant.level(), plant, spec, ToxicSporeProcedure.sporesOf(venomous), ToxicSporeProcedure.toxinOf(venomous));
			// The sound is looked up by id on every spray and played at volume 0.5 and pitch 1.
			plant.playSound(BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("horrrs_pvz:fume")), 0.5f, 1);
		}
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(30, 2, 0);
	}
}
