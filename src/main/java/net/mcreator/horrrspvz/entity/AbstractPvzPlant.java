package net.mcreator.horrrspvz.entity;

import javax.annotation.Nullable;

import net.mcreator.horrrspvz.entity.ai.PlantTargetGoal;
import net.mcreator.horrrspvz.procedures.PlantProcedure;
import net.mcreator.horrrspvz.procedures.PlantShovelProcedure;
import net.mcreator.horrrspvz.utils.PlantKind;
import net.mcreator.horrrspvz.utils.PlantRanges;
import net.mcreator.horrrspvz.utils.PlantTargeting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.BodyRotationControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Base for plant mobs: a stationary PathfinderMob with GeckoLib animation, range lookups per
 * entity type from PlantRanges, and special body rotation while riding a FlowerpotCarEntity.
 */
public abstract class AbstractPvzPlant extends PathfinderMob implements GeoEntity {
	public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.defineId(AbstractPvzPlant.class, EntityDataSerializers.BOOLEAN);
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.defineId(AbstractPvzPlant.class, EntityDataSerializers.STRING);
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.defineId(AbstractPvzPlant.class, EntityDataSerializers.STRING);
	public static final EntityDataAccessor<Float> BODY_YAW = SynchedEntityData.defineId(AbstractPvzPlant.class, EntityDataSerializers.FLOAT);
	// Synced flag marking this plant as hosting a Guardian aura. Server toggles it
	// via {@link #setGuardianAura}.
	public static final EntityDataAccessor<Boolean> GUARDIAN_AURA = SynchedEntityData.defineId(AbstractPvzPlant.class, EntityDataSerializers.BOOLEAN);
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Body yaw of the previous client frame, used by visualBodyYaw for interpolation. It is only
	 * written on the client branch of the rotation control.
	 */
	private float syncedBodyYawO;
	/**
	 * "empty" means no one-shot animation is queued. The movement controller loops liveAnimation
	 * only while this holds.
	 */
	public String animationprocedure = "empty";
	private static final double DEFAULT_TAUNT_RADIUS = 2.5;
	private static final double DEFAULT_BLAST_RADIUS = 3.5;
	private static final double DEFAULT_HEAL_RADIUS = 1.5;
	private static final double DEFAULT_PROTECT_RADIUS = 2.5;

