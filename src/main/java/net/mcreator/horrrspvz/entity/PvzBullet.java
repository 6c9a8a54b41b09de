package net.mcreator.horrrspvz.entity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.mcreator.horrrspvz.init.HorrrsPvzModParticleTypes;
import net.mcreator.horrrspvz.particle.BulletShatterParticleOptions;
import net.mcreator.horrrspvz.procedures.PeaBulletWorkProcedure;
import net.mcreator.horrrspvz.utils.DeepFreeze;
import net.mcreator.horrrspvz.utils.PlantPerk;
import net.mcreator.horrrspvz.utils.PlantPerks;
import net.mcreator.horrrspvz.utils.PlantTargeting;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ProjectileDeflection;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Shared projectile mechanics for plant-fired bullets: pierce, glow, perk
 * rolls, apex lightning, homing and impact effects.
 */
public abstract class PvzBullet extends AbstractArrow {
	/**
	 * This key must exist in the damage type registry, because getHolderOrThrow below throws when
	 * it is missing.
	 */
	public static final ResourceKey<DamageType> BULLET_DAMAGE_TYPE = ResourceKey.create(Registries.DAMAGE_TYPE,
			ResourceLocation.parse("horrrs_pvz:bullet"));

	/** Damage multiplier for a lightning-charged bullet. */
	public static final float LIGHTNING_DAMAGE_MULTIPLIER = 2.0F;
	/** Seconds a lightning-charged hit sets the target on fire. */
	public static final float LIGHTNING_FIRE_SECONDS = 5.0F;

	// ── Lightning Storm ────────────────────────────────────────────────────────
	// A lobbed bullet crossing its apex may be struck by lightning from a small
	// cloud that forms above it.
	/** How far above the bullet the little cloud condenses. */
	private static final double CLOUD_HEIGHT = 9.0;
	/** Cloud core — dense, tight puffs. */
	private static final int CLOUD_CORE_COUNT = 9;
	private static final double CLOUD_CORE_RADIUS = 0.9;
	private static final double CLOUD_CORE_FLAT = 0.28;
	/** Cloud rim — sparser puffs spread wider. */
	private static final int CLOUD_RIM_COUNT = 14;
	private static final double CLOUD_RIM_RADIUS = 2.3;
	private static final double CLOUD_RIM_FLAT = 0.45;
	/** Extra arcs besides the main one. */
	private static final int ARC_BRANCHES = 2;
	private static final float SELF_GLOW_SECONDS = 30.0F;

	private static final EntityDataAccessor<Integer> DATA_GLOW = SynchedEntityData.defineId(PvzBullet.class,
			EntityDataSerializers.INT);
	private static final EntityDataAccessor<Byte> DATA_PIERCE = SynchedEntityData.defineId(PvzBullet.class,
			EntityDataSerializers.BYTE);
	/** Whether Tracking Star (PlantPerk.TRACKING_STAR) was rolled for this bullet. */
	private static final EntityDataAccessor<Boolean> DATA_TRACKING = SynchedEntityData.defineId(PvzBullet.class,
			EntityDataSerializers.BOOLEAN);
	/** Overlimit's unlimited pierce (PlantPerk.OVERLIMIT). */
	private static final EntityDataAccessor<Boolean> DATA_PIERCE_INFINITE = SynchedEntityData.defineId(PvzBullet.class,
			EntityDataSerializers.BOOLEAN);
	/** Tracking Star holds a straight line until it has flown this far, then
	 *  turns toward the nearest target. */
	private static final double TRACKING_TURN_DISTANCE = 3.0;
	/** Tracking Star looks this far around it for a target. */
	private static final double TRACKING_RANGE = 24.0;
	/** Blocks flown so far, for Tracking Star. */
	private double traveled;
	/** Tracking Star turns only once. */
	private boolean homingTurned;
	/** Tracking Star is rolled only once per bullet. */
	private boolean trackingRolled;
	/** Horizontal knockback force set by the shooter. */
	private int knockback;
	/** When false, entity hits fall back to the vanilla arrow behaviour (see setDirectDamage). */
	private boolean directDamage = true;
	/** Knockback is applied only when enabled. */
	private boolean vanillaKnockback = false;

	public static final ItemStack PICKUP_PLACEHOLDER = new ItemStack(Items.ARROW);

	/** Enables knockback in {@link #doKnockback}. */
	public void setVanillaKnockback(boolean value) {
		vanillaKnockback = value;
	}
	/**
	 * Set when the bullet was struck by lightning at its apex. A charged shot
	 * hits harder and sets its target on fire (see {@link #onHitEntity}).
	 */
	private boolean lightningCharged = false;

	public boolean isLightningCharged() {
		return lightningCharged;
	}

	/** Apex lightning is checked only once per bullet. */
	private boolean passedApex = false;
	/** Last tick's vertical speed, or NaN before the first tick, to spot the turn. */
	private double lastVerticalSpeed = Double.NaN;
	/** A bullet summons at most one satellite beam (see {@link #summonSkyBeam}). */
	private boolean skyBeamSummoned;

	protected PvzBullet(EntityType<? extends AbstractArrow> type, Level level) {
		super(type, level);
	}

	protected PvzBullet(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level,
			ItemStack pickup, @Nullable ItemStack source) {
		super(type, x, y, z, level, pickup, source);
	}

	protected PvzBullet(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level,
			ItemStack pickup, @Nullable ItemStack source) {
		super(type, shooter, level, pickup, source);
	}

