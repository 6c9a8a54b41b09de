package net.mcreator.horrrspvz.entity;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.mcreator.horrrspvz.config.PvzServerConfig;
import net.mcreator.horrrspvz.entity.ai.FollowCarOwnerGoal;
import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.mcreator.horrrspvz.utils.GarlicRepel;
import net.mcreator.horrrspvz.utils.PerkScope;
import net.mcreator.horrrspvz.utils.PlantCardData;
import net.mcreator.horrrspvz.utils.PlantTargeting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.PathNavigationRegion;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.slf4j.Logger;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A rideable plant pot that follows its owner, carries one plant and, depending on mode, kites or
 * closes in on what the plant targets. Steering is server-side only.
 */
public class FlowerpotCarEntity extends PathfinderMob implements GeoEntity {
	/**
	 * A car's variant: each mode has its own name key, model, texture and
	 * entity type. SMART keeps its distance from threats; HOLD engages targets
	 * within its plant's reach; CHARGE closes in on its target.
	 */
	public enum CarMode {
		SMART("entity.horrrs_pvz.smart_flowerpot_car", "geo/flowerpotcar.geo.json", "textures/entities/flowerpotcar_smart.png"),
		HOLD("entity.horrrs_pvz.flowerpot_car.hold", "geo/flowerpotcar.geo.json", "textures/entities/flowerpotcar_hold.png"),
		CHARGE("entity.horrrs_pvz.flowerpot_car", "geo/flowerpotcar_charge.geo.json", "textures/entities/flowerpotcar_charge.png");

		private final String nameKey;
		private final String modelPath;
		private final String texturePath;

		CarMode(String nameKey, String modelPath, String texturePath) {
			this.nameKey = nameKey;
			this.modelPath = modelPath;
			this.texturePath = texturePath;
		}

		public String nameKey() {
			return this.nameKey;
		}

		public ResourceLocation modelResource() {
			return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", this.modelPath);
		}

		public ResourceLocation textureResource() {
			return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", this.texturePath);
		}

		/** Unknown or null names fall back to SMART. */
		public static CarMode byName(@Nullable String name) {
			for (CarMode mode : values()) {
				if (mode.name().equals(name))
					return mode;
			}
			return SMART;
		}

		/** Out-of-range ordinals fall back to SMART. */
		public static CarMode byIndex(int index) {
			CarMode[] all = values();
			// Guards the synced int, which may hold any value.
			return index >= 0 && index < all.length ? all[index] : SMART;
		}

		public EntityType<FlowerpotCarEntity> entityType() {
			return switch (this) {
				case SMART -> HorrrsPvzModEntities.SMART_FLOWERPOT_CAR.get();
				case HOLD -> HorrrsPvzModEntities.HOLD_FLOWERPOT_CAR.get();
				case CHARGE -> HorrrsPvzModEntities.FLOWERPOT_CAR.get();
			};
		}
	}

	/** Synced so the client can pick model and texture from the mode. */
	public static final EntityDataAccessor<Integer> DATA_MODE = SynchedEntityData.defineId(FlowerpotCarEntity.class, EntityDataSerializers.INT);

	/** Plant card items ({@code horrrs_pvz:plantcard}). */
	private static final TagKey<Item> PLANT_CARD = TagKey.create(Registries.ITEM, ResourceLocation.parse("horrrs_pvz:plantcard"));

	private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");

	// Planted plants ride at the pot's rim.
	private static final double POT_RIM_Y = 0.7125;

	// Self-heal: 1 health every REGEN_INTERVAL ticks while damaged and alive,
	// if PvzServerConfig.carSelfHeal() allows it.
	private static final int REGEN_INTERVAL = 40;
	private static final float REGEN_AMOUNT = 1.0F;

	// A car farther than this from its owner (squared; 24 blocks) teleports to a
	// free anchor position beside the owner. Checked every REGEN_INTERVAL
	// alongside self-heal.
	private static final double TELEPORT_DISTANCE_SQR = 24.0 * 24.0;

	// Stall guard for the follow fallback: sampled every STALL_CHECK_INTERVAL.
	// If the car barely moved between two samples (below STALL_MIN_MOVE_SQR)
	// while still out of range of its anchor, it steers straight at the anchor
	// for STALL_DIRECT_TICKS.
	private static final int STALL_CHECK_INTERVAL = 20;
	private static final double STALL_MIN_MOVE_SQR = 0.25;
	private static final int STALL_DIRECT_TICKS = 20;
	private static final double STALL_SPEED = 1.3;
	private static final double STALL_START_SQR = 3.0 * 3.0;

	// Follow slots ring the owner: each car takes one of ANCHOR_SLOTS angles
	// derived from its UUID, so cars spread around the owner.
	private static final double ANCHOR_RADIUS = 1.5;
	private static final int ANCHOR_SLOTS = 8;
	private static final int ANCHOR_TRY_ANGLES = 4;

	private static final Logger LOGGER = LogUtils.getLogger();

	/** The car is steering itself (kiting or engaging) instead of using navigation. */
	private boolean kiting;
	/** Approach toward a target in progress (hysteresis state). */
	private boolean advancing;
	/**
	 * The target the car last saw, so an ownerless advancing car can keep
	 * chasing it for a short while after losing sight of it.
	 */
	@Nullable
	private LivingEntity advanceMemory;

	private int advanceMemoryTick;