	private static SoundEvent legacySoundLookup(String id) {
		return BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse(id));
	}

	protected AbstractPvzPlant(EntityType<? extends AbstractPvzPlant> type, Level world) {
		super(type, world);
		xpReward = 0;
		setNoAi(false);
		this.getPersistentData().putBoolean("plant", true);
		// This runs inside the constructor, so a subclass override of persistent() must not read
		// its own instance fields; they are not yet set.
		if (persistent()) {
			this.setPersistenceRequired();
		}
	}

	// ---- Subclass declarative overrides -------------------------------------

	/**
	 * Default visual texture name (without path/extension). Override per
	 * subclass.
	 */
	protected String defaultTexture() {
		return "peashooter";
	}

	/** GeckoLib animation id used when {@code animationprocedure} is empty. */
	protected String liveAnimation() {
		return "animation.peashooter.live";
	}

	/**
	 * Per-tick side effects specific to this subclass. Default is a no-op.
	 */
	protected void tickProcedure() {
	}

	protected void extraTickProcedure() {
	}

	// ---- Targeting ---------------------------------------------------------

	/**
	 * The entity class this plant seeks as targets. Defaults to
	 * {@link LivingEntity}.
	 */
	protected Class<? extends LivingEntity> targetClass() {
		return LivingEntity.class;
	}

	/**
	 * The base "is this entity a monster?" rule used by the default plant
	 * target goal.
	 */
	protected boolean monsterRule(Entity entity) {
		return entity instanceof Monster;
	}

	/**
	 * Per-entity check: is {@code entity} a valid target right now? The default
	 * implementation checks {@link #targetClass()} + {@link #monsterRule(Entity)}
	 * + {@link PlantTargeting#canTarget}. Used by
	 * {@link net.mcreator.horrrspvz.entity.ai.PlantTargetGoal} when picking a target.
	 */
	public boolean canTarget(Entity entity) {
		// Checks run cheapest first: the LivingEntity type, then targetClass, then PlantTargeting
		// with the monster rule.
		if (!(entity instanceof LivingEntity)) {
			return false;
		}
		if (!targetClass().isInstance(entity)) {
			return false;
		}
		return PlantTargeting.canTarget(entity, monsterRuleForGoal(entity));
	}

	/**
	 * Seek radius in blocks for this plant species, sourced from
	 * {@link PlantRanges}. Types that do not seek targets or are absent from the
	 * table use {@link Attributes#FOLLOW_RANGE}.
	 */
	public double seekRange() {
		// A type with a spec whose kind does not seek targets falls back to the FOLLOW_RANGE
		// attribute, the same as a type with no spec.
		PlantRanges.Spec configured = PlantRanges.of(this.getType());
		if (configured != null && configured.kind().seeksTarget()) {
			return configured.seek();
		}
		return getAttributeValue(Attributes.FOLLOW_RANGE);
	}

	/**
	 * Commit radius in blocks: inside it attacks may begin. Non-attack plants
	 * collapse it onto their engage range.
	 */
	public double attackRange() {
		// Without a spec, attack, engage and seek ranges all collapse to seekRange().
		PlantRanges.Spec configured = PlantRanges.of(this.getType());
		if (configured != null) {
			return configured.kind().isAttack() ? configured.attack() : configured.engage();
		}
		return seekRange();
	}

	/**
	 * Engage radius in blocks.
	 */
	public double engageRange() {
		PlantRanges.Spec configured = PlantRanges.of(this.getType());
		if (configured != null) return configured.engage();
		return seekRange();
	}
	public double tauntRadius() {
		PlantRanges.Spec configured = PlantRanges.of(this.getType());
		// A taunt value of 0 or less counts as unset, so 2.5 is used.
		return configured != null && configured.taunt() > 0 ? configured.taunt() : DEFAULT_TAUNT_RADIUS;
	}
	public double blastRadius() {
		PlantRanges.Spec configured = PlantRanges.of(this.getType());
		// The spec's blast value is used only when the kind is BLAST. Other kinds get 3.5 even if
		// they have a spec; heal and protect below follow the same rule.
		return configured != null && configured.kind() == PlantKind.BLAST
				? configured.blast() : DEFAULT_BLAST_RADIUS;
	}
	public double healRadius() {
		PlantRanges.Spec configured = PlantRanges.of(this.getType());
		return configured != null && configured.kind() == PlantKind.HEAL
				? configured.heal() : DEFAULT_HEAL_RADIUS;
	}
	public double protectRadius() {
		PlantRanges.Spec configured = PlantRanges.of(this.getType());
		return configured != null && configured.kind() == PlantKind.PROTECT
				? configured.protect() : DEFAULT_PROTECT_RADIUS;
	}

	/**
	 * Strict gate for attack execution: an explicit target inside the attack radius.
	 */
	public boolean isWithinAttackRange(@Nullable Entity target) {
		if (target == null) {
			return false;
		}
		// Compared squared to avoid a sqrt. For example, a range of 5 accepts a squared distance
		// of at most 25.
		double range = attackRange();
		return this.distanceToSqr(target) <= range * range;
	}

	@Nullable
	public LivingEntity seekTarget() {
		// The raw target, with no range gate. Use this for seeking; getTarget() hides targets that
		// are out of range on the server.
		return super.getTarget();
	}

	// On the server, only targets inside the attack range are reported.
	@Override
	@Nullable
	public LivingEntity getTarget() {
		LivingEntity target = super.getTarget();
		// Server-side goals and the car rotation therefore see null until the target is inside
		// attackRange(). The client still gets the unfiltered target.
		if (target != null && !this.level().isClientSide) {
			return isWithinAttackRange(target) ? target : null;
		}
		return target;
	}

	/**
	 * Predicate fed to the default {@link net.mcreator.horrrspvz.entity.ai.PlantTargetGoal}.
	 * Defaults to {@link #monsterRule(Entity)} for {@link LivingEntity}-typed
	 * plants and short-circuits to "always true" for plants whose target class
	 * is more specific.
	 */
	private boolean monsterRuleForGoal(Entity entity) {
		// For a narrower targetClass, the class check in canTarget stands in for the monster rule,
		// so only LivingEntity-typed plants require monsterRule.
		return targetClass() != LivingEntity.class || monsterRule(entity);
	}

	// ---- Lifecycle ---------------------------------------------------------

	/**
	 * Whether this plant should be flagged as "must persist" in the world save.
	 */
	protected boolean persistent() {
		return true;
	}

	/** Whether right-clicking mounts the player on this entity. */
	protected boolean rideableOnInteract() {
		return false;
	}

	/** Death-animation duration in ticks before the entity is removed. */
	protected int deathTicks() {
		return 20;
	}

	/**
	 * Default follow range attribute baseline.
	 */
	protected double followRange() {
		return 16.0;
	}

	/**
	 * Goal priority for {@link HurtByTargetGoal}-style "fight whatever hit me"
	 * targets. A value of 0 or less disables it.
	 */
	protected int hurtByTargetPriority() {
		return 0;
	}

	/**
	 * Goal priority of the default
	 * {@link net.mcreator.horrrspvz.entity.ai.PlantTargetGoal}.
	 */
	protected int targetGoalPriority() {
		return 1;
	}

	/**
	 * Whether {@link #registerGoals()} registers the shared target goal.
	 */
	protected boolean registersTargetGoal() {
		return false;
	}

	/**
	 * Default priority for {@code MeleeAttackGoal}. {@code 0} disables it.
	 */
	protected int meleePriority() {
		return 2;
	}

	protected int randomLookPriority() {
		return 3;
	}

	protected int floatPriority() {
		return 4;
	}

	// ---- SynchedEntityData & skin/texture ----------------------------------

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		builder.define(SHOOT, false);
		builder.define(ANIMATION, "undefined");
		// This is called during the super constructor, so defaultTexture() overrides must return a
		// value that does not rely on subclass fields.
		builder.define(TEXTURE, defaultTexture());
		// BODY_YAW starts at the yaw held during construction. The rotation control rewrites it
		// every server tick while the plant rides a car.
		builder.define(BODY_YAW, this.getYRot());
		builder.define(GUARDIAN_AURA, false);
	}

	public void setTexture(String texture) {
		this.entityData.set(TEXTURE, texture);
	}

	/**
	 * Turns the Guardian aura flag on/off (synced to clients).
	 */
	public void setGuardianAura(boolean on) {
		this.entityData.set(GUARDIAN_AURA, on);
	}

	/** {@code true} while the Guardian aura flag is set. */
	public boolean hasGuardianAura() {
		return this.entityData.get(GUARDIAN_AURA);
	}

	public String getTexture() {
		return this.entityData.get(TEXTURE);
	}

	// ---- Goals -------------------------------------------------------------

	@Override
	protected void registerGoals() {
		super.registerGoals();
		if (registersTargetGoal()) {
			registerTargetGoal();
		}
		registerMeleeGoal();
		registerRandomLookGoal();
		registerFloatGoal();
	}

	/** Adds the default ground melee logic unless the subclass disables it. */
	protected void registerMeleeGoal() {
		int priority = meleePriority();
		if (priority <= 0) {
			return;
		}
		// canPerformAttack always returns false, so this goal never lands a hit itself. A subclass
		// needing a melee strike has to supply its own attack.
		goalSelector.addGoal(priority, new MeleeAttackGoal(this, 1.2D, false) {
			@Override
			protected boolean canPerformAttack(LivingEntity entity) {
				return false;
			}
		});
	}

	/** Adds the standard idle look-around goal unless disabled by subclass. */
	protected void registerRandomLookGoal() {
		int priority = randomLookPriority();
		if (priority <= 0) {
			return;
		}
		goalSelector.addGoal(priority, new RandomLookAroundGoal(this));
	}

	/** Adds the default floating goal unless disabled by subclass. */
	protected void registerFloatGoal() {
		int priority = floatPriority();
		if (priority <= 0) {
			return;
		}
		goalSelector.addGoal(priority, new FloatGoal(this));
	}

	/**
	 * Adds the default plant target goal and, when its priority is positive, a
	 * {@link HurtByTargetGoal}.
	 */
	protected void registerTargetGoal() {
		int priority = targetGoalPriority();
		// The third PlantTargetGoal argument is true only for LivingEntity-typed plants.
		if (targetClass() == LivingEntity.class) {
			targetSelector.addGoal(priority, new PlantTargetGoal(this, 10, true, false, this::canTarget));
		} else {
			targetSelector.addGoal(priority, new PlantTargetGoal(this, 10, false, false, this::canTarget));
		}
		int hurt = hurtByTargetPriority();
		// A priority of 0 or less skips HurtByTargetGoal. With the default of 0 it is never added.
		if (hurt > 0) {
			targetSelector.addGoal(hurt, new HurtByTargetGoal(this));
		}
	}

	// ---- Sounds ------------------------------------------------------------

	@Override
	public SoundEvent getHurtSound(DamageSource source) {
		return SoundEvents.GENERIC_HURT;
	}

	@Override
	public SoundEvent getDeathSound() {
		return SoundEvents.GENERIC_DEATH;
	}

	// ---- Save / spawn ------------------------------------------------------

	@Override
	public SpawnGroupData finalizeSpawn(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData livingdata) {
		SpawnGroupData retval = super.finalizeSpawn(world, difficulty, reason, livingdata);
		// Runs after vanilla spawn setup, at the plant's spawn position.
		PlantProcedure.execute(world, this.getX(), this.getY(), this.getZ(), this);
		return retval;
	}

	@Override
	public void addAdditionalSaveData(CompoundTag compound) {
		super.addAdditionalSaveData(compound);
		compound.putString("Texture", getTexture());
	}

	@Override
	public void readAdditionalSaveData(CompoundTag compound) {
		super.readAdditionalSaveData(compound);
		// Saves without the key keep defaultTexture().
		if (compound.contains("Texture")) {
			setTexture(compound.getString("Texture"));
		}
	}

	// ---- Interaction -------------------------------------------------------

	@Override
	public InteractionResult mobInteract(Player sourceentity, InteractionHand hand) {
		sourceentity.getItemInHand(hand);
		// Success is reported on both sides whatever the shovel procedure or onInteract then does.
		InteractionResult retval = InteractionResult.sidedSuccess(this.level().isClientSide());
		super.mobInteract(sourceentity, hand);
		// Mounting happens before the shovel or custom handler runs.
		if (rideableOnInteract()) {
			sourceentity.startRiding(this);
		}
		// Subclasses may take over the right-click; otherwise the plant is
		// recalled with the shovel procedure.
		if (replacesShovelInteraction()) {
			onInteract(sourceentity, hand);
		} else {
			PlantShovelProcedure.execute(this.level(), this.getX(), this.getY(), this.getZ(), this, sourceentity);
		}
		return retval;
	}

	/**
	 * Whether the subclass owns the right-click interaction. When {@code true}
	 * the stock {@link PlantShovelProcedure} recall is skipped and the
	 * subclass handles everything in {@link #onInteract}.
	 */
	protected boolean replacesShovelInteraction() {
		return false;
	}

	/**
	 * Subclass-specific right-click hook. Only invoked from {@link #mobInteract}
	 * when {@link #replacesShovelInteraction()} is {@code true}.
	 */
	protected void onInteract(Player sourceentity, InteractionHand hand) {
		// Default: no-op.
	}

	// ---- Tick --------------------------------------------------------------

	@Override
	public void baseTick() {
		super.baseTick();
		// Subclass procedures run first and refreshDimensions last, so a size change they cause
		// takes effect in the same tick.
		this.tickProcedure();
		this.extraTickProcedure();
		this.refreshDimensions();
	}

	@Override
	public MoveControl getMoveControl() {
		// When riding a Mob, Mob's version returns the vehicle's controller. While on a car the
		// plant keeps its own, so its goals do not drive the car. Only the direct vehicle is
		// checked here.
		if (this.getVehicle() instanceof FlowerpotCarEntity) {
			return moveControl;
		}
		return super.getMoveControl();
	}

	@Override
	public PathNavigation getNavigation() {
		if (this.getVehicle() instanceof FlowerpotCarEntity) {
			return navigation;
		}
		return super.getNavigation();
	}

	public boolean isOnFlowerpotCar() {
		// Walks the whole vehicle chain, so a plant stacked on something that rides a car also
		// counts.
		for (Entity vehicle = this.getVehicle(); vehicle != null; vehicle = vehicle.getVehicle()) {
			if (vehicle instanceof FlowerpotCarEntity) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Gives plants on a car a body yaw that the server computes and the client replays.
	 */
	public static class FlowerpotCarBodyRotationControl extends BodyRotationControl {
		private static final float TURN_STEP = 75.0F;
		private final AbstractPvzPlant plant;

		public FlowerpotCarBodyRotationControl(AbstractPvzPlant plant) {
			super(plant);
			this.plant = plant;
		}

		@Override
		public void clientTick() {
			// This method runs on both sides; off a car it is vanilla behaviour.
			if (!plant.isOnFlowerpotCar()) {
				super.clientTick();
				return;
			}
			// While riding a flowerpot car, the client applies the server-synced body yaw
			// and the server turns the body toward the target.
			if (plant.level().isClientSide) {
				// Render-only: do not recalculate rider rotation on the client.
				plant.syncedBodyYawO = plant.yBodyRot;
				// The client only copies the synced yaw, keeping the old value for interpolation.
				plant.yBodyRot = plant.getEntityData().get(BODY_YAW);
				plant.setYRot(plant.yBodyRot);
				return;
			}
			// Smoothly turn toward the target with a capped step size.
			LivingEntity target = plant.getTarget();
			if (target != null) {
				double dx = target.getX() - plant.getX();
				double dz = target.getZ() - plant.getZ();
				// If the target is almost straight above or below, the heading is undefined, so
				// the body keeps its current yaw.
				if (Math.abs(dx) > 1.0E-5D || Math.abs(dz) > 1.0E-5D) {
					// Converts atan2 degrees to Minecraft yaw, where 0 faces +Z. A target at dx=0,
					// dz=1 gives 90 - 90 = 0.
					float want = (float) (Mth.atan2(dz, dx) * 180.0D / Mth.PI) - 90.0F;
					// wrapDegrees keeps the turn on the short side. A gap of 170 degrees closes by
					// at most 75 per tick, taking three ticks.
					plant.yBodyRot += Mth.clamp(Mth.wrapDegrees(want - plant.yBodyRot), -TURN_STEP, TURN_STEP);
				}
			} else {
				super.clientTick();
			}
			// Published every server tick so clients can replay the yaw. Head yaw is kept equal to
			// the body.
			plant.getEntityData().set(BODY_YAW, plant.yBodyRot);
			plant.setYRot(plant.yBodyRot);
		}
	}

	public float visualBodyYaw(float partialTick) {
		if (!isOnFlowerpotCar()) return yBodyRot;
		// Interpolate the synced body yaw of plants riding a flowerpot car.
		return Mth.rotLerp(partialTick, syncedBodyYawO, yBodyRot);
	}

	@Override
	public void tick() {
		super.tick();
		if (isOnFlowerpotCar()) {
			// Keeps the entity yaw locked to the body while riding, after vanilla tick logic may
			// have changed it.
			this.setYRot(this.yBodyRot);
		}
	}

	@Override
	protected BodyRotationControl createBodyControl() {
		return new FlowerpotCarBodyRotationControl(this);
	}

	@Override
	public EntityDimensions getDefaultDimensions(Pose pose) {
		return super.getDefaultDimensions(pose).scale(1f);
	}

	/** Whether PvZ push physics are active for this plant. */
	protected boolean pushPhysicsEnabled() {
		return true;
	}

	/** Whether this plant should push nearby entities while PvZ physics are active. */
	protected boolean pushesEntities() {
		return true;
	}

	@Override
	public boolean isPushable() {
		// With push physics on, other entities cannot shove the plant. With it off, vanilla
		// pushability applies.
		return !pushPhysicsEnabled();
	}

	@Override
	protected void doPush(Entity entityIn) {
		if (!pushPhysicsEnabled()) return;
		super.doPush(entityIn);
	}

	@Override
	protected void pushEntities() {
		// The vanilla push pass runs when physics are off, or when physics are on and the subclass
		// opts in with pushesEntities().
		if (!pushPhysicsEnabled() || pushesEntities()) super.pushEntities();
	}

	@Override
	public void aiStep() {
		super.aiStep();
		this.updateSwingTime();
	}

	@Override
	protected void tickDeath() {
		// deathTime starts at 0 and is incremented before the equality check. A deathTicks() of 0
		// or less is never matched, so the entity is never removed here.
		++this.deathTime;
		if (this.deathTime == deathTicks()) {
			this.remove(Entity.RemovalReason.KILLED);
			this.dropExperience(null);
		}
	}

	// ---- Animation sync ----------------------------------------------------

	/** Reports the currently active procedure animation id. */
	public String getSyncedAnimation() {
		return this.entityData.get(ANIMATION);
	}

	/** Sets the current procedure animation id. */
	public void setAnimation(String animation) {
		this.entityData.set(ANIMATION, animation);
	}

	private PlayState movementPredicate(AnimationState event) {
		if (this.animationprocedure.equals("empty")) {
			return event.setAndContinue(RawAnimation.begin().thenLoop(this.liveAnimation()));
		}
		return PlayState.STOP;
	}

	private PlayState procedurePredicate(AnimationState event) {
		// A queued id starts only once the controller has stopped. If setting it still leaves the
		// controller stopped, the id is cleared so the live loop can resume.
		if (!this.animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED) {
			event.getController().setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
				this.animationprocedure = "empty";
				event.getController().forceAnimationReset();
			}
		} else if (this.animationprocedure.equals("empty")) {
			return PlayState.STOP;
		}
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// Both controllers blend over 4 ticks. "movement" loops the live animation and "procedure"
		// plays queued one-shots.
		data.add(new AnimationController<>(this, "movement", 4, this::movementPredicate));
		data.add(new AnimationController<>(this, "procedure", 4, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	// ---- Attributes --------------------------------------------------------

	/**
	 * Standard PvZ plant attribute set with a follow range of 16 blocks.
	 */
	protected static AttributeSupplier.Builder pvzAttributes(double maxHealth, double attackDamage, double armor) {
		return pvzAttributes(maxHealth, attackDamage, armor, 16.0D);
	}

	/**
	 * Extended attribute builder with explicit follow range.
	 */
	protected static AttributeSupplier.Builder pvzAttributes(double maxHealth, double attackDamage, double armor, double followRange) {
		AttributeSupplier.Builder builder = Mob.createMobAttributes();
		// Zero speed and zero step height keep plants in place. A knockback resistance of 1
		// cancels knockback entirely.
		builder = builder.add(Attributes.MOVEMENT_SPEED, 0);
		builder = builder.add(Attributes.MAX_HEALTH, maxHealth);
		builder = builder.add(Attributes.ARMOR, armor);
		builder = builder.add(Attributes.ATTACK_DAMAGE, attackDamage);
		builder = builder.add(Attributes.FOLLOW_RANGE, followRange);
		builder = builder.add(Attributes.STEP_HEIGHT, 0);
		builder = builder.add(Attributes.KNOCKBACK_RESISTANCE, 1);
		return builder;
	}
}
