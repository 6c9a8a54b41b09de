// Stand-in for Minecraft's Projectile: owner, shooting, deflection.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
	@Nullable
	private UUID ownerUUID;
	@Nullable
	private Entity cachedOwner;
	private boolean leftOwner;

	protected Projectile(EntityType<? extends Projectile> type, Level level) {
		super(type, level);
	}

	public void setOwner(@Nullable Entity owner) {
		cachedOwner = owner;
		ownerUUID = owner == null ? null : owner.getUUID();
	}

	@Nullable
	public Entity getOwner() {
		if (cachedOwner != null && !cachedOwner.isRemoved())
			return cachedOwner;
		if (ownerUUID != null && level() instanceof ServerLevel sl)
			return cachedOwner = sl.getEntity(ownerUUID);
		return null;
	}

	public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
		Vec3 v = new Vec3(x, y, z).normalize().add(random.triangle(0, 0.0172275 * inaccuracy), random.triangle(0, 0.0172275 * inaccuracy), random.triangle(0, 0.0172275 * inaccuracy)).scale(velocity);
		setDeltaMovement(v);
		double h = v.horizontalDistance();
		setYRot((float) (Mth.atan2(v.x, v.z) * 180F / Math.PI));
		setXRot((float) (Mth.atan2(v.y, h) * 180F / Math.PI));
		yRotO = getYRot();
		xRotO = getXRot();
	}

	public boolean deflect(ProjectileDeflection deflection, @Nullable Entity deflector, @Nullable Entity newOwner, boolean byAttack) {
		deflection.deflect(this, deflector, random);
		if (newOwner != null)
			setOwner(newOwner);
		return true;
	}

	protected boolean canHitEntity(Entity target) {
		if (!target.canBeHitByProjectile())
			return false;
		Entity owner = getOwner();
		return owner == null || leftOwner || !owner.isPassengerOfSameVehicle(target);
	}

	@Override
	public void tick() {
		if (!leftOwner) {
			Entity owner = getOwner();
			leftOwner = owner == null || level().getEntities(this, getBoundingBox().expandTowards(getDeltaMovement()).inflate(1.0), e -> e == owner).isEmpty();
		}
		super.tick();
	}

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
		if (ownerUUID != null)
			tag.putUUID("Owner", ownerUUID);
		if (leftOwner)
			tag.putBoolean("LeftOwner", true);
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
		if (tag.hasUUID("Owner")) {
			ownerUUID = tag.getUUID("Owner");
			cachedOwner = null;
		}
		leftOwner = tag.getBoolean("LeftOwner");
	}
}