	// Combat kiting: keep-away distance bounds, cruise speed and turn rate.
	private static final double KITE_FALLBACK = 1.5;
	private static final double KITE_MAX = 16.0;
	/** Keep-away = 90% of the plant's attack range. */
	private static final double KITE_RANGE_RATIO = 0.9;
	private static final double CRUISE_SPEED = 0.28;
	private static final float KITE_TURN_STEP = 90.0F;
	private static final double CAR_SEPARATION_RADIUS = 1.4;
	private static final double CAR_SEPARATION_WEIGHT = 0.6;
	/** Per-tick velocity added by separation from nearby cars. */
	private static final double CAR_SEPARATION_PUSH = 0.12;
	private static final double CAR_SEPARATION_MAX_SPEED = 0.25;
	/** Leash length to the owner while kiting. */
	private static final double KITE_LEASH = 16.0;
	private static final int KITE_PROBE_DIRS = 16;
	private static final double KITE_PROBE_STEP = KITE_FALLBACK * 1.12;
	private static final double KITE_PROBE_EPS = 0.001;

	// Combat tuning.
	/** Attack range reported for guard plants. */
	private static final double GUARD_ATTACK_RANGE = 1.0;
	/** Charge approach: distance to the target at which the car stops closing. */
	private static final double CHARGE_STOP_DISTANCE = 1.0;
	/** Hysteresis band around CHARGE_STOP_DISTANCE for stopping and resuming. */
	private static final double CHARGE_STOP_INSIDE = 0.3;
	private static final double CHARGE_RESUME_OUTSIDE = 0.7;
	/** Distance over which a charge eases off its speed. */
	private static final double CHARGE_EASE = 0.8;

	/**
	 * Per-tick speed ramp while steering: speed rises by MOVE_ACCEL toward the
	 * wanted speed and falls by MOVE_BRAKE.
	 */
	private static final double MOVE_ACCEL = 0.06;
	private static final double MOVE_BRAKE = 0.12;
	/** Distance past the range over which an advance eases off its speed. */
	private static final double MOVE_EASE = 1.2;
	/** Advance hysteresis: stop at range - ADVANCE_STOP_INSIDE, resume past range + ADVANCE_RESUME_OUTSIDE. */
	private static final double ADVANCE_STOP_INSIDE = 0.35;
	private static final double ADVANCE_RESUME_OUTSIDE = 1.0;
	/** See advanceMemory: how long a lost target is still chased. */
	private static final int ADVANCE_MEMORY_TICKS = 40;

	/** Look yaw speed while engaging. */
	private static final float CHARGE_LOOK_YAW = 30.0F;

	@Nullable
	private UUID ownerUUID;
	private boolean following = true;
	/** Mode used when saved data has none. */
	private final CarMode defaultMode;
	/** Position sampled at the last stall check (null until the first sample). */
	@Nullable
	private Vec3 stallSample;
	/** Remaining ticks of forced direct movement after a stall was detected. */
	private int directTicks;
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/** Vertical path cells a car with a planted plant needs. */
	private static final int PERCEIVED_CELLS = 2;
	/** Headroom a car with a planted plant needs when moving. */
	private static final double PLANTED_CLEARANCE = 2.0;
	private static final double PROBE_LIFT = 0.001;

	public FlowerpotCarEntity(EntityType<? extends FlowerpotCarEntity> type, Level level) {
		this(type, level, CarMode.SMART);
	}

	public FlowerpotCarEntity(EntityType<? extends FlowerpotCarEntity> type, Level level, CarMode defaultMode) {
		super(type, level);
		this.xpReward = 0;
		// Cars never despawn on their own.
		setPersistenceRequired();
		this.defaultMode = defaultMode;
		setMode(defaultMode);
		// Marked as a plant in persistent data.
		getPersistentData().putBoolean("plant", true);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		// Registered as SMART; the constructor then sets the real default mode.
		builder.define(DATA_MODE, CarMode.SMART.ordinal());
	}

	public CarMode getMode() {
		return CarMode.byIndex(this.entityData.get(DATA_MODE));
	}

	public void setMode(CarMode mode) {
		this.entityData.set(DATA_MODE, mode.ordinal());
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.createMobAttributes()
				.add(Attributes.MAX_HEALTH, 20)
				.add(Attributes.ARMOR, 10)
				.add(Attributes.MOVEMENT_SPEED, 0.3)
				.add(Attributes.FOLLOW_RANGE, 32);
	}

	@Override
	protected void registerGoals() {
		this.goalSelector.addGoal(0, new FloatGoal(this));
		this.goalSelector.addGoal(1, new FollowCarOwnerGoal(this));
		this.goalSelector.addGoal(2, new LookAtPlayerGoal(this, Player.class, 6.0F));
		this.goalSelector.addGoal(3, new RandomLookAroundGoal(this));
	}

	@Override
	public void tick() {
		super.tick();
		if (this.level().isClientSide)
			return;
		// Self-heal, then the owner-leash teleport, both on the heal cadence.
		if (this.tickCount % REGEN_INTERVAL == 0) {
			if (PvzServerConfig.carSelfHeal() && this.getHealth() > 0.0F && this.getHealth() < this.getMaxHealth())
				this.heal(REGEN_AMOUNT);
			teleportIfTooFar();
		}
		// Combat steering overrides the navigation following.
		combatKiteTick();
		followFallbackTick();
		carSeparationTick();
	}

