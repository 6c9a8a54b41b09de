// Stand-in for Minecraft's AbstractArrow: flight with drag and gravity, the entity its path crosses is hit, blocks stop it.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
	public Pickup pickup = Pickup.DISALLOWED;
	protected boolean inGround;
	protected int inGroundTime;
	private double baseDamage = 2.0;
	private boolean critArrow;
	private ItemStack pickupItemStack;

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
		super(type, level);
		pickupItemStack = getDefaultPickupItem();
	}

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level, ItemStack pickup, @Nullable ItemStack weapon) {
		this(type, level);
		pickupItemStack = pickup.copy();
		setPos(x, y, z);
	}

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity owner, Level level, ItemStack pickup, @Nullable ItemStack weapon) {
		this(type, owner.getX(), owner.getEyeY() - 0.1, owner.getZ(), level, pickup, weapon);
		setOwner(owner);
	}

	protected abstract ItemStack getDefaultPickupItem();

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
	}

	public ItemStack getPickupItem() {
		return pickupItemStack.copy();
	}

	public void setBaseDamage(double v) {
		baseDamage = v;
	}

	public double getBaseDamage() {
		return baseDamage;
	}

	public void setCritArrow(boolean v) {
		critArrow = v;
	}

	protected SoundEvent getHitGroundSoundEvent() {
		// Gives the generic hurt sound; Minecraft's arrow defaults to the arrow-hit sound.
		return SoundEvents.GENERIC_HURT;
	}

	@Override
	public void setOwner(@Nullable Entity owner) {
		super.setOwner(owner);
		pickup = owner instanceof Player ? Pickup.ALLOWED : Pickup.DISALLOWED;
	}

	@Override
	public void tick() {
		super.tick();
		// A grounded arrow only counts toward despawning; nothing here lets a touching player pick
		// it up, as Minecraft does.
		if (inGround) {
			inGroundTime++;
			if (inGroundTime >= 1200)
				discard();
			return;
		}
		inGroundTime = 0;
		Vec3 motion = getDeltaMovement();
		Vec3 from = position();
		Vec3 to = from.add(motion);
		HitResult hit = level().clipBlocks(from, to);
		if (hit != null)
			to = hit.getLocation();
		// As vanilla for an arrow without a pierce level: one hit a tick, the entity the path meets before the block.
		EntityHitResult entityHit = findHitEntity(from, to);
		if (entityHit != null)
			hit = entityHit;
		if (hit != null) {
			onHit(hit);
			hasImpulse = true;
		}
		if (isRemoved() || inGround)
			return;
		motion = getDeltaMovement();
		setPos(getX() + motion.x, getY() + motion.y, getZ() + motion.z);
		double h = motion.horizontalDistance();
		setYRot((float) (Mth.atan2(motion.x, motion.z) * 180F / Math.PI));
		setXRot((float) (Mth.atan2(motion.y, h) * 180F / Math.PI));
		motion = motion.scale(0.99);
		if (!isNoGravity())
			motion = motion.add(0, -0.05, 0);
		setDeltaMovement(motion);
	}

	protected void onHit(HitResult hit) {
		if (hit instanceof EntityHitResult e)
			onHitEntity(e);
		else if (hit instanceof BlockHitResult b)
			onHitBlock(b);
	}

	@Nullable
	protected EntityHitResult findHitEntity(Vec3 from, Vec3 to) {
		Entity best = null;
		Vec3 bestAt = null;
		double bestDist = Double.MAX_VALUE;
		AABB area = getBoundingBox().expandTowards(getDeltaMovement()).inflate(1.0);
		for (Entity e : level().getEntities(this, area, this::canHitEntity)) {
			var at = e.getBoundingBox().inflate(0.3).clip(from, to);
			if (at.isPresent()) {
				double d = from.distanceToSqr(at.get());
				if (d < bestDist) {
					bestDist = d;
					best = e;
					bestAt = at.get();
				}
			}
		}
		return best == null ? null : new EntityHitResult(best, bestAt);
	}

	protected void onHitEntity(EntityHitResult result) {
		Entity target = result.getEntity();
		double speed = getDeltaMovement().length();
		int damage = Mth.ceil(Mth.clamp(speed * baseDamage, 0.0, Integer.MAX_VALUE));
		if (critArrow)
			damage = (int) Math.min(random.nextInt(damage / 2 + 2) + (long) damage, Integer.MAX_VALUE);
		Entity owner = getOwner();
		DamageSource source = damageSources().arrow(this, owner != null ? owner : this);
		if (owner instanceof LivingEntity living)
			living.setLastHurtMob(target);
		if (target.hurt(source, (float) damage)) {
			if (target instanceof LivingEntity living) {
				doKnockback(living, source);
				doPostHurtEffects(living);
			}
			playSound(getHitGroundSoundEvent(), 1.0F, 1.2F);
			discard();
		} else {
			deflect(ProjectileDeflection.REVERSE, target, owner, false);
			setDeltaMovement(getDeltaMovement().scale(0.2));
			if (getDeltaMovement().lengthSqr() < 1.0E-7)
				discard();
		}
	}

	/**
	 * No knockback here; Minecraft pushes the target back by the weapon's knockback.
	 */
	protected void doKnockback(LivingEntity target, DamageSource source) {
	}

	protected void doPostHurtEffects(LivingEntity target) {
	}

	protected void onHitBlock(BlockHitResult result) {
		Vec3 v = result.getLocation().subtract(getX(), getY(), getZ());
		setDeltaMovement(v);
		setPos(result.getLocation().x, result.getLocation().y, result.getLocation().z);
		playSound(getHitGroundSoundEvent(), 1.0F, 1.2F);
		inGround = true;
		critArrow = false;
	}

	@Override
	protected boolean canHitEntity(Entity target) {
		return super.canHitEntity(target);
	}

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		tag.putBoolean("inGround", inGround);
		tag.putByte("pickup", (byte) pickup.ordinal());
		tag.putDouble("damage", baseDamage);
		tag.putBoolean("crit", critArrow);
		tag.put("item", pickupItemStack.save(level().registryAccess()));
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		inGround = tag.getBoolean("inGround");
		pickup = Pickup.values()[tag.getByte("pickup")];
		baseDamage = tag.getDouble("damage");
		// The saved pickup stack is not read back, unlike Minecraft, so a reloaded arrow keeps its
		// default pickup item.
		critArrow = tag.getBoolean("crit");
	}

	public enum Pickup {
		DISALLOWED, ALLOWED, CREATIVE_ONLY
	}
}