	@Override
	protected ItemStack getDefaultPickupItem() {
		return new ItemStack(Items.ARROW);
	}

	// ── Turbo Pea ──────────────────────────────────────────────────────────────
	// A rolled bullet glows and deals extra damage with its own damage type.

	/** Damage type used by turbo bullets. */
	public static final ResourceKey<DamageType> TURBO_PEA_DAMAGE_TYPE = ResourceKey.create(Registries.DAMAGE_TYPE,
			ResourceLocation.parse("horrrs_pvz:turbo_pea"));

	/** Turbo Pea's glow duration in seconds. */
	private static final float TURBO_GLOW_SECONDS = 30.0F;
	/** Damage multiplier for turbo bullets. */
	public static final float TURBO_DAMAGE_MULTIPLIER = 2.0F;
	/** Damage multiplier for Hellfire Cannon bullets. */
	public static final float HELLFIRE_DAMAGE_MULTIPLIER = 2.0F;
	/** Share of a Hellfire Cannon bullet's damage that its fire cross splashes. */
	public static final float HELLFIRE_SPLASH_RATIO = 0.25F;
	/** The bullet's glow colour, one of the GLOW_ constants; 0 is none. */
	private static final EntityDataAccessor<Integer> DATA_GLOW_COLOR = SynchedEntityData.defineId(PvzBullet.class,
			EntityDataSerializers.INT);
	/** No glow. */
	public static final int GLOW_NONE = 0;
	/** Lightning-struck bullets. */
	public static final int GLOW_BLUE = 1;
	/** Turbo Pea: green. */
	public static final int GLOW_GREEN = 2;
	/** Yellow. */
	public static final int GLOW_YELLOW = 3;
	/** Sun yellow. */
	public static final int GLOW_SUN_YELLOW = 4;
	/** Deep Freeze bullets. */
	public static final int GLOW_FREEZE = 5;
	/** Hellfire Cannon bullets. */
	public static final int GLOW_HELLFIRE = 6;
	protected static final float SUN_GLOW_SECONDS = 30.0F;
	/** Rolled Turbo Pea identity. */
	private boolean turboPea = false;
	/** Rolled Deep Freeze identity. */
	private boolean deepFreezeBullet = false;
	/** Rolled Hellfire Cannon identity. */
	private boolean hellfireBullet = false;

	// ── Overlimit ──────────────────────────────────────────────────────────────
	// Unlimited piercing, a guaranteed Turbo roll and one extra bullet on each
	// side of the shot.
	/** Side bullets fly this far off each side of centre. */
	private static final double OVERLIMIT_SIDE_GAP = 0.5;
	/** Side bullets never spawn their own side bullets. */
	private boolean overlimitSide;
	/** The side volley is spawned at most once per bullet. */
	private boolean overlimitVolleySpawned;

	/** Marks this bullet as a Turbo Pea. Idempotent. */
	public void markTurboPea() {
		if (level().isClientSide)
			return;
		this.turboPea = true;
		// Glow green for 30 seconds.
		entityData.set(DATA_GLOW, 600);
		entityData.set(DATA_GLOW_COLOR, GLOW_GREEN);
	}

	public boolean isTurboPea() {
		return turboPea;
	}

	/**
	 * Rolls Turbo Pea for a newly fired bullet from the shooter's perks.
	 */
	public static void markTurboIfRolled(PvzBullet bullet, Entity shooter) {
		if (bullet.level().isClientSide) return;
		if (!(shooter instanceof LivingEntity plant)) return;
		List<PlantPerk> perks = PlantPerks.of(plant);
		int level = PlantPerks.turboLevel(perks);
		double chance = PlantPerk.TURBO_PEA.turboChance(level);
		// Overlimit adds 1.0, which the clamp below caps at 1.0. nextDouble() is always below 1.0,
		// so the roll always succeeds.
		if (perks.contains(PlantPerk.OVERLIMIT)) chance += 1.0; // Overlimit guarantees turbo
		chance = Math.min(1.0, chance);
		// A zero chance returns before drawing, so no random number is used.
		if (chance <= 0.0 || bullet.random.nextDouble() >= chance) return;
		bullet.markTurboPea();
	}

	/**
	 * Spawns one bullet on each side of this one when the owner has Overlimit.
	 * Side bullets never spawn a volley themselves.
	 */
	private void spawnOverlimitVolley() {
		if (level().isClientSide || overlimitSide || overlimitVolleySpawned)
			return;
		// Set before the owner and perk checks, so the volley is decided on the first tick only. A
		// bullet with no Overlimit owner at that moment never gets one later.
		overlimitVolleySpawned = true;
		if (!(getOwner() instanceof LivingEntity plant))
			return;
		if (!PlantPerks.of(plant).contains(PlantPerk.OVERLIMIT))
			return;
		Vec3 motion = getDeltaMovement();
		Vec3 flat = new Vec3(motion.x, 0, motion.z);
		// A bullet moving straight up or down has no horizontal heading to offset from, so it gets
		// no side bullets. Because the flag is already set, this is never retried.
		if (flat.lengthSqr() < 1.0E-6)
			return; // no horizontal direction to offset from
		// (-z, x) turns the heading 90 degrees in the horizontal plane. For example, motion (1, 0,
		// 0) gives side (0, 0, 0.5), so the side bullets start at z - 0.5 and z + 0.5.
		Vec3 side = new Vec3(-flat.z, 0, flat.x).normalize().scale(OVERLIMIT_SIDE_GAP);
		spawnOverlimitSide(side.scale(-1));
		spawnOverlimitSide(side);
	}