	private void combatKiteTick() {
		if (this.level().isClientSide || !this.isAlive())
			return;
		// A car told to stay does not kite.
		if (!this.following) {
			this.kiting = false;
			return;
		}
		// Guard plants always behave as CHARGE, whatever the car's mode.
		CarMode effective = isGuardPlant() ? CarMode.CHARGE : getMode();
		if (effective != CarMode.SMART) {
			engagedTick(effective);
			return;
		}
		// An ownerless planted car first closes in to its keep-away distance.
		if (advanceTowardKiteRange())
			return;
		double keep = keepAwayDistance();
		// The box is a cube, so its corners reach farther than keep; the loop below filters by
		// true distance.
		List<LivingEntity> threats = this.level().getEntitiesOfClass(LivingEntity.class,
				this.getBoundingBox().inflate(keep + 1.0),
				e -> e != this && e.isAlive() && !isPassengerOfSameVehicle(e) && isThreat(e));
		if (threats.isEmpty()) {
			this.kiting = false;
			return;
		}
		// Only threats inside the keep-away distance count.
		List<LivingEntity> active = new ArrayList<>();
		Vec3 flee = Vec3.ZERO;
		LivingEntity nearest = null;
		double nearestDist = Double.MAX_VALUE;
		for (LivingEntity threat : threats) {
			double dist = Math.sqrt(this.distanceToSqr(threat));
			if (dist > keep)
				continue;
			active.add(threat);
			if (dist < nearestDist) {
				nearestDist = dist;
				nearest = threat;
			}
			Vec3 away = this.position().subtract(threat.position());
			// Coincident positions have no direction; +X is used so normalize has a nonzero
			// vector.
			if (away.lengthSqr() < 1.0E-4)
				away = new Vec3(1.0, 0.0, 0.0);
			// Closer threats weigh more in the flee direction.
			flee = flee.add(away.normalize().scale(1.0 / Math.max(dist, 0.5)));
		}
		if (active.isEmpty()) {
			this.kiting = false;
			return;
		}
		this.kiting = true;
		// Prefer a probed direction with ground ahead; otherwise flee straight away.
		Vec3 kite = pickKiteDir(active, flee);
		Vec3 dir = kite != null ? kite : flee.normalize();
		LivingEntity owner = getOwner();
		if (owner != null) {
			double ownerDistSqr = this.distanceToSqr(owner);
			if (ownerDistSqr > KITE_LEASH * KITE_LEASH) {
				// Too far from the owner: stop kiting and look back at the owner.
				this.kiting = false;
				this.getLookControl().setLookAt(owner, 30.0F, 30.0F);
				return;
			}
			// Pull toward the owner, stronger the farther away the owner is.
			if (owner.distanceToSqr(this.position()) > 1.0E-4) {
				// Example: owner 8 blocks away gives strength 0.5, so half the heading points at
				// the owner. Below 5.6 blocks strength floors at 0.35; it never exceeds 0.85,
				// because beyond the leash the method has already returned.
				double strength = Mth.clamp(Math.sqrt(this.distanceToSqr(owner)) / KITE_LEASH, 0.35, 0.85);
				Vec3 mixed = dir.scale(1.0 - strength).add(owner.position().subtract(this.position()).normalize().scale(strength));
				// A near-zero mix keeps the unmixed heading instead of normalizing nothing.
				dir = mixed.lengthSqr() < 1.0E-6 ? dir : mixed.normalize();
			}
		}
		this.getLookControl().setLookAt(nearest, 30.0F, 30.0F);
		Vec3 want = dir;
		// Blend in separation from nearby cars.
		Vec3 sep = separationPush();
		if (sep != null) {
			Vec3 mixed = dir.add(sep.scale(CAR_SEPARATION_WEIGHT));
			if (mixed.lengthSqr() > 1.0E-6)
				want = mixed.normalize();
		}
		// Use the blended direction if it has ground ahead, else the plain one, else the probed one.
		boolean groundAhead = hasGroundAhead(want);
		// Fallback order: blended heading, then plain heading, then the probed one; null means no
		// horizontal push this tick.
		Vec3 push = groundAhead ? want : hasGroundAhead(dir) ? dir : kite;
		if (push != null) {
			rampHorizontally(push, CRUISE_SPEED);
			// Converts the heading to yaw where 0 faces +Z: dir (0, 0, 1) gives atan2 90 minus 90
			// = 0.
			float wantYaw = (float) (Mth.atan2(push.z, push.x) * 180.0 / Mth.PI) - 90.0F;
			float turned = this.getYRot() + Mth.clamp(Mth.wrapDegrees(wantYaw - this.getYRot()),
					-KITE_TURN_STEP, KITE_TURN_STEP);
			this.setYRot(turned);
			this.yBodyRot = turned;
		}
		// Logged every 100 ticks; nearest is non-null here because the active list is non-empty.
		if (this.tickCount % 100 == 0) {
			Vec3 motion = this.getDeltaMovement();
			LOGGER.info("[CAR-KITE] threats={} nearest={} dist={} keep={} pos=({},{}) dir=({},{}) " +
							"ground={} motion=({},{})",
					threats.size(),
					nearest.getType().getDescriptionId(), String.format("%.2f", nearestDist),
					String.format("%.2f", keep),
					String.format("%.2f", this.getX()), String.format("%.2f", this.getZ()),
					String.format("%.2f", dir.x), String.format("%.2f", dir.z),
					groundAhead,
					String.format("%.3f", motion.x), String.format("%.3f", motion.z));
		}
	}

