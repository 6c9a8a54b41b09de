/*
 * Sets a pumpkin's texture from its health, switching to broken below half of its max health. It
 * switches to the big animation when its controlling passenger is one of four listed plant types.
 */
package net.mcreator.horrrspvz.procedures;

import net.mcreator.horrrspvz.entity.CitronEntity;
import net.mcreator.horrrspvz.entity.IceWatermelonPitcherEntity;
import net.mcreator.horrrspvz.entity.MelancholicMushroomEntity;
import net.mcreator.horrrspvz.entity.PumpkinEntity;
import net.mcreator.horrrspvz.entity.WatermelonPitcherEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class PumpkinBreakProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// With max health 100, health 50 keeps the intact texture and 49.5 switches to broken.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.getHealth() : -1) >= 0.5 * (entity instanceof LivingEntity _livEnt ? _livEnt.getMaxHealth() : -1) && entity instanceof PumpkinEntity _datEntSetS)
			_datEntSetS.setTexture("pumpkin");
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.getHealth() : -1) < 0.5 * (entity instanceof LivingEntity _livEnt ? _livEnt.getMaxHealth() : -1) && entity instanceof PumpkinEntity _datEntSetS)
			_datEntSetS.setTexture("pumpkinbreak");
		// Only the controlling passenger is checked. Any other rider leaves the animation as it
		// is, because nothing here resets it.
		if (entity.isVehicle()) {
			if (entity.getControllingPassenger() instanceof IceWatermelonPitcherEntity && entity instanceof PumpkinEntity _datEntSetStr)
				_datEntSetStr.setAnimation("animation.pumpkin.big");
			if (entity.getControllingPassenger() instanceof WatermelonPitcherEntity && entity instanceof PumpkinEntity _datEntSetStr)
				_datEntSetStr.setAnimation("animation.pumpkin.big");
			if (entity.getControllingPassenger() instanceof MelancholicMushroomEntity && entity instanceof PumpkinEntity _datEntSetStr)
				_datEntSetStr.setAnimation("animation.pumpkin.big");
			if (entity.getControllingPassenger() instanceof CitronEntity && entity instanceof PumpkinEntity _datEntSetStr)
				_datEntSetStr.setAnimation("animation.pumpkin.big");
		}
	}
}