	/**
	 * Spawns a copy of this bullet — owner, pierce, tracking, glow, rolled
	 * identities, damage and knockback — shifted sideways by the offset.
	 */
	private void spawnOverlimitSide(Vec3 offset) {
		// Only a created entity that is a PvzBullet is set up and added; anything else is dropped.
		var next = getType().create(level());
		if (next instanceof PvzBullet bullet) {
			// Both flags are set before the side bullet ever ticks, so it can never start a volley
			// of its own.
			bullet.overlimitSide = true;
			bullet.overlimitVolleySpawned = true;
			bullet.setOwner(getOwner());
			// These copies must come after setOwner, which recomputes pierce and Overlimit from
			// the owner's perks and rolls Tracking Star. Copying afterwards makes the side bullet
			// match this one rather than rolling anew.
			bullet.entityData.set(DATA_PIERCE, entityData.get(DATA_PIERCE));
			bullet.entityData.set(DATA_PIERCE_INFINITE, entityData.get(DATA_PIERCE_INFINITE));
			bullet.entityData.set(DATA_TRACKING, entityData.get(DATA_TRACKING));
			bullet.entityData.set(DATA_GLOW, entityData.get(DATA_GLOW));
			bullet.entityData.set(DATA_GLOW_COLOR, entityData.get(DATA_GLOW_COLOR));
			bullet.turboPea = turboPea;
			bullet.deepFreezeBullet = deepFreezeBullet;
			bullet.hellfireBullet = hellfireBullet;
			bullet.setBaseDamage(getBaseDamage());
			bullet.setKnockback(knockback);
			bullet.vanillaKnockback = vanillaKnockback;
			bullet.directDamage = directDamage;
			bullet.setSilent(isSilent());
			// The offset is horizontal only; the side bullet starts at this bullet's height.
			bullet.setPos(getX() + offset.x, getY(), getZ() + offset.z);
			bullet.setYRot(getYRot());
			bullet.setXRot(getXRot());
			// Same motion and rotation, so the three bullets fly parallel.
			bullet.setDeltaMovement(getDeltaMovement());
			level().addFreshEntity(bullet);
		}
	}

	/** Marks this bullet as a Deep Freeze bullet. Idempotent. */
	public void markDeepFreezeBullet() {
		if (level().isClientSide)
			return;
		this.deepFreezeBullet = true;
		entityData.set(DATA_GLOW, 600);
		entityData.set(DATA_GLOW_COLOR, GLOW_FREEZE);
	}

	public boolean isDeepFreezeBullet() {
		return deepFreezeBullet;
	}

	/** Rolls Deep Freeze for a newly fired bullet. */
	public static void markDeepFreezeIfRolled(PvzBullet bullet, Entity shooter) {
		if (bullet.level().isClientSide) return;
		if (!(shooter instanceof LivingEntity plant)) return;
		if (!DeepFreeze.rollsDeepFreeze(plant, bullet.random)) return;
		bullet.markDeepFreezeBullet();
	}

	/** Marks this bullet as a Hellfire Cannon bullet. Idempotent. */
	public void markHellfireBullet() {
		if (level().isClientSide)
			return;
		this.hellfireBullet = true;
		entityData.set(DATA_GLOW, 600);
		entityData.set(DATA_GLOW_COLOR, GLOW_HELLFIRE);
	}

	public boolean isHellfireBullet() {
		return hellfireBullet;
	}

	/** Rolls Hellfire Cannon for a newly fired bullet. */
	public static void markHellfireIfRolled(PvzBullet bullet, Entity shooter) {
		if (bullet.level().isClientSide) return;
		if (!(shooter instanceof LivingEntity plant)) return;
		List<PlantPerk> perks = PlantPerks.of(plant);
		int level = PlantPerks.level(perks, PlantPerk.HELLFIRE_CANNON);
		double chance = PlantPerk.HELLFIRE_CANNON.hellfireChance(level);
		if (chance <= 0.0 || bullet.random.nextDouble() >= chance) return;
		bullet.markHellfireBullet();
	}

	/** Applies Deep Freeze to a hit target if this bullet rolled it. */
	protected void applyDeepFreezeIfMarked(LivingEntity target) {
		if (deepFreezeBullet && !level().isClientSide)
			DeepFreeze.applyRolled(target);
	}

	/** Sets the glow colour without touching the timer; the timed version is
	 *  {@link #markGlow}. */
	public void setGlowColor(int color) {
		if (level().isClientSide) return;
		entityData.set(DATA_GLOW_COLOR, color);
	}

	/** Sets the glow timer and colour; a non-positive duration clears the colour. */
	public void markGlow(int color, float seconds) {
		if (level().isClientSide) return;
		// Seconds become ticks at 20 per second. For example, 1.5 s gives 30 ticks, and a negative
		// duration gives 0.
		entityData.set(DATA_GLOW, Math.max(0, (int) (seconds * 20.0F)));
		entityData.set(DATA_GLOW_COLOR, seconds > 0.0F ? color : GLOW_NONE);
	}

	/** The current glow colour, one of the GLOW_ constants. */
	public int getGlowColor() {
		return entityData.get(DATA_GLOW_COLOR);
	}

	/**
	 * Copies the Turbo Pea state to a bullet fired from this one; a turbo
	 * follow-up glows yellow for 30 seconds.
	 */
	public void copyTurboStateTo(PvzBullet next) {
		// Copied even when false, so a non-turbo source also clears the flag on the follow-up.
		next.turboPea = turboPea;
		if (!turboPea) return;
		next.entityData.set(DATA_GLOW, 600);
		next.entityData.set(DATA_GLOW_COLOR, GLOW_YELLOW);
	}

