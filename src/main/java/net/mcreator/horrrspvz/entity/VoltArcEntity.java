package net.mcreator.horrrspvz.entity;

import java.util.List;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Short-lived chain-lightning visual. A zero-size, immovable entity that carries synced
 * endpoint data and a shape seed, so every client derives the same arcs via
 * {@link #shapeSeedAt(int)}. It is removed after {@link #LIFETIME} ticks and never saved.
 */
public class VoltArcEntity extends Entity {

	/** Ticks the arc remains in the world. */
	public static final int LIFETIME = 2;

	private static final EntityDataAccessor<Float> DATA_FROM_X =
			SynchedEntityData.defineId(VoltArcEntity.class, EntityDataSerializers.FLOAT);
	private static final EntityDataAccessor<Float> DATA_FROM_Y =
			SynchedEntityData.defineId(VoltArcEntity.class, EntityDataSerializers.FLOAT);
	private static final EntityDataAccessor<Float> DATA_FROM_Z =
			SynchedEntityData.defineId(VoltArcEntity.class, EntityDataSerializers.FLOAT);
	private static final EntityDataAccessor<Float> DATA_TO_X =
			SynchedEntityData.defineId(VoltArcEntity.class, EntityDataSerializers.FLOAT);
	private static final EntityDataAccessor<Float> DATA_TO_Y =
			SynchedEntityData.defineId(VoltArcEntity.class, EntityDataSerializers.FLOAT);
	private static final EntityDataAccessor<Float> DATA_TO_Z =
			SynchedEntityData.defineId(VoltArcEntity.class, EntityDataSerializers.FLOAT);
	private static final EntityDataAccessor<Integer> DATA_SEED =
			SynchedEntityData.defineId(VoltArcEntity.class, EntityDataSerializers.INT);

	public VoltArcEntity(EntityType<? extends VoltArcEntity> type, Level level) {
		super(type, level);
		this.noPhysics = true;
		this.blocksBuilding = false;
		this.setNoGravity(true);
		this.noCulling = true;
	}

	/**
	 * Spawns an arc from {@code from} to {@code to} (centred between them), with a fresh
	 * shape seed, into {@code level}.
	 */
	public static void spawn(ServerLevel level, Vec3 from, Vec3 to) {
		VoltArcEntity arc = new VoltArcEntity(HorrrsPvzModEntities.VOLT_ARC.get(), level);
		Vec3 mid = from.add(to).scale(0.5);
		arc.moveTo(mid.x, mid.y, mid.z, 0.0F, 0.0F);
		arc.setEndpoints(from, to);
		arc.entityData.set(DATA_SEED, level.random.nextInt());
		level.addFreshEntity(arc);
	}

	/** Sets the arc's two endpoints. The client decodes these for rendering. */
	public void setEndpoints(Vec3 from, Vec3 to) {
		this.entityData.set(DATA_FROM_X, (float) from.x);
		this.entityData.set(DATA_FROM_Y, (float) from.y);
		this.entityData.set(DATA_FROM_Z, (float) from.z);
		this.entityData.set(DATA_TO_X, (float) to.x);
		this.entityData.set(DATA_TO_Y, (float) to.y);
		this.entityData.set(DATA_TO_Z, (float) to.z);
	}

	/** The arc's start endpoint (client-readable for rendering). */
	public Vec3 getFrom() {
		return new Vec3(this.entityData.get(DATA_FROM_X), this.entityData.get(DATA_FROM_Y),
				this.entityData.get(DATA_FROM_Z));
	}

	/** The arc's end endpoint (client-readable for rendering). */
	public Vec3 getTo() {
		return new Vec3(this.entityData.get(DATA_TO_X), this.entityData.get(DATA_TO_Y),
				this.entityData.get(DATA_TO_Z));
	}

	/** Shared shape seed — synced so every client derives the same arcs. */
	public int getSeed() {
		return this.entityData.get(DATA_SEED);
	}

	/** Deterministic per-tick shape seed all clients share. */
	public long shapeSeedAt(int age) {
		return getSeed() * 0x9E3779B97F4A7C15L + age * 0x2545F4914F6CDD1DL;
	}

	/** Client-only cached arc segments for the current {@code clientBeamsTick}. */
	private List<Vec3> clientBeams;
	/** Client-only: which tick the cached arc was built for. */
	private int clientBeamsTick = Integer.MIN_VALUE;

	public List<Vec3> getClientBeams() {
		return this.clientBeams;
	}

	public int getClientBeamsTick() {
		return this.clientBeamsTick;
	}

	public void setClientBeams(int tick, List<Vec3> beams) {
		this.clientBeamsTick = tick;
		this.clientBeams = beams;
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		builder.define(DATA_FROM_X, 0.0F);
		builder.define(DATA_FROM_Y, 0.0F);
		builder.define(DATA_FROM_Z, 0.0F);
		builder.define(DATA_TO_X, 0.0F);
		builder.define(DATA_TO_Y, 0.0F);
		builder.define(DATA_TO_Z, 0.0F);
		builder.define(DATA_SEED, 0);
	}

	@Override
	public void tick() {
		super.tick();
		// Auto-remove once LIFETIME ticks elapse.
		if (!this.level().isClientSide() && this.tickCount >= LIFETIME)
			this.discard();
	}

	@Override
	public boolean shouldBeSaved() {
		return false;
	}

	@Override
	public boolean shouldRenderAtSqrDistance(double distance) {
		return true; // rendered at any distance
	}

	@Override
	public boolean isPushable() {
		return false;
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
		// Never persisted, so nothing is re-read.
	}

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
		// Never persisted; the arc is short-lived.
	}
}