	/**
	 * Probe the ring for directions with ground ahead, then take the one whose
	 * probe point is farthest from every threat; near ties prefer the flee
	 * direction. {@code null} = no direction improves on staying put.
	 */
	@Nullable
	private Vec3 pickKiteDir(List<LivingEntity> active, Vec3 fleePrior) {
		// Threats on opposite sides can cancel the flee vector; then there is no preferred
		// direction for ties.
		Vec3 prior = fleePrior.lengthSqr() > 1.0E-6 ? fleePrior.normalize() : null;
		Vec3 best = null;
		double bestScore = -1.0;
		double bestPrior = -2.0;
		for (int i = 0; i < KITE_PROBE_DIRS; i++) {
			// 16 directions 22.5 degrees apart; i = 0 points along +Z.
			double angle = i * Math.PI * 2.0 / KITE_PROBE_DIRS;
			Vec3 cand = new Vec3(Math.sin(angle), 0.0, Math.cos(angle));
			if (!hasGroundAhead(cand))
				continue;
			Vec3 ahead = this.position().add(cand.scale(KITE_PROBE_STEP));
			double score = Double.MAX_VALUE;
			for (LivingEntity threat : active)
				score = Math.min(score, ahead.distanceTo(threat.position()));
			double priorDot = prior == null ? 0.0 : cand.dot(prior);
			// A candidate wins if clearly farther from threats, or roughly equal and better
			// aligned with the flee direction.
			if (best == null
					|| score > bestScore + KITE_PROBE_EPS
					|| (score > bestScore - KITE_PROBE_EPS && priorDot > bestPrior)) {
				best = cand;
				bestScore = score;
				bestPrior = priorDot;
			}
		}
		if (best == null)
			return null;
		double stay = Double.MAX_VALUE;
		for (LivingEntity threat : active)
			stay = Math.min(stay, Math.sqrt(this.distanceToSqr(threat)));
		// Only move if the best probe point ends up farther from the nearest threat than the car
		// is now; otherwise null lets the caller flee straight away. For example, standing 2.0
		// from a threat with a best probe at 3.1 returns that direction, but a best probe at 1.9
		// returns null.
		return stay < bestScore - KITE_PROBE_EPS ? best : null;
	}

	/**
	 * Keep-away distance: 90% of the plant's attack range, clamped between
	 * KITE_FALLBACK and KITE_MAX; KITE_FALLBACK when there is no range.
	 */
	private double keepAwayDistance() {
		double range = getPlantAttackRange();
		// Example: range 10 gives 9; range 1 gives 0.9, raised to 1.5; range 30 gives 27, capped
		// at 16.
		if (range <= 0.0)
			return KITE_FALLBACK;
		return Mth.clamp(range * KITE_RANGE_RATIO, KITE_FALLBACK, KITE_MAX);
	}

	/**
	 * The target to advance on: the plant's current target, or for an ownerless
	 * advancing car the remembered one within ADVANCE_MEMORY_TICKS.
	 * {@code null} = nothing alive in this level to approach.
	 */
	@Nullable
	private LivingEntity advanceTarget() {
		LivingEntity seen = plantTarget();
		if (seen != null) {
			advanceMemory = seen;
			advanceMemoryTick = this.tickCount;
		}
		// A remembered target is used only by an ownerless car that is already advancing, and only
		// for 40 ticks after the target was last seen.
		LivingEntity target = seen != null ? seen : (getOwner() == null && advancing
				&& advanceMemory != null && this.tickCount - advanceMemoryTick <= ADVANCE_MEMORY_TICKS
				? advanceMemory : null);
		if (target == null || !target.isAlive() || target.level() != this.level())
			return null;
		return target;
	}

	/**
	 * HOLD and CHARGE cars (and guard plants): CHARGE always closes in on the
	 * target; HOLD advances to the plant's attack range, but an owned car only
	 * when the target is already within that range.
	 */
	private void engagedTick(CarMode mode) {
		boolean ownerless = getOwner() == null;
		LivingEntity target = advanceTarget();
		if (target == null) {
			this.advancing = false;
			this.advanceMemory = null;
			this.kiting = false;
			return;
		}
		if (mode == CarMode.CHARGE) {
			takeOverMovement();
			chargeTick(target);
			return;
		}
		double range = getPlantAttackRange();
		if (range <= 0.0) {
			this.advancing = false;
			this.kiting = false;
			return;
		}
		// An owned HOLD car engages only targets already inside the plant's range; it does not
		// chase.
		if (!ownerless && this.distanceToSqr(target) > range * range) {
			// Out of range for an owned car: hand movement back to following.
			this.advancing = false;
			this.kiting = false;
			return;
		}
		takeOverMovement();
		advanceTick(target, range);
	}

	/**
	 * Ownerless planted SMART cars close in on their target until it is within
	 * the keep-away distance. Returns true while this drives the car.
	 */
	private boolean advanceTowardKiteRange() {
		if (getOwner() != null)
			return false;
		if (getPlanted() == null)
			return false;
		double keep = keepAwayDistance();
		if (keep <= 0.0)
			return false;
		LivingEntity target = advanceTarget();
		if (target == null) {
			this.advancing = false;
			this.advanceMemory = null;
			return false;
		}
		// Inside keep-away this returns false so the regular kiting logic takes over.
		if (this.distanceToSqr(target) <= keep * keep)
			return false;
		takeOverMovement();
		advanceTick(target, keep);
		return true;
	}

	/**
	 * Shared advance driver: close to {@code range} with hysteresis, easing off
	 * speed as the gap shrinks.
	 */
	private void advanceTick(LivingEntity target, double range) {
		getLookControl().setLookAt(target, CHARGE_LOOK_YAW, this.getMaxHeadXRot());
		double distance = Math.sqrt(this.distanceToSqr(target));
		// Hysteresis example with range 5: the car stops at 4.65 or closer and resumes beyond 6.0.
		// Between those distances it keeps its previous advancing state, so it does not jitter at
		// the edge.
		if (distance <= range - ADVANCE_STOP_INSIDE)
			this.advancing = false;
		else if (distance > range + ADVANCE_RESUME_OUTSIDE)
			this.advancing = true;
		if (!this.advancing) {
			brakeHorizontally();
			return;
		}
		Vec3 to = target.position().subtract(this.position());
		Vec3 dir = new Vec3(to.x, 0.0, to.z);
		if (dir.lengthSqr() < 1.0E-6) {
			brakeHorizontally();
			return;
		}
		dir = dir.normalize();
		if (!hasGroundAhead(dir)) {
			brakeHorizontally();
			return;
		}
		double gap = Math.max(0.0, distance - range);
		// Full speed until the gap shrinks below MOVE_EASE, then proportionally slower.
		double want = CRUISE_SPEED * Math.min(1.0, gap / MOVE_EASE);
		rampHorizontally(dir, want);
		faceMovement(dir);
	}

