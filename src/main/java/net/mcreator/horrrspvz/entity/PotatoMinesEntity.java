/*
 * A mine plant whose arming is handled by PotatoMinesWorkProcedure through the shared "attacktime"
 * value. Once that value reaches ARMED and a target exists, it calls
 * CherryBombAttackProcedure.blast with the "potato_mine" key.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.procedures.CherryBombAttackProcedure;
import net.mcreator.horrrspvz.procedures.PotatoMinesWorkProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class PotatoMinesEntity extends AbstractPvzPlant {
	// attacktime at which PotatoMinesWorkProcedure ends the break-through animation
	private static final double ARMED = 416;

	public PotatoMinesEntity(EntityType<PotatoMinesEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected String defaultTexture() {
		return "potatomines";
	}

	@Override
	protected String liveAnimation() {
		return "animation.potatomines.live";
	}

	@Override
	protected boolean registersTargetGoal() {
		return true;
	}

	@Override
	protected void tickProcedure() {
		// The work procedure runs first, so the check below sees whatever attacktime it leaves
		// this tick.
		PotatoMinesWorkProcedure.execute(level(), getX(), getY(), getZ(), this);
		// Both conditions must hold: before attacktime reaches 416 nothing blasts even with a
		// target in reach. After that, the blast happens on the first tick getTarget() is
		// non-null.
		if (getPersistentData().getDouble("attacktime") >= ARMED && getTarget() != null)
			CherryBombAttackProcedure.blast(level(), getX(), getY(), getZ(), this, "potato_mine");
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(30, 90, 0);
	}
}