	/** Pierce state carried between bullets: budget, whether it is unlimited,
	 *  hits made so far and the entities already hit. */
	public record PierceSnapshot(byte budget, boolean infinite, int hits, @Nullable Set<UUID> hitIds) {
	}

	/** Captures the pierce state so a follow-up bullet can continue it instead
	 *  of starting with a fresh budget. */
	public PierceSnapshot snapshotPierce() {
		// The id set is copied, so later hits on either bullet never change the other's set.
		return new PierceSnapshot(entityData.get(DATA_PIERCE), entityData.get(DATA_PIERCE_INFINITE),
				piercedHits, piercedIds == null ? null : new HashSet<>(piercedIds));
	}

	/** Restore a {@link #snapshotPierce()} onto a continuation of the shot. */
	public void applyPierceSnapshot(@Nullable PierceSnapshot snapshot) {
		// A null snapshot leaves the bullet's own pierce state as setOwner set it.
		if (snapshot == null) return;
		entityData.set(DATA_PIERCE, snapshot.budget());
		entityData.set(DATA_PIERCE_INFINITE, snapshot.infinite());
		piercedHits = snapshot.hits();
		// The snapshot's set is copied again, so one snapshot can be applied to several bullets
		// without them sharing a set.
		piercedIds = snapshot.hitIds() == null ? null : new HashSet<>(snapshot.hitIds());
	}

	public void setKnockback(int force) {
		this.knockback = force;
	}

	public void setDirectDamage(boolean value) {
		directDamage = value;
	}

	/**
	 * Only living entities that a projectile can hit are hit; plants and
	 * entities already pierced are passed through.
	 */
	protected final boolean canHitEntity(Entity entity) {
		if (entity instanceof LivingEntity living && living.canBeHitByProjectile()) {
			// Entities tagged "plant" in their persistent data are never hit, whoever fired.
			if (living.getPersistentData().getBoolean("plant"))
				return false;
			// Skips entities this bullet has already hit, so a piercing bullet hits each entity
			// once even while still inside it on later ticks.
			return piercedIds == null || !piercedIds.contains(living.getUUID());
		}
		return false;
	}

	@Override
	protected EntityHitResult findHitEntity(Vec3 from, Vec3 to) {
		EntityHitResult hit = super.findHitEntity(from, to);
		if (hit != null)
			return hit;

		// Also catch targets the bullet already starts inside of.
		return findPointBlankHit(from, to);
	}

	@Nullable
	private EntityHitResult findPointBlankHit(Vec3 from, Vec3 to) {
		Vec3 delta = to.subtract(from);
		// Without movement there is no flight direction to test candidates against.
		if (delta.lengthSqr() < 1.0E-8)
			return null;

		Vec3 direction = delta.normalize();
		// The search box and each candidate's shell use the same 0.3 inflation. Only entities
		// whose inflated box actually contains the start point can pass the candidate check.
		AABB tolerance = new AABB(from, from).inflate(POINT_BLANK_INFLATE);
		Entity bestTarget = null;
		double bestDistance = Double.MAX_VALUE;
		for (Entity candidate : level().getEntities(this, tolerance, this::canHitEntity)) {
			if (!isPointBlankCandidate(candidate, from, direction))
				continue;

			double distance = candidate.distanceToSqr(from);
			if (distance < bestDistance) {
				bestDistance = distance;
				bestTarget = candidate;
			}
		}

		return bestTarget == null ? null : new EntityHitResult(bestTarget);
	}

	private boolean isPointBlankCandidate(Entity candidate, Vec3 from, Vec3 direction) {
		AABB shell = candidate.getBoundingBox().inflate(POINT_BLANK_INFLATE);
		if (!shell.contains(from))
			return false;

		// The box must still lie ahead of the bullet along its flight.
		Vec3 farthestAxisPoint = boxFarthestAlong(shell, direction);
		// The box corner farthest along the flight is taken. If even that corner lies behind the
		// start point, the whole box is behind the bullet. For example, flying +x with the shell's
		// maxX below from.x.
		if (farthestAxisPoint.subtract(from).dot(direction) < 0.0)
			return false;

		// Never hit anything riding the same vehicle as the owner.
		Entity owner = getOwner();
		// An entity riding nothing is its own root vehicle, so this also excludes the owner
		// itself.
		if (owner != null && candidate.getRootVehicle() == owner.getRootVehicle())
			return false;

		return true;
	}

	private static Vec3 boxFarthestAlong(AABB box, Vec3 direction) {
		return new Vec3(
				direction.x >= 0.0 ? box.maxX : box.minX,
				direction.y >= 0.0 ? box.maxY : box.minY,
				direction.z >= 0.0 ? box.maxZ : box.minZ);
	}

	private static final double POINT_BLANK_INFLATE = 0.3;

	/** Default impact shard burst. */
	private static final int IMPACT_SHARD_COUNT = 8;
	private static final double IMPACT_SHARD_SPEED = 0.0;
	private static final double IMPACT_SHARD_SPREAD = 0.0;
	/** Shard burst for melon bullets. */
	public static final int MELON_SHARD_COUNT = 32;
	public static final double MELON_SHARD_SPREAD = 0.75;
	/** Prefix of the per-bullet shard texture id. */
	private static final String SHATTER_TEXTURE_PREFIX = "bullet_shatter_";
	private static final double ENTITY_HIT_INFLATION = 0.3;