	/**
	 * Move horizontally along {@code dir}, ramping the current speed toward
	 * {@code want} by MOVE_ACCEL up or MOVE_BRAKE down per tick. Y is kept.
	 */
	private void rampHorizontally(Vec3 dir, double want) {
		Vec3 velocity = this.getDeltaMovement();
		double have = Math.sqrt(velocity.x * velocity.x + velocity.z * velocity.z);
		// Example: have 0.10, want 0.28 gives 0.16 this tick; have 0.28, want 0 gives 0.16. Only
		// the speed ramps; the heading switches to dir at once.
		double next = have < want ? Math.min(want, have + MOVE_ACCEL) : Math.max(want, have - MOVE_BRAKE);
		setDeltaMovement(dir.x * next, velocity.y, dir.z * next);
	}

	/** Slow horizontal speed by MOVE_BRAKE, stopping when it would reach zero; Y is kept. */
	private void brakeHorizontally() {
		Vec3 velocity = this.getDeltaMovement();
		double have = Math.sqrt(velocity.x * velocity.x + velocity.z * velocity.z);
		double next = have - MOVE_BRAKE;
		if (have < 1.0E-4 || next <= 0.0) {
			setDeltaMovement(0.0, velocity.y, 0.0);
		} else {
			setDeltaMovement(velocity.x / have * next, velocity.y, velocity.z / have * next);
		}
	}

	/** CHARGE approach: close to CHARGE_STOP_DISTANCE of the target with hysteresis. */
	private void chargeTick(LivingEntity target) {
		getLookControl().setLookAt(target, CHARGE_LOOK_YAW, this.getMaxHeadXRot());
		double distance = Math.sqrt(this.distanceToSqr(target));
		// Stops at 0.7 or closer and resumes beyond 1.7; in between the previous state holds.
		if (distance <= CHARGE_STOP_DISTANCE - CHARGE_STOP_INSIDE)
			this.advancing = false;
		else if (distance > CHARGE_STOP_DISTANCE + CHARGE_RESUME_OUTSIDE)
			this.advancing = true;
		if (!this.advancing) {
			brakeHorizontally();
			return;
		}
		Vec3 to = target.position().subtract(this.position());
		Vec3 dir = new Vec3(to.x, 0.0, to.z);
		if (dir.lengthSqr() < 1.0E-6) {
			brakeHorizontally();
			return;
		}
		dir = dir.normalize();
		if (!hasGroundAhead(dir)) {
			brakeHorizontally();
			return;
		}
		double gap = Math.max(0.0, distance - CHARGE_STOP_DISTANCE);
		// Example: gap 0.4 gives 0.28 * 0.5 = 0.14.
		double want = CRUISE_SPEED * Math.min(1.0, gap / CHARGE_EASE);
		rampHorizontally(dir, want);
		faceMovement(dir);
	}

	/** Take over steering from navigation, stopping the current path once. */
	private void takeOverMovement() {
		// The kiting flag marks steering as already taken, so navigation is stopped once per
		// takeover, not every tick.
		if (this.kiting)
			return;
		this.kiting = true;
		getNavigation().stop();
	}

	/** Turn toward the movement direction by at most KITE_TURN_STEP per tick. */
	private void faceMovement(Vec3 dir) {
		float wantYaw = (float) (Mth.atan2(dir.z, dir.x) * 180.0 / Mth.PI) - 90.0F;
		float turned = this.getYRot()
				+ Mth.clamp(Mth.wrapDegrees(wantYaw - this.getYRot()), -KITE_TURN_STEP, KITE_TURN_STEP);
		this.setYRot(turned);
		this.yBodyRot = turned;
	}

	/**
	 * What the planted plant is currently targeting: a pvz plant's own seek
	 * target, falling back to the nearest threat within its seek range; a mob's
	 * attack target otherwise.
	 */
	@Nullable
	public LivingEntity plantTarget() {
		Entity planted = getPlanted();
		if (planted instanceof AbstractPvzPlant plant) {
			LivingEntity target = plant.seekTarget();
			if (target != null)
				return target;
			double seek = plant.seekRange();
			// The nearest-threat fallback applies only to plants with both a positive seek range
			// and a positive engage range.
			if (seek > 0.0 && plant.engageRange() > 0.0)
				return nearestThreat(seek);
			return null;
		}
		return planted instanceof Mob mob ? mob.getTarget() : null;
	}

	/** Nearest threat within {@code radius}. */
	@Nullable
	private LivingEntity nearestThreat(double radius) {
		LivingEntity nearest = null;
		double best = Double.MAX_VALUE;
		for (LivingEntity candidate : this.level().getEntitiesOfClass(LivingEntity.class,
				this.getBoundingBox().inflate(radius),
				e -> e != this && e.isAlive() && !isPassengerOfSameVehicle(e) && isThreat(e))) {
			double dist = this.distanceToSqr(candidate);
			if (dist < best) {
				best = dist;
				nearest = candidate;
			}
		}
		return nearest;
	}

	/** Whether the planted plant's card has the guard perk. */
	public boolean isGuardPlant() {
		Entity planted = getPlanted();
		return planted != null && PerkScope.GUARD.matches(PlantCardData.cardFor(planted));
	}

