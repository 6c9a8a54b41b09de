/*
 * A garlic plant that supplies its plant base class with a fixed texture, animation name and goal
 * priorities, and runs a garlic procedure every tick. When damage lands on the server side and
 * comes from a mob that counts as an enemy, it starts a repel on that attacker away from itself.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.procedures.GarlicWorkProcedure;
import net.mcreator.horrrspvz.utils.GarlicRepel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class GarlicEntity extends AbstractPvzPlant {

	@Override
	protected String defaultTexture() {
		return "garlic";
	}

	@Override
	protected String liveAnimation() {
		return "animation.garlic.live";
	}

	@Override
	protected void tickProcedure() {
		// Passes the current position and this entity to the procedure on every tick.
		GarlicWorkProcedure.execute(level(), this.getX(), this.getY(), this.getZ(), this);
	}

	@Override
	protected int meleePriority() {
		return 0;
	}

	@Override
	protected int randomLookPriority() {
		return 1;
	}

	@Override
	protected int floatPriority() {
		return 2;
	}

	@Override
	protected boolean pushPhysicsEnabled() {
		// Stands still — enemies bump into it instead of sliding it around.
		return false;
	}

	/**
	 * Reports itself as collidable, so other entities treat it as a solid body.
	 */
	public boolean canBeCollidedWith() {
		return true;
	}

	@Override
	public boolean hurt(DamageSource source, float amount) {
		boolean result = super.hurt(source, amount);
		// Repel only starts when the hit actually took effect, and only on the server.
		if (result && !this.level().isClientSide()) {
			Entity attacker = source.getEntity();
			if (attacker instanceof Mob mob && GarlicRepel.isEnemy(mob))
				GarlicRepel.start(mob, this);
			return true;
		}
		return result;
	}

	public GarlicEntity(EntityType<GarlicEntity> type, Level world) {
		super(type, world);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(40, 0, 0);
	}

	public static void init() {
	}
}