	/**
	 * Scatters single puffs in a flattened disc of the given radius around
	 * the anchor point.
	 */
	private void puffCloud(ServerLevel level, ParticleOptions puff, double ax, double ay, double az,
			int count, double radius, double flatten) {
		for (int i = 0; i < count; i++) {
			// The radius is drawn uniformly, not by area, so puffs crowd toward the anchor.
			double r = radius * random.nextDouble();
			double theta = random.nextDouble() * Math.PI * 2;
			double x = ax + r * Math.cos(theta);
			double z = az + r * Math.sin(theta);
			// Height varies within plus or minus the flatten amount, which keeps the cloud a thin
			// disc.
			double y = ay + (random.nextDouble() * 2 - 1) * flatten;
			// One particle with zero spread and speed lands exactly at the computed point.
			level.sendParticles(puff, x, y, z, 1, 0, 0, 0, 0);
		}
	}

	/** Draws a lightning arc between two points. */
	private void spawnArc(ServerLevel level, double ax, double ay, double az,
			double bx, double by, double bz) {
		VoltArcEntity.spawn(level, new Vec3(ax, ay, az), new Vec3(bx, by, bz));
	}

	/** Makes this bullet glow blue for 30 seconds. */
	public void markGlowing() {
		if (level().isClientSide) return;
		entityData.set(DATA_GLOW, 600);
		entityData.set(DATA_GLOW_COLOR, GLOW_BLUE);
	}

	/** Colour of the satellite beam this bullet summons; 0 summons none. */
	protected int beamColor() { return 0; }

	/** Effect id passed to the summoned satellite beam. */
	protected byte beamEffect() { return 0; }

	/**
	 * Summons a satellite beam at an impact point when the bullet has a beam
	 * colour and its owner has the sky beam perk. At most once per bullet.
	 */
	private void summonSkyBeam(double x, double y, double z) {
		if (level().isClientSide) return;
		if (skyBeamSummoned) return;
		int color = beamColor();
		if (color == 0) return;
		if (!(getOwner() instanceof LivingEntity plant)) return;
		if (PlantPerks.skyBeamLevel(PlantPerks.of(plant)) <= 0) return;
		var satellite = new SatelliteBeamEntity(level(), plant, x, y, z);
		satellite.setColor(color);
		// The beam takes the bullet's base damage, without the lightning, turbo or hellfire
		// multipliers.
		satellite.setBeamDamage((float) getBaseDamage());
		satellite.setBeamEffect(beamEffect());
		level().addFreshEntity(satellite);
		// Set only once a beam is actually spawned. A failed check above leaves later impacts free
		// to try again.
		skyBeamSummoned = true;
	}

	/**
	 * Bullet damage attributed to the owner, or to the bullet itself when it
	 * has no owner.
	 */
	protected DamageSource bulletDamageSource() {
		Entity owner = getOwner();
		return new DamageSource(
				damageSources().damageTypes.getHolderOrThrow(BULLET_DAMAGE_TYPE),
				this,
				owner != null ? owner : this);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		builder.define(DATA_GLOW, 0);
		builder.define(DATA_GLOW_COLOR, GLOW_NONE);
		builder.define(DATA_PIERCE, (byte) 0);
		builder.define(DATA_TRACKING, false);
		builder.define(DATA_PIERCE_INFINITE, false);
	}

	/** Glow ticks left on this bullet. */
	public int getGlowTicks() {
		return entityData.get(DATA_GLOW);
	}

	/** Entities this bullet type pierces without perks. */
	protected int basePierceCount() {
		return 0;
	}

	/** Extra entities this shot can pierce. */
	public final int pierceBudget() {
		return entityData.get(DATA_PIERCE);
	}

	/** Whether the bullet continues after the current hit; an unlimited
	 *  budget (Overlimit) always does. */
	private boolean hasPierceLeft() {
		// piercedHits is already counted for the current hit when this runs, so the budget counts
		// extra entities after the first. With budget 0 the first hit gives 1 <= 0, which is
		// false, and the bullet stops. With budget 2, hits one and two continue and the third
		// stops.
		return entityData.get(DATA_PIERCE_INFINITE) || piercedHits <= pierceBudget();
	}

	/** Entities already hit, so each is hit only once. */
	private Set<UUID> piercedIds;
	/** Number of entities hit so far. */
	private int piercedHits;

	private void markPierced(Entity entity) {
		if (piercedIds == null)
			piercedIds = new HashSet<>();
		piercedIds.add(entity.getUUID());
	}

	@Override
	public void setOwner(@Nullable Entity entity) {
		// Bullets are never picked up.
		super.setOwner(entity);
		// Set before the client-side return so both sides agree that the bullet cannot be picked
		// up. Perk-derived state is then computed on the server only and reaches clients through
		// synced data.
		this.pickup = Pickup.DISALLOWED;
		if (level().isClientSide) return;
		if (entity instanceof LivingEntity plant) {
			List<PlantPerk> perks = PlantPerks.of(plant);
			// The bullet type's own pierce plus the Pierce perk's bonus.
			int pierce = basePierceCount() + PlantPerk.PIERCE.pierceCount(PlantPerks.pierceLevel(perks));
			// The pierce budget is synced as a byte, so a large perk sum is capped at 127 rather
			// than wrapping to a negative value.
			entityData.set(DATA_PIERCE, (byte) Math.min(127, pierce));
			entityData.set(DATA_PIERCE_INFINITE, perks.contains(PlantPerk.OVERLIMIT));
			rollTrackingStar(perks);
		}
	}