	private static boolean isThreat(LivingEntity entity) {
		return entity instanceof Monster || entity.getType().is(GarlicRepel.PLANT_ENEMY);
	}

	public boolean isKiting() {
		return this.kiting;
	}

	/** Whether there is a non-air block below the spot 1.5 blocks ahead in {@code dir}. */
	private boolean hasGroundAhead(Vec3 dir) {
		// Rounds down, so a small negative component lands a full block back: dir (-0.2, 0, 0.98)
		// probes x - 1, z + 1.
		BlockPos probe = this.blockPosition().offset(Mth.floor(dir.x * 1.5), -1, Mth.floor(dir.z * 1.5));
		return !this.level().getBlockState(probe).isAir();
	}

	private void followFallbackTick() {
		if (!this.following) {
			this.stallSample = null;
			this.directTicks = 0;
			return;
		}
		Vec3 anchor = followAnchor();
		// Within 3 blocks of the anchor there is no stall to recover from, so sampling restarts.
		if (anchor == null || this.distanceToSqr(anchor) <= STALL_START_SQR) {
			this.stallSample = null;
			this.directTicks = 0;
			return;
		}
		LivingEntity owner = getOwner();
		if (this.tickCount % STALL_CHECK_INTERVAL == 0) {
			// The first sample after a reset is never "stuck", so a stall needs two samples 20
			// ticks apart. Moving less than 0.5 blocks (0.25 squared) between them counts as
			// stuck.
			boolean stuck = this.stallSample != null && this.position().distanceToSqr(this.stallSample) < STALL_MIN_MOVE_SQR;
			this.stallSample = this.position();
			if (stuck)
				this.directTicks = STALL_DIRECT_TICKS;
		}
		if (this.directTicks > 0) {
			this.directTicks--;
			getLookControl().setLookAt(owner, 10.0F, this.getMaxHeadXRot());
			// Drives the move control directly, skipping pathfinding, for the remaining direct
			// ticks.
			getMoveControl().setWantedPosition(anchor.x, anchor.y, anchor.z, STALL_SPEED);
		}
	}

	private void teleportIfTooFar() {
		if (!this.following)
			return;
		LivingEntity owner = getOwner();
		// Needs a live owner in the same level; otherwise the car stays put.
		if (owner == null || !owner.isAlive() || owner.level() != this.level())
			return;
		if (this.distanceToSqr(owner) <= TELEPORT_DISTANCE_SQR)
			return;
		getNavigation().stop();
		Vec3 spot = pickTeleportSpot(owner.position());
		this.teleportTo(spot.x, spot.y, spot.z);
		// Clears leftover velocity so the car does not slide off the teleport spot.
		setDeltaMovement(Vec3.ZERO);
		Vec3 anchor = followAnchor();
		if (anchor != null)
			getNavigation().moveTo(anchor.x, anchor.y, anchor.z, 1.05);
	}

	/** Horizontal direction away from nearby cars, or {@code null} if none are close. */
	@Nullable
	private Vec3 separationPush() {
		List<FlowerpotCarEntity> near = this.level().getEntitiesOfClass(FlowerpotCarEntity.class,
				this.getBoundingBox().inflate(CAR_SEPARATION_RADIUS), e -> e != this && e.isAlive());
		if (near.isEmpty())
			return null;
		Vec3 away = Vec3.ZERO;
		for (FlowerpotCarEntity other : near) {
			Vec3 delta = this.position().subtract(other.position());
			if (delta.x * delta.x + delta.z * delta.z < 1.0E-4) {
				// Stacked cars: split opposite ways along an angle derived from both UUIDs.
				double angle = Math.floorMod(this.getUUID().hashCode() + other.getUUID().hashCode(), 360) * Math.PI / 180.0;
				delta = new Vec3(Math.cos(angle), 0.0, Math.sin(angle)).scale(this.getUUID().compareTo(other.getUUID()));
			}
			double dist = Math.sqrt(delta.x * delta.x + delta.z * delta.z);
			// Example: a car 0.7 away weighs 0.5. The search box can catch cars past the radius at
			// its corners; they are floored at weight 0.05.
			double weight = Mth.clamp(1.0 - dist / CAR_SEPARATION_RADIUS, 0.05, 1.0);
			away = away.add(new Vec3(delta.x, 0.0, delta.z).normalize().scale(weight));
		}
		return away.lengthSqr() < 1.0E-6 ? null : away.normalize();
	}

	private void carSeparationTick() {
		// Separation only nudges cars that are following and not steering themselves.
		if (!this.following || this.kiting)
			return;
		Vec3 sep = separationPush();
		if (sep == null)
			return;
		Vec3 velocity = this.getDeltaMovement();
		double vx = velocity.x + sep.x * CAR_SEPARATION_PUSH;
		double vz = velocity.z + sep.z * CAR_SEPARATION_PUSH;
		double speed = Math.sqrt(vx * vx + vz * vz);
		// Example: a combined speed of 0.5 is scaled by 0.5 down to 0.25.
		if (speed > CAR_SEPARATION_MAX_SPEED) {
			double scale = CAR_SEPARATION_MAX_SPEED / speed;
			vx *= scale;
			vz *= scale;
		}
		setDeltaMovement(vx, velocity.y, vz);
	}

	/** This car's follow slot beside the owner, or {@code null} without a live owner here. */
	@Nullable
	public Vec3 followAnchor() {
		LivingEntity owner = getOwner();
		if (owner != null && owner.isAlive() && owner.level() == this.level())
			return anchorAround(owner.position(), anchorAngle());
		return null;
	}

	private double anchorAngle() {
		// floorMod keeps negative hash codes in 0..7; each slot is 45 degrees, so slot 3 sits at
		// 135 degrees.
		int slot = Math.floorMod(this.getUUID().hashCode(), ANCHOR_SLOTS);
		return slot * (Math.PI * 2.0 / ANCHOR_SLOTS);
	}

