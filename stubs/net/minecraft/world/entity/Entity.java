// Stand-in for Minecraft's Entity: position, motion with block collision, riding, NBT save/load, synced data.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
	private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
	protected final SynchedEntityData entityData;
	public int tickCount;
	protected final RandomSource random = RandomSource.create();
	public boolean noPhysics;
	public boolean blocksBuilding;
	public boolean noCulling;
	public boolean hasImpulse;
	public boolean hurtMarked;
	public int invulnerableTime;
	public double xo, yo, zo;
	public float xRotO, yRotO;
	public float fallDistance;
	private final EntityType<?> type;
	private Level level;
	private int id = ENTITY_COUNTER.incrementAndGet();
	private UUID uuid = UUID.randomUUID();
	private double x, y, z;
	private Vec3 deltaMovement = Vec3.ZERO;
	private float yRot, xRot;
	private AABB bb;
	private EntityDimensions dimensions;
	private boolean onGround;
	private RemovalReason removalReason;
	private CompoundTag persistentData;
	private boolean noGravity, silent, invulnerable;
	private int remainingFireTicks = -1;
	private int ticksFrozen;
	private Component customName;
	private Entity vehicle;
	private final List<Entity> passengers = new ArrayList<>();

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		this.dimensions = type.getDimensions();
		SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
		defineSynchedData(builder);
		this.entityData = builder.build();
		setPos(0, 0, 0);
	}

	protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

	protected abstract void readAdditionalSaveData(CompoundTag tag);

	protected abstract void addAdditionalSaveData(CompoundTag tag);

	// ---- identity ----
	public Level level() {
		return level;
	}

	public void setLevel(Level level) {
		this.level = level;
	}

	public EntityType<?> getType() {
		return type;
	}

	public int getId() {
		return id;
	}

	public UUID getUUID() {
		return uuid;
	}

	public RandomSource getRandom() {
		return random;
	}

	public SynchedEntityData getEntityData() {
		return entityData;
	}

	public CompoundTag getPersistentData() {
		if (persistentData == null)
			persistentData = new CompoundTag();
		return persistentData;
	}

	public DamageSources damageSources() {
		return level.damageSources();
	}

	public Component getName() {
		// Falls back to the type's registry id as plain text; Minecraft shows the type's
		// translated description name instead.
		return customName != null ? customName : Component.literal(BuiltInRegistries.ENTITY_TYPE.getKey(type).toString());
	}

	public Component getCustomName() {
		return customName;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "['" + getName().getString() + "'/" + id + ", x=" + String.format("%.2f", x) + ", y=" + String.format("%.2f", y) + ", z=" + String.format("%.2f", z) + "]";
	}

	// ---- position and shape ----
	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public double getEyeY() {
		return y + getEyeHeight();
	}

	public float getEyeHeight() {
		return dimensions.height() * 0.85F;
	}

	public Vec3 getEyePosition() {
		return new Vec3(x, getEyeY(), z);
	}

	public Vec3 position() {
		return new Vec3(x, y, z);
	}

	public Vec3 getPosition(float partialTick) {
		return new Vec3(Mth.lerp(partialTick, xo, x), Mth.lerp(partialTick, yo, y), Mth.lerp(partialTick, zo, z));
	}

	public BlockPos blockPosition() {
		return BlockPos.containing(x, y, z);
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
		float w = dimensions.width() / 2;
		this.bb = new AABB(x - w, y, z - w, x + w, y + dimensions.height(), z + w);
	}

	public void setPos(Vec3 v) {
		setPos(v.x, v.y, v.z);
	}

	public void moveTo(double x, double y, double z, float yRot, float xRot) {
		setPos(x, y, z);
		xo = x;
		yo = y;
		zo = z;
		setYRot(yRot);
		setXRot(xRot);
	}

	public void moveTo(double x, double y, double z) {
		moveTo(x, y, z, yRot, xRot);
	}

	public void teleportTo(double x, double y, double z) {
		moveTo(x, y, z);
	}

	public AABB getBoundingBox() {
		return bb;
	}

	public AABB getBoundingBoxForCulling() {
		return bb;
	}

	public float getBbWidth() {
		return dimensions.width();
	}

	public float getBbHeight() {
		return dimensions.height();
	}

	public EntityDimensions getDimensions(Pose pose) {
		return type.getDimensions();
	}

	public void refreshDimensions() {
		EntityDimensions d = getDimensions(Pose.STANDING);
		if (!d.equals(dimensions)) {
			dimensions = d;
			setPos(x, y, z);
		}
	}

	public double distanceToSqr(Entity e) {
		return distanceToSqr(e.position());
	}

	public double distanceToSqr(Vec3 v) {
		return position().distanceToSqr(v);
	}

	public double distanceToSqr(double px, double py, double pz) {
		return position().distanceToSqr(px, py, pz);
	}

	public boolean onGround() {
		return onGround;
	}

	public BlockState getBlockStateOn() {
		return level.getBlockState(BlockPos.containing(x, y - 0.2, z));
	}

	public float maxUpStep() {
		// Fixed at 0.6 here; Minecraft's base Entity returns 0.0.
		return 0.6F;
	}

	// ---- rotation ----
	public float getYRot() {
		return yRot;
	}

	public void setYRot(float v) {
		yRot = v;
	}

	public float getXRot() {
		return xRot;
	}

	public void setXRot(float v) {
		xRot = v;
	}

	public float getYHeadRot() {
		// Returns the body yaw here, LivingEntity does not override it, and the empty setter below
		// discards any value; in Minecraft the base Entity returns 0.0 and LivingEntity returns a
		// head yaw kept apart from the body.
		return yRot;
	}

	public void setYHeadRot(float v) {
	}

	public Vec3 getLookAngle() {
		return getViewVector(1.0F);
	}

	public Vec3 getViewVector(float partialTick) {
		return Vec3.directionFromRotation(xRot, getYHeadRot());
	}

	public void lookAt(EntityAnchorArgument.Anchor anchor, Vec3 target) {
		Vec3 from = anchor == EntityAnchorArgument.Anchor.EYES ? getEyePosition() : position();
		double dx = target.x - from.x, dy = target.y - from.y, dz = target.z - from.z;
		double h = Math.sqrt(dx * dx + dz * dz);
		setXRot(Mth.wrapDegrees((float) (-(Mth.atan2(dy, h) * 180F / Math.PI))));
		setYRot(Mth.wrapDegrees((float) (Mth.atan2(dz, dx) * 180F / Math.PI) - 90F));
		setYHeadRot(getYRot());
	}

	// ---- motion ----
	public Vec3 getDeltaMovement() {
		return deltaMovement;
	}

	public void setDeltaMovement(Vec3 v) {
		deltaMovement = v;
	}

	public void setDeltaMovement(double dx, double dy, double dz) {
		deltaMovement = new Vec3(dx, dy, dz);
	}

	public void push(double dx, double dy, double dz) {
		deltaMovement = deltaMovement.add(dx, dy, dz);
		hasImpulse = true;
	}

	public void push(Entity other) {
		if (isPassengerOfSameVehicle(other) || other.noPhysics || noPhysics)
			return;
		double dx = other.x - x, dz = other.z - z;
		double d = Math.max(Math.abs(dx), Math.abs(dz));
		if (d >= 0.01) {
			d = Math.sqrt(d);
			dx /= d;
			dz /= d;
			double f = Math.min(1.0, 1.0 / d) * 0.05;
			if (!isVehicle() && isPushable())
				push(-dx * f, 0, -dz * f);
			if (!other.isVehicle() && other.isPushable())
				other.push(dx * f, 0, dz * f);
		}
	}

	public boolean isNoGravity() {
		return noGravity;
	}

	public void setNoGravity(boolean v) {
		noGravity = v;
	}

	public void move(MoverType type, Vec3 motion) {
		if (noPhysics) {
			setPos(x + motion.x, y + motion.y, z + motion.z);
			return;
		}
		double dy = motion.y, dx = motion.x, dz = motion.z;
		AABB box = bb;
		// Resolves y, then x, then z, with no step-up; Minecraft lifts the box by maxUpStep over
		// low ledges and resolves z before x when z is the larger move.
		dy = level.collide(this, box, 1, dy);
		box = box.move(0, dy, 0);
		dx = level.collide(this, box, 0, dx);
		box = box.move(dx, 0, 0);
		dz = level.collide(this, box, 2, dz);
		setPos(x + dx, y + dy, z + dz);
		onGround = motion.y < 0 && dy != motion.y;
		if (onGround) {
			if (fallDistance > 0 && !level.isClientSide())
				causeFallDamage(fallDistance, 1.0F, damageSources().fall());
			fallDistance = 0;
		}
		else if (dy < 0)
			fallDistance -= (float) dy;
		if (dx != motion.x || dy != motion.y || dz != motion.z)
			deltaMovement = new Vec3(dx != motion.x ? 0 : deltaMovement.x, dy != motion.y ? 0 : deltaMovement.y, dz != motion.z ? 0 : deltaMovement.z);
	}

	public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
		// Always false here; Minecraft's base Entity passes fall damage on to its passengers.
		return false;
	}

	// ---- ticking ----
	public void tick() {
		baseTick();
	}

	public void baseTick() {
		xo = x;
		yo = y;
		zo = z;
		xRotO = xRot;
		yRotO = yRot;
		tickCount++;
		if (remainingFireTicks > 0) {
			// Burns fire-immune entities too; Minecraft instead cuts their fire by 4 ticks without
			// damage, and skips this damage while in lava.
			if (remainingFireTicks % 20 == 0 && !level.isClientSide())
				hurt(damageSources().onFire(), 1.0F);
			remainingFireTicks--;
		}
		// Thaws by one tick in every entity here; Minecraft lowers frozen ticks by two in
		// LivingEntity's step when out of powder snow and raises them inside it.
		if (ticksFrozen > 0)
			ticksFrozen--;
	}

	public void rideTick() {
		setDeltaMovement(Vec3.ZERO);
		tick();
		if (vehicle != null)
			vehicle.positionRider(this);
	}

	protected void positionRider(Entity passenger) {
		Vec3 p = getPassengerRidingPosition(passenger);
		passenger.setPos(p.x, p.y, p.z);
	}

	public Vec3 getPassengerRidingPosition(Entity passenger) {
		return new Vec3(x, y + dimensions.height(), z);
	}

	// ---- state ----
	public void setSilent(boolean v) {
		silent = v;
	}

	public boolean isSilent() {
		return silent;
	}

	public void setInvulnerable(boolean v) {
		invulnerable = v;
	}

	public boolean isInvulnerableTo(DamageSource source) {
		// Minecraft also lets creative players through this flag and makes fire-immune types
		// immune to fire damage; neither check is made here.
		return isRemoved() || invulnerable && !source.is(net.minecraft.tags.DamageTypeTags.BYPASSES_INVULNERABILITY);
	}

	public boolean isOnFire() {
		return remainingFireTicks > 0;
	}

	public void igniteForSeconds(float seconds) {
		int t = Mth.floor(seconds * 20.0F);
		if (remainingFireTicks < t)
			remainingFireTicks = t;
	}

	public int getRemainingFireTicks() {
		return remainingFireTicks;
	}

	public void setRemainingFireTicks(int v) {
		remainingFireTicks = v;
	}

	public void setTicksFrozen(int v) {
		ticksFrozen = v;
	}

	public boolean hurt(DamageSource source, float amount) {
		return false;
	}

	public boolean isAlive() {
		return !isRemoved();
	}

	public boolean isRemoved() {
		return removalReason != null;
	}

	public void discard() {
		remove(RemovalReason.DISCARDED);
	}

	public void remove(RemovalReason reason) {
		if (removalReason != null)
			return;
		removalReason = reason;
		ejectPassengers();
		stopRiding();
	}

	public boolean shouldBeSaved() {
		// Any removal reason stops saving here; in Minecraft an entity unloaded to its chunk still
		// saves, and a vehicle carrying exactly one player does not.
		return !isRemoved() && !isPassenger();
	}

	public boolean isPushable() {
		return false;
	}

	public boolean canBeCollidedWith() {
		return false;
	}

	public boolean canCollideWith(Entity other) {
		return other.canBeCollidedWith() && !isPassengerOfSameVehicle(other);
	}

	public boolean isPickable() {
		return false;
	}

	public boolean canBeHitByProjectile() {
		return isAlive() && isPickable();
	}

	public boolean isSpectator() {
		return false;
	}

	public boolean shouldRenderAtSqrDistance(double d) {
		return true;
	}

	public void playSound(SoundEvent sound, float volume, float pitch) {
		// Always in the NEUTRAL category; Minecraft asks getSoundSource(), which types such as
		// hostile mobs override.
		if (!silent)
			level.playSound(null, x, y, z, sound, net.minecraft.sounds.SoundSource.NEUTRAL, volume, pitch);
	}

	@Nullable
	public ItemEntity spawnAtLocation(ItemStack stack, float yOffset) {
		if (stack.isEmpty() || level.isClientSide())
			return null;
		ItemEntity item = new ItemEntity(level, x, y + yOffset, z, stack);
		item.setDefaultPickUpDelay();
		level.addFreshEntity(item);
		return item;
	}

	public InteractionResult interact(Player player, InteractionHand hand) {
		return InteractionResult.PASS;
	}

	public void handleEntityEvent(byte id) {
	}

	public void onAddedToLevel() {
	}

	// ---- riding ----
	@Nullable
	public Entity getVehicle() {
		return vehicle;
	}

	public boolean isPassenger() {
		return vehicle != null;
	}

	public Entity getRootVehicle() {
		Entity e = this;
		while (e.vehicle != null)
			e = e.vehicle;
		return e;
	}

	public List<Entity> getPassengers() {
		return List.copyOf(passengers);
	}

	@Nullable
	public Entity getFirstPassenger() {
		return passengers.isEmpty() ? null : passengers.get(0);
	}

	public boolean isVehicle() {
		return !passengers.isEmpty();
	}

	@Nullable
	public LivingEntity getControllingPassenger() {
		return null;
	}

	public boolean startRiding(Entity vehicle) {
		return startRiding(vehicle, false);
	}

	public boolean startRiding(Entity vehicle, boolean force) {
		if (vehicle == this.vehicle || vehicle == this)
			return false;
		for (Entity e = vehicle; e != null; e = e.vehicle)
			if (e == this)
				return false;
		if (!force && !vehicle.canAddPassenger(this))
			return false;
		stopRiding();
		this.vehicle = vehicle;
		vehicle.passengers.add(this);
		vehicle.positionRider(this);
		return true;
	}

	protected boolean canAddPassenger(Entity passenger) {
		return passengers.isEmpty();
	}

	public void stopRiding() {
		if (vehicle != null) {
			vehicle.passengers.remove(this);
			vehicle = null;
		}
	}

	public void ejectPassengers() {
		for (Entity p : getPassengers())
			p.stopRiding();
	}

	public boolean isPassengerOfSameVehicle(Entity other) {
		return getRootVehicle() == other.getRootVehicle();
	}

	// ---- save / load ----
	public CompoundTag saveWithoutId(CompoundTag tag) {
		tag.put("Pos", doubles(x, y, z));
		tag.put("Motion", doubles(deltaMovement.x, deltaMovement.y, deltaMovement.z));
		ListTag rot = new ListTag();
		rot.add(new NumericTag((byte) Tag.TAG_FLOAT, yRot));
		rot.add(new NumericTag((byte) Tag.TAG_FLOAT, xRot));
		tag.put("Rotation", rot);
		tag.putFloat("FallDistance", fallDistance);
		tag.putShort("Fire", (short) remainingFireTicks);
		tag.putBoolean("OnGround", onGround);
		tag.putBoolean("Invulnerable", invulnerable);
		// Writes fewer fields than Minecraft (no Air, CustomName, Glowing or Tags), and the portal
		// cooldown is always 0.
		tag.putInt("PortalCooldown", 0);
		tag.putUUID("UUID", uuid);
		if (noGravity)
			tag.putBoolean("NoGravity", true);
		if (silent)
			tag.putBoolean("Silent", true);
		if (ticksFrozen > 0)
			tag.putInt("TicksFrozen", ticksFrozen);
		if (persistentData != null)
			tag.put("NeoForgeData", persistentData.copy());
		addAdditionalSaveData(tag);
		return tag;
	}

	private static ListTag doubles(double... values) {
		ListTag list = new ListTag();
		for (double v : values)
			list.add(new NumericTag((byte) Tag.TAG_DOUBLE, v));
		return list;
	}

	public void load(CompoundTag tag) {
		ListTag pos = tag.getList("Pos", Tag.TAG_DOUBLE);
		ListTag motion = tag.getList("Motion", Tag.TAG_DOUBLE);
		ListTag rot = tag.getList("Rotation", Tag.TAG_FLOAT);
		// Values are taken as read; Minecraft zeroes any saved motion component beyond ±10 and
		// throws when the position is not finite.
		if (motion.size() == 3)
			deltaMovement = new Vec3(motion.getDouble(0), motion.getDouble(1), motion.getDouble(2));
		if (pos.size() == 3)
			moveTo(pos.getDouble(0), pos.getDouble(1), pos.getDouble(2));
		if (rot.size() == 2) {
			setYRot(rot.getFloat(0));
			setXRot(rot.getFloat(1));
		}
		fallDistance = tag.getFloat("FallDistance");
		remainingFireTicks = tag.getShort("Fire");
		onGround = tag.getBoolean("OnGround");
		invulnerable = tag.getBoolean("Invulnerable");
		if (tag.hasUUID("UUID"))
			uuid = tag.getUUID("UUID");
		noGravity = tag.getBoolean("NoGravity");
		silent = tag.getBoolean("Silent");
		ticksFrozen = tag.getInt("TicksFrozen");
		if (tag.contains("NeoForgeData"))
			persistentData = tag.getCompound("NeoForgeData").copy();
		readAdditionalSaveData(tag);
	}

	public enum RemovalReason {
		KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION
	}
}