	/** Rolls Tracking Star once per bullet, however often the owner is set. */
	private void rollTrackingStar(List<PlantPerk> perks) {
		// setOwner can run more than once per bullet (fire and spawnOverlimitSide both call it).
		// This guard keeps the chance to a single roll.
		if (trackingRolled) return;
		trackingRolled = true;
		double chance = PlantPerk.TRACKING_STAR.trackingChance(
				PlantPerks.trackingStarLevel(perks));
		// A zero chance skips the draw. The flag is only ever set here, never cleared.
		if (chance > 0 && random.nextDouble() < chance)
			entityData.set(DATA_TRACKING, true);
	}

	/** Whether this bullet homes in on a target (Tracking Star). */
	public boolean isTrackingStar() {
		return entityData.get(DATA_TRACKING);
	}

	/**
	 * Spawns the Overlimit side volley, counts the glow down, then runs apex
	 * lightning, Tracking Star and the lifetime procedure; a bullet in the
	 * ground is removed.
	 */
	@Override
	public void tick() {
		// Must run before super.tick() moves this bullet, so the side bullets start level with it.
		spawnOverlimitVolley(); // before the first move, so the side bullets start level with this one
		super.tick();
		if (!level().isClientSide) {
			int t = getGlowTicks();
			if (t > 0) {
				entityData.set(DATA_GLOW, t - 1);
				// When a timed glow runs out, its colour is cleared too. A colour set through
				// setGlowColor with no timer is left alone.
				if (t - 1 == 0) entityData.set(DATA_GLOW_COLOR, GLOW_NONE); // timed-glow expiry clears the colour too
			}
		}
		tickApexLightning();
		tickHomingStar();
		workProcedure();
		// A bullet that lands in a block is removed rather than sticking like an arrow.
		if (inGround)
			discard();
	}

	/** The bullet's lifetime procedure, run every tick: the pea's unless it has its own. */
	protected void workProcedure() {
		PeaBulletWorkProcedure.execute(level(), this);
	}

	/** Fires a bullet from the shooter's eyes along its view and adds it (each bullet's static shoot). */
	protected static <T extends PvzBullet> T fire(T bullet, LivingEntity shooter) {
		Vec3 view = shooter.getViewVector(1);
		bullet.setOwner(shooter);
		// The bullet starts 0.1 below eye height at the shooter's horizontal position.
		bullet.setPos(shooter.getX(), shooter.getEyeY() - 0.1, shooter.getZ());
		// Speed 1.2 with zero inaccuracy, so the shot follows the view exactly.
		bullet.shoot(view.x, view.y, view.z, 1.2F, 0);
		bullet.setSilent(true);
		bullet.level().addFreshEntity(bullet);
		return bullet;
	}

	/**
	 * Tracking Star: hold course for a few blocks, then turn once toward the
	 * nearest target within range, keeping the bullet's speed. With no target
	 * yet, fly straight and look again on later ticks.
	 */
	private void tickHomingStar() {
		if (homingTurned || !isTrackingStar()) return;
		// Adds this tick's speed, so traveled is the path length flown, not the straight distance
		// from the start.
		traveled += getDeltaMovement().length();
		if (traveled < TRACKING_TURN_DISTANCE) return;
		Vec3 aim = nearestTargetPoint();
		// homingTurned stays false, so the search runs again every tick until a target appears.
		if (aim == null) return; // nothing to aim at yet — keep the line, try next tick
		double speed = getDeltaMovement().length();
		if (speed <= 0) return;
		homingTurned = true;
		Vec3 course = aim.subtract(position()).normalize();
		setDeltaMovement(course.scale(speed));
		// Face the new direction.
		setYRot((float) (Mth.atan2(course.x, course.z) * 180.0 / (float) Math.PI));
		// Pitch is the course's climb angle in degrees, measured against its horizontal length.
		setXRot((float) (Mth.atan2(course.y, course.horizontalDistance()) * 180.0 / (float) Math.PI));
		// Marks the motion change so it is sent to clients.
		hasImpulse = true;
	}

	/** Centre of the nearest living, damageable non-plant the owner would
	 *  target, inside the tracking range. */
	@Nullable
	private Vec3 nearestTargetPoint() {
		AABB box = getBoundingBox().inflate(TRACKING_RANGE);
		Entity owner = getOwner();
		LivingEntity best = null;
		double bestDist = Double.MAX_VALUE;
		for (LivingEntity entity : level().getEntitiesOfClass(LivingEntity.class, box)) {
			if (entity == owner || !entity.isAlive() || PlantTargeting.isPlant(entity))
				continue;
			if (!PlantTargeting.canDamage(entity) || !ownerTargets(entity))
				continue;
			double dist = entity.distanceToSqr(this);
			if (dist < bestDist) {
				bestDist = dist;
				best = entity;
			}
		}
		// Aims at the centre of the target's box, not at its feet.
		return best == null ? null : best.getBoundingBox().getCenter();
	}

	/** Only entities the owning plant would target itself
	 *  ({@link AbstractPvzPlant#canTarget}); ownerless or non-plant owners
	 *  track nothing. */
	private boolean ownerTargets(LivingEntity entity) {
		// Owners that are not AbstractPvzPlant fail this check, so their Tracking Star bullets
		// never turn.
		return getOwner() instanceof AbstractPvzPlant plant && plant.canTarget(entity);
	}