	private Vec3 anchorAround(Vec3 center, double angle) {
		return center.add(Math.cos(angle) * ANCHOR_RADIUS, 0.0, Math.sin(angle) * ANCHOR_RADIUS);
	}

	/**
	 * First free slot angle around the owner without another car near it; a
	 * free but crowded slot otherwise; the owner's position as a last resort.
	 */
	private Vec3 pickTeleportSpot(Vec3 ownerPos) {
		double base = anchorAngle();
		Vec3 loose = null;
		for (int i = 0; i < ANCHOR_TRY_ANGLES; i++) {
			// Four candidates 90 degrees apart, starting at this car's own slot angle.
			Vec3 spot = anchorAround(ownerPos, base + i * (Math.PI * 2.0 / ANCHOR_TRY_ANGLES));
			// Moves this car's current box to the candidate spot to test it for block collisions.
			AABB box = this.getBoundingBox().move(spot.subtract(this.position()));
			if (!this.level().noCollision(this, box))
				continue;
			if (!hasCarNear(spot, CAR_SEPARATION_RADIUS))
				return spot;
			// Remembers the first collision-free but crowded spot as a fallback.
			loose = loose != null ? loose : spot;
		}
		// Falls back to the owner's position even though no free slot was found there.
		return loose != null ? loose : ownerPos;
	}

	private boolean hasCarNear(Vec3 spot, double radius) {
		List<FlowerpotCarEntity> near = this.level().getEntitiesOfClass(FlowerpotCarEntity.class,
				this.getBoundingBox().inflate(radius).move(spot.subtract(this.position())), e -> e != this && e.isAlive());
		for (FlowerpotCarEntity other : near) {
			double dx = other.getX() - spot.x;
			double dz = other.getZ() - spot.z;
			if (dx * dx + dz * dz < radius * radius)
				return true;
		}
		return false;
	}

	@Override
	protected PathNavigation createNavigation(Level level) {
		return new GroundPathNavigation(this, level) {
			@Override
			protected PathFinder createPathFinder(int maxVisitedNodes) {
				WalkNodeEvaluator evaluator = new WalkNodeEvaluator() {
					@Override
					public void prepare(PathNavigationRegion region, Mob mob) {
						super.prepare(region, mob);
						// A planted car needs room for the plant on top.
						if (mob instanceof FlowerpotCarEntity car && car.hasPlanted())
							this.entityHeight = Math.max(this.entityHeight, PERCEIVED_CELLS);
					}
				};
				evaluator.setCanPassDoors(true);
				this.nodeEvaluator = evaluator;
				return new PathFinder(evaluator, maxVisitedNodes);
			}
		};
	}

	@Override
	public void move(MoverType type, Vec3 movement) {
		super.move(type, gatePlantedMovement(type, movement));
	}

	/**
	 * Self-movement of a planted car: drop horizontal components that would
	 * push the plant into blocks, trying each axis alone before stopping.
	 */
	private Vec3 gatePlantedMovement(MoverType type, Vec3 movement) {
		if (type != MoverType.SELF || !hasPlanted())
			return movement;
		double dx = movement.x;
		double dz = movement.z;
		if (dx * dx + dz * dz < 1.0E-8)
			return movement;
		// Already wedged: don't make it worse by freezing the car.
		if (!fitsPlanted(Vec3.ZERO))
			return movement;
		if (fitsPlanted(movement))
			return movement;
		if (fitsPlanted(new Vec3(dx, movement.y, 0.0)))
			return new Vec3(dx, movement.y, 0.0);
		if (fitsPlanted(new Vec3(0.0, movement.y, dz)))
			return new Vec3(0.0, movement.y, dz);
		return new Vec3(0.0, movement.y, 0.0);
	}

	private boolean fitsPlanted(Vec3 delta) {
		AABB box = this.getBoundingBox();
		double foot = box.minY;
		if (fitsAt(box, delta.x, delta.z, foot + PROBE_LIFT))
			return true;
		float step = this.maxUpStep();
		// Also try the move lifted by the step height, so a step up onto a block is not rejected
		// as a collision.
		return step > 0.0F && fitsAt(box, delta.x, delta.z, foot + step + PROBE_LIFT);
	}

	private boolean fitsAt(AABB box, double dx, double dz, double bottom) {
		// Probe height is a fixed 2 blocks from the bottom regardless of the car's own height, to
		// leave room for the plant.
		AABB probe = new AABB(box.minX + dx, bottom, box.minZ + dz, box.maxX + dx, bottom + PLANTED_CLEARANCE, box.maxZ + dz);
		return !this.level().getBlockCollisions(this, probe).iterator().hasNext();
	}

	@Override
	public Vec3 getPassengerRidingPosition(Entity passenger) {
		return super.getPassengerRidingPosition(passenger).add(0.0, POT_RIM_Y - this.getBbHeight(), 0.0);
	}

	@Override
	protected boolean canAddPassenger(Entity passenger) {
		// Only one direct passenger; the plant may sit further up the passenger chain.
		return this.getPassengers().isEmpty();
	}

	public boolean hasPlanted() {
		// Walks the whole passenger chain, so a plant riding on something that rides the car still
		// counts.
		for (Entity current = this.getFirstPassenger(); current != null; current = current.getFirstPassenger()) {
			if (current.getType().is(PlantTargeting.PLANTS))
				return true;
		}
		return false;
	}

