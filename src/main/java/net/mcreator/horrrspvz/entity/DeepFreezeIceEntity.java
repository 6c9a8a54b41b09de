/*
 * Places a visual ice entity around a frozen living entity and keeps it in step with that entity
 * on the server. ensureIce creates at most one ice entity per owner nearby, sets its synced side
 * and height from DeepFreeze, and links it to the target by UUID. Each server tick, tick looks the
 * owner up by that UUID, follows its position and resizes the side. It discards itself once the
 * owner is missing, removed or no longer frozen by DeepFreeze.isFrozen. Clients only read the
 * synced size for rendering.
 */
package net.mcreator.horrrspvz.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.mcreator.horrrspvz.utils.DeepFreeze;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * The visual ice block rendered around a deep-frozen entity.
 *
 * <p>Frozenness itself is tracked by {@link DeepFreeze}; this entity only follows its owner and
 * discards itself as soon as that owner is no longer frozen.
 */
public class DeepFreezeIceEntity extends Entity {
	/**
	 * Side and height are synced so the client can size its render and culling box; the owner UUID
	 * is not synced.
	 */
	private static final EntityDataAccessor<Float> DATA_SIDE = SynchedEntityData.defineId(DeepFreezeIceEntity.class, EntityDataSerializers.FLOAT);
	private static final EntityDataAccessor<Float> DATA_ICE_HEIGHT = SynchedEntityData.defineId(DeepFreezeIceEntity.class, EntityDataSerializers.FLOAT);

	private static final String TAG_OWNER = "PvzIceOwner";

	/**
	 * Set only on the server by ensureIce or when loading; it stays null on clients.
	 */
	@Nullable
	private UUID ownerUUID;

	public DeepFreezeIceEntity(EntityType<? extends DeepFreezeIceEntity> type, Level level) {
		super(type, level);
		this.noPhysics = true;
		this.blocksBuilding = false;
		this.setNoGravity(true);
		this.noCulling = true;
	}

	/**
	 * Spawns an ice block for {@code target} unless one owned by it is already nearby. This only
	 * places the visual; it does not freeze the target.
	 */
	public static void ensureIce(LivingEntity target) {
		if (target.level().isClientSide()) return;
		if (!(target.level() instanceof ServerLevel serverLevel)) return;

		// Searches the target's box grown by 0.5 on every side; the ice sits at the target's
		// position, so an existing ice owned by the target falls inside and blocks a duplicate.
		boolean alreadyThere = !serverLevel
				.getEntitiesOfClass(DeepFreezeIceEntity.class, target.getBoundingBox().inflate(0.5),
						iceEntity -> target.getUUID().equals(iceEntity.getOwnerUUID()))
				.isEmpty();
		if (alreadyThere) return;

		DeepFreezeIceEntity ice = new DeepFreezeIceEntity(HorrrsPvzModEntities.DEEP_FREEZE_ICE.get(), serverLevel);
		// The owner is set before the entity is added, so its first tick can resolve the owner
		// rather than discarding at once.
		ice.ownerUUID = target.getUUID();
		ice.setPos(target.getX(), target.getY(), target.getZ());
		ice.setSide(DeepFreeze.iceSide(target));
		ice.setIceHeight(DeepFreeze.ICE_HEIGHT);
		serverLevel.addFreshEntity(ice);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		builder.define(DATA_SIDE, DeepFreeze.ICE_MIN_SIDE);
		builder.define(DATA_ICE_HEIGHT, DeepFreeze.ICE_HEIGHT);
	}

	public float getSide() {
		return this.entityData.get(DATA_SIDE);
	}

	public void setSide(float side) {
		this.entityData.set(DATA_SIDE, side);
	}

	public float getIceHeight() {
		return this.entityData.get(DATA_ICE_HEIGHT);
	}

	public void setIceHeight(float height) {
		this.entityData.set(DATA_ICE_HEIGHT, height);
	}

	@Nullable
	public UUID getOwnerUUID() {
		return this.ownerUUID;
	}

	@Nullable
	private LivingEntity resolveOwner() {
		if (this.ownerUUID == null) return null;
		// Lookup covers only this server level, so an owner in another dimension resolves to null
		// and the ice is discarded.
		if (!(this.level() instanceof ServerLevel serverLevel)) return null;
		Entity owner = serverLevel.getEntity(this.ownerUUID);
		return owner instanceof LivingEntity living ? living : null;
	}

	@Override
	public void tick() {
		super.tick();
		if (this.level().isClientSide()) return;

		LivingEntity owner = this.resolveOwner();
		if (owner == null || owner.isRemoved() || !DeepFreeze.isFrozen(owner)) {
			// The freeze wore off or the owner is gone — the ice goes with it.
			this.discard();
			return;
		}

		this.setPos(owner.getX(), owner.getY(), owner.getZ());
		float side = DeepFreeze.iceSide(owner);
		// The small tolerance avoids writing the synced side every tick when only rounding noise
		// changes.
		if (Math.abs(side - this.getSide()) > 0.0001f) this.setSide(side);
	}

	@Override
	public boolean shouldRenderAtSqrDistance(double distance) {
		return true;
	}

	@Override
	public AABB getBoundingBoxForCulling() {
		// Square footprint centred on x and z, from the feet up to the ice height; for example, a
		// side of 1.0 spans x minus 0.5 to x plus 0.5.
		float half = this.getSide() / 2f;
		return new AABB(this.getX() - half, this.getY(), this.getZ() - half,
				this.getX() + half, this.getY() + this.getIceHeight(), this.getZ() + half);
	}

	@Override
	public boolean shouldBeSaved() {
		// Transient visual; never written to the world save.
		return false;
	}

	@Override
	public boolean isPushable() {
		return false;
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
		// The owner is still read and written in NBT, although shouldBeSaved keeps this entity out
		// of world saves.
		if (tag.hasUUID(TAG_OWNER)) this.ownerUUID = tag.getUUID(TAG_OWNER);
	}

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
		if (this.ownerUUID != null) tag.putUUID(TAG_OWNER, this.ownerUUID);
	}
}