	/**
	 * Strikes lightning from a small cloud above this bullet down onto it,
	 * with a few extra forks, then makes the bullet glow.
	 */
	private void strikeAtApex() {
		if (!(level() instanceof ServerLevel server)) return;
		double ax = getX();
		double ay = getY();
		double az = getZ();
		double cloudY = ay + CLOUD_HEIGHT;
		spawnCloud(server, ax, cloudY, az);
		spawnArc(server, ax, cloudY, az, ax, ay, az);
		for (int i = 0; i < ARC_BRANCHES; i++) {
			// With ARC_BRANCHES = 2, along is 1/3 and 2/3. The branches start at 0.5 and 0.65 of
			// the way up. With the cloud 9 blocks above, that is 4.5 and 5.85 blocks above the
			// bullet.
			double along = (i + 1) / (ARC_BRANCHES + 1.0);
			double startY = ay + (cloudY - ay) * (0.35 + along * 0.45);
			double sox = (random.nextDouble() * 2 - 1) * 0.35;
			double soz = (random.nextDouble() * 2 - 1) * 0.35;
			double eox = (random.nextDouble() * 2 - 1) * 0.7;
			double eoz = (random.nextDouble() * 2 - 1) * 0.7;
			spawnArc(server, ax + sox, startY, az + soz, ax + eox, ay + 0.15, az + eoz);
		}
		// Spark burst at the bullet.
		server.sendParticles(ParticleTypes.ELECTRIC_SPARK, ax, ay, az, 14, 0.3, 0.3, 0.3, 0.14);
		server.playSound(null, ax, ay, az, SoundEvents.LIGHTNING_BOLT_IMPACT,
				SoundSource.WEATHER, 1.2F, 1.0F);
		markGlowing();
	}

	/**
	 * Lightning Storm detects the apex from the bullet's own motion — the tick
	 * where vertical velocity turns from rising to not rising. Only bullets
	 * that were rising count, and only once.
	 */
	private void tickApexLightning() {
		double vy = getDeltaMovement().y;
		// The first tick only records the vertical speed, since there is no previous tick to
		// compare with.
		if (Double.isNaN(lastVerticalSpeed)) {
			lastVerticalSpeed = vy;
			return;
		}
		// Needs a strictly rising previous tick followed by a non-rising one. A bullet that is
		// never moving upward never reaches an apex.
		boolean apex = !passedApex && lastVerticalSpeed > 0.0 && vy <= 0.0;
		lastVerticalSpeed = vy;
		if (!apex)
			return;
		// Set before the roll, so a failed roll is not retried on later ticks.
		passedApex = true;

		// Rolled on the server only, from the owner's perks.
		if (level().isClientSide || !(getOwner() instanceof LivingEntity plant)) return;
		double chance = PlantPerk.PULT_LIGHTNING.lightningChance(
				PlantPerks.lightningLevel(PlantPerks.of(plant)));
		if (chance <= 0 || random.nextDouble() >= chance) return;

		lightningCharged = true;
		strikeAtApex();
	}

	/** A flattened cloud: a dense core and a wider, sparser rim of puffs,
	 *  with electric sparks around it. */
	private void spawnCloud(ServerLevel level, double x, double y, double z) {
		var puff = HorrrsPvzModParticleTypes.STORM_CLOUD.get();
		puffCloud(level, puff, x, y, z, CLOUD_CORE_COUNT, CLOUD_CORE_RADIUS, CLOUD_CORE_FLAT);
		puffCloud(level, puff, x, y, z, CLOUD_RIM_COUNT, CLOUD_RIM_RADIUS, CLOUD_RIM_FLAT);
		level.sendParticles(ParticleTypes.ELECTRIC_SPARK, x, y, z, 12, 3.2, 0.8, 3.2, 0.02);
	}

	public static DamageSource noKnockbackSource(Level level, LivingEntity owner) {
		return new DamageSource(
				level.damageSources().damageTypes.getHolderOrThrow(BULLET_DAMAGE_TYPE),
				owner,
				owner
		);
	}

	/** Turbo Pea damage attributed to the owner, or to the bullet itself when
	 *  it has no owner. */
	protected DamageSource turboDamageSource() {
		Entity owner = getOwner();
		return new DamageSource(
				damageSources().damageTypes.getHolderOrThrow(TURBO_PEA_DAMAGE_TYPE),
				this,
				owner != null ? owner : this);
	}

	/** Id of the shard texture for this bullet entity, e.g.
	 *  {@code bullet_shatter_<entity id path>}. */
	private ResourceLocation shatterTexture() {
		var key = BuiltInRegistries.ENTITY_TYPE.getKey(getType());
		// An entity type with no registry key falls back to the "unknown" path.
		String path = SHATTER_TEXTURE_PREFIX + (key != null ? key.getPath() : "unknown");
		return ResourceLocation.fromNamespaceAndPath("horrrs_pvz", path);
	}

	/** Where this tick's movement enters the hit entity's (slightly inflated)
	 *  box, or the bullet's position if it does not. */
	protected Vec3 entityImpactPoint(EntityHitResult result) {
		Vec3 from = position();
		Vec3 to = from.add(getDeltaMovement());
		// Where the movement does not cross the inflated box, for example a bullet already inside
		// it, the bullet's own position is used.
		return result.getEntity().getBoundingBox()
				.inflate(ENTITY_HIT_INFLATION)
				.clip(from, to)
				.orElse(from);
	}

	protected void spawnEntityImpactShards(EntityHitResult result) {
		Vec3 impact = entityImpactPoint(result);
		spawnImpactShards(impact.x, impact.y, impact.z);
	}