	/** The car somewhere below {@code entity} in its vehicle chain, if any. */
	@Nullable
	public static FlowerpotCarEntity carOf(@Nullable Entity entity) {
		for (Entity vehicle = entity == null ? null : entity.getVehicle(); vehicle != null; vehicle = vehicle.getVehicle()) {
			if (vehicle instanceof FlowerpotCarEntity car)
				return car;
		}
		return null;
	}

	public double getPlantAttackRange() {
		Entity planted = getPlanted();
		if (planted instanceof LivingEntity living) {
			if (isGuardPlant())
				return GUARD_ATTACK_RANGE;
			if (planted instanceof AbstractPvzPlant plant)
				return plant.engageRange();
			return living.getAttributeValue(Attributes.FOLLOW_RANGE);
		}
		return 0.0;
	}

	@Nullable
	public Entity getPlanted() {
		for (Entity current = this.getFirstPassenger(); current != null; current = current.getFirstPassenger()) {
			if (current.getType().is(PlantTargeting.PLANTS))
				return current;
		}
		return null;
	}

	@Override
	public boolean canBeCollidedWith() {
		return true;
	}

	@Override
	public boolean canCollideWith(Entity other) {
		// Cars never collide with each other; separationPush spaces them instead.
		return other instanceof FlowerpotCarEntity ? false : super.canCollideWith(other);
	}

	@Override
	public boolean isPushable() {
		return false;
	}

	@Override
	public InteractionResult mobInteract(Player player, InteractionHand hand) {
		// Acts on the main hand only, so a single click is not handled twice.
		if (hand != InteractionHand.MAIN_HAND)
			return InteractionResult.PASS;
		ItemStack stack = player.getItemInHand(hand);
		if (stack.is(PLANT_CARD)) {
			// The client only reports success; the server spawns the plant.
			if (this.level().isClientSide)
				return InteractionResult.SUCCESS;
			plantFromCard(player, stack);
			return InteractionResult.SUCCESS;
		}
		if (stack.isEmpty()) {
			// Empty hand toggles following / staying.
			if (!this.level().isClientSide) {
				this.following = !this.following;
				// Clears any leftover path when following resumes.
				if (this.following)
					getNavigation().stop();
				if (player instanceof ServerPlayer serverPlayer) {
					serverPlayer.displayClientMessage(Component.translatable(this.following
							? "message.horrrs_pvz.flowerpot_car.follow" : "message.horrrs_pvz.flowerpot_car.stay",
							this.getName()), true);
				}
			}
			return InteractionResult.sidedSuccess(this.level().isClientSide);
		}
		return InteractionResult.PASS;
	}

	/** Spawns the entity named by the card ({@code <id>_card} -> {@code <id>}) riding this car. */
	private void plantFromCard(Player player, ItemStack card) {
		// One plant per car; the card is kept when a plant is already riding.
		if (hasPlanted())
			return;
		ResourceLocation cardId = BuiltInRegistries.ITEM.getKey(card.getItem());
		String path = cardId.getPath();
		if (!path.endsWith("_card"))
			return;
		ResourceLocation entityId = ResourceLocation.fromNamespaceAndPath(cardId.getNamespace(),
				path.substring(0, path.length() - "_card".length()));
		if (!BuiltInRegistries.ENTITY_TYPE.containsKey(entityId))
			return;
		if (!(this.level() instanceof ServerLevel server))
			return;
		EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(entityId);
		Entity plant = type.spawn(server, BlockPos.containing(this.getX(), this.getY() + 0.6, this.getZ()),
				MobSpawnType.MOB_SUMMONED);
		if (plant == null)
			return;
		plant.startRiding(this, true);
		// Creative players keep the card.
		if (!player.getAbilities().instabuild)
			card.shrink(1);
	}

	@Nullable
	public LivingEntity getOwner() {
		// Resolves only while the owner player is in this level. An offline owner or one in
		// another dimension reads as null, so the car then takes the ownerless paths (advancing on
		// targets, remembered targets).
		return this.ownerUUID == null ? null : this.level().getPlayerByUUID(this.ownerUUID);
	}

	public void setOwner(@Nullable Player player) {
		this.ownerUUID = player == null ? null : player.getUUID();
	}

	public boolean isFollowing() {
		return this.following;
	}

	public void setFollowing(boolean following) {
		this.following = following;
	}

	@Override
	public void addAdditionalSaveData(CompoundTag compound) {
		super.addAdditionalSaveData(compound);
		compound.putBoolean("Following", this.following);
		// Saved by name rather than ordinal, so reordering CarMode does not change the mode of
		// saved cars.
		compound.putString("CarMode", getMode().name());
		if (this.ownerUUID != null)
			compound.putUUID("Owner", this.ownerUUID);
	}

	@Override
	public void readAdditionalSaveData(CompoundTag compound) {
		super.readAdditionalSaveData(compound);
		// Missing keys keep constructor values; a missing mode uses this entity type's default,
		// not SMART.
		if (compound.contains("Following"))
			this.following = compound.getBoolean("Following");
		if (compound.contains("CarMode"))
			setMode(CarMode.byName(compound.getString("CarMode")));
		else
			setMode(this.defaultMode);
		if (compound.contains("Owner"))
			this.ownerUUID = compound.getUUID("Owner");
	}

	@Override
	public Component getName() {
		Component custom = this.getCustomName();
		return custom != null ? custom : Component.translatable(getMode().nameKey());
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		controllers.add(new AnimationController<>(this, "walk", 2, this::walkPredicate));
	}

	private PlayState walkPredicate(AnimationState<FlowerpotCarEntity> state) {
		// Plays the walk loop above 0.01 blocks per tick of horizontal movement.
		boolean moving = this.getDeltaMovement().horizontalDistanceSqr() > 1.0E-4;
		return moving ? state.setAndContinue(WALK) : PlayState.STOP;
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