	protected int impactShardCount() {
		return IMPACT_SHARD_COUNT;
	}

	protected double impactShardSpread() {
		return IMPACT_SHARD_SPREAD;
	}

	/** Bursts shard particles at the given point. */
	protected void spawnImpactShards(double x, double y, double z) {
		if (level() instanceof ServerLevel server) {
			double spread = impactShardSpread();
			server.sendParticles(new BulletShatterParticleOptions(shatterTexture()),
					x, y, z, impactShardCount(), spread, spread, spread, IMPACT_SHARD_SPEED);
		}
	}

	@Override
	protected void onHitBlock(BlockHitResult result) {
		Vec3 hit = result.getLocation();
		spawnImpactShards(hit.x, hit.y, hit.z);
		summonSkyBeam(hit.x, hit.y, hit.z);
		super.onHitBlock(result);
	}

	@Override
	protected void onHitEntity(EntityHitResult result) {
		// A dying target does not stop the bullet.
		if (result.getEntity() instanceof LivingEntity corpse && corpse.isDeadOrDying())
			return;
		spawnEntityImpactShards(result);
		if (result.getEntity() instanceof LivingEntity hitBody) {
			markPierced(hitBody);
			piercedHits++;
		}
		if (level().isClientSide) return;
		if (directDamage && result.getEntity() instanceof LivingEntity target) {
			// Read after piercedHits was incremented above, so this answers whether the bullet may
			// go on past this target.
			boolean stillPiercing = hasPierceLeft();
			Entity owner = getOwner();
			// Turbo bullets swap the bullet damage type for the turbo one rather than adding a
			// second hit.
			DamageSource source = turboPea ? turboDamageSource() : bulletDamageSource();
			if (owner instanceof LivingEntity livingOwner)
				livingOwner.setLastHurtMob(target);
			// Saved before any ignition below, so a hit that does not land can put the target's
			// fire back as it was.
			int fireTicks = target.getRemainingFireTicks();
			// A burning bullet sets the target alight for 5 seconds even if the hit then fails;
			// the saved fire ticks undo that.
			if (isOnFire())
				target.igniteForSeconds(5.0F);
			boolean charged = lightningCharged;
			// The multipliers stack. For example, base 4 with lightning, turbo and hellfire gives
			// 4 * 2 * 2 * 2 = 32.
			float damage = (float) getBaseDamage() * (charged ? LIGHTNING_DAMAGE_MULTIPLIER : 1.0F)
					* (turboPea ? TURBO_DAMAGE_MULTIPLIER : 1.0F)
					* (hellfireBullet ? HELLFIRE_DAMAGE_MULTIPLIER : 1.0F);
			if (target.hurt(source, damage)) {
				if (!level().isClientSide) {
					target.setArrowCount(target.getArrowCount() + 1);
					if (charged)
						target.igniteForSeconds(LIGHTNING_FIRE_SECONDS);
				}
				doPostHurtEffects(target);
				applyDeepFreezeIfMarked(target);
				summonSkyBeam(target.getX(), target.getY(), target.getZ());
				// The pitch falls between about 1.09 and 1.33, since the divisor ranges from 0.9
				// to 1.1.
				playSound(getHitGroundSoundEvent(), 1.0F, 1.2F / (random.nextFloat() * 0.2F + 0.9F));
				if (!stillPiercing && !level().isClientSide)
					discard();
			} else {
				// The hit did not land: restore the target's fire and bounce off.
				target.setRemainingFireTicks(fireTicks);
				deflect(ProjectileDeflection.REVERSE, target, owner, false);
				// After the reverse deflection the bullet keeps a fifth of its speed. Once that
				// falls below 1.0E-7 squared, it is removed below.
				setDeltaMovement(getDeltaMovement().scale(0.2));
				// Only a bullet with no pierce left falls after bouncing off. One still piercing
				// keeps whatever gravity setting it had.
				if (!stillPiercing)
					setNoGravity(false);
				if (!level().isClientSide && getDeltaMovement().lengthSqr() < 1.0E-7) {
					if (pickup == Pickup.ALLOWED)
						spawnAtLocation(getPickupItem(), 0.1F);
					discard();
				}
			}
			return;
		}
		// With direct damage off, vanilla arrow hit handling runs instead, and gravity is switched
		// back on afterwards.
		super.onHitEntity(result);
		setNoGravity(false);
	}

	/**
	 * Knockback only when enabled. With a set force the target is pushed
	 * horizontally along the flight direction, scaled by its knockback
	 * resistance; without one, vanilla arrow knockback applies.
	 */
	@Override
	protected void doKnockback(LivingEntity target, DamageSource damageSource) {
		// With this switched off, neither the set force nor vanilla knockback applies.
		if (!vanillaKnockback) {
			return;
		}
		if (knockback > 0) {
			// A knockback resistance of 1 or more gives zero push. For example, resistance 0.5
			// with knockback 2 pushes 2 * 0.6 * 0.5 = 0.6 horizontally.
			double resistance = Math.max(0.0, 1.0 - target.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE));
			Vec3 push = this.getDeltaMovement().multiply(1.0, 0.0, 1.0).normalize()
					.scale(knockback * 0.6 * resistance);
			// Flight straight up or down has no horizontal direction, so the push is zero and
			// skipped.
			if (push.lengthSqr() > 0.0) target.push(push.x, 0.1, push.z);
		} else {
			super.doKnockback(target, damageSource);
		}
	}
}
