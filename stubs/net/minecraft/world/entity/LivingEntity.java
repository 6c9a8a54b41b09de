// Stand-in for Minecraft's LivingEntity: health, attributes, effects, damage with NeoForge's events, death, travel.
package net.minecraft.world.entity;

import java.util.*;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.EffectCure;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.damagesource.DamageContainer;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingKnockBackEvent;

public abstract class LivingEntity extends Entity {
	private final AttributeMap attributes;
	private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private float health;
	protected boolean dead;
	protected float lastHurt;
	public int deathTime;
	public int hurtTime;
	public float yBodyRot, yBodyRotO, yHeadRot;
	public float xxa, yya, zza;
	private float speed;
	private int arrowCount;
	private LivingEntity lastHurtByMob;
	private DamageSource lastDamageSource;
	private long lastDamageStamp;
	protected int swingTime;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
		this.health = getMaxHealth();
		this.blocksBuilding = true;
	}

	public static AttributeSupplier.Builder createLivingAttributes() {
		return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE).add(Attributes.MOVEMENT_SPEED).add(Attributes.ARMOR).add(Attributes.ARMOR_TOUGHNESS)
				.add(Attributes.STEP_HEIGHT).add(Attributes.SCALE);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
	}

	// ---- health ----
	public float getHealth() {
		return health;
	}

	public void setHealth(float v) {
		health = Mth.clamp(v, 0.0F, getMaxHealth());
	}

	public float getMaxHealth() {
		return (float) getAttributeValue(Attributes.MAX_HEALTH);
	}

	public void heal(float amount) {
		// No LivingHealEvent is posted here; NeoForge posts one from heal and may cancel the heal
		// or change the amount.
		if (getHealth() > 0.0F)
			setHealth(getHealth() + amount);
	}

	public boolean isDeadOrDying() {
		return getHealth() <= 0.0F;
	}

	@Override
	public boolean isAlive() {
		return !isRemoved() && getHealth() > 0.0F;
	}

	@Override
	public boolean isPickable() {
		return !isRemoved();
	}

	@Override
	public boolean isPushable() {
		return isAlive();
	}

	// ---- attributes ----
	@Nullable
	public AttributeInstance getAttribute(Holder<Attribute> attribute) {
		return attributes.getInstance(attribute);
	}

	public double getAttributeValue(Holder<Attribute> attribute) {
		return attributes.getValue(attribute);
	}

	public int getArmorValue() {
		return Mth.floor(getAttributeValue(Attributes.ARMOR));
	}

	public float getSpeed() {
		return speed;
	}

	public void setSpeed(float v) {
		speed = v;
	}

	public void setZza(float v) {
		zza = v;
	}

	public float getScale() {
		AttributeInstance a = getAttribute(Attributes.SCALE);
		return a == null ? 1.0F : (float) a.getValue();
	}

	public EntityDimensions getDefaultDimensions(Pose pose) {
		return getType().getDimensions();
	}

	@Override
	public EntityDimensions getDimensions(Pose pose) {
		return getDefaultDimensions(pose).scale(getScale());
	}

	@Override
	public float maxUpStep() {
		return (float) getAttributeValue(Attributes.STEP_HEIGHT);
	}

	@Override
	public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
		// The safe distance is fixed at 3; Minecraft reads the safe fall distance and fall damage
		// multiplier attributes, and NeoForge posts LivingFallEvent first.
		int amount = Mth.ceil((distance - 3.0F) * multiplier);
		return amount > 0 && hurt(source, amount);
	}

	// ---- effects ----
	public boolean addEffect(MobEffectInstance instance) {
		return addEffect(instance, null);
	}

	public boolean addEffect(MobEffectInstance instance, @Nullable Entity source) {
		Holder<MobEffect> key = instance.getEffect();
		MobEffectInstance old = activeEffects.get(key);
		// No MobEffectEvent is posted and canBeAffected is not consulted here, unlike NeoForge and
		// Minecraft.
		if (old == null) {
			activeEffects.put(key, instance);
			key.value().addAttributeModifiers(attributes, instance.getAmplifier());
			key.value().onEffectStarted(this, instance.getAmplifier());
			return true;
		}
		if (old.update(instance)) {
			key.value().addAttributeModifiers(attributes, old.getAmplifier());
			return true;
		}
		return false;
	}

	public boolean hasEffect(Holder<MobEffect> effect) {
		return activeEffects.containsKey(effect);
	}

	@Nullable
	public MobEffectInstance getEffect(Holder<MobEffect> effect) {
		return activeEffects.get(effect);
	}

	public boolean removeEffect(Holder<MobEffect> effect) {
		MobEffectInstance removed = activeEffects.remove(effect);
		if (removed != null)
			effect.value().removeAttributeModifiers(attributes);
		return removed != null;
	}

	public boolean removeEffectsCuredBy(EffectCure cure) {
		boolean any = false;
		for (MobEffectInstance i : new ArrayList<>(activeEffects.values()))
			if (i.getCures().contains(cure))
				any |= removeEffect(i.getEffect());
		return any;
	}

	public Collection<MobEffectInstance> getActiveEffects() {
		return activeEffects.values();
	}

	public Map<Holder<MobEffect>, MobEffectInstance> getActiveEffectsMap() {
		return activeEffects;
	}

	protected void tickEffects() {
		for (MobEffectInstance i : new ArrayList<>(activeEffects.values())) {
			if (!activeEffects.containsValue(i))
				continue;
			if (!i.tick(this))
				removeEffect(i.getEffect());
		}
	}

	// ---- equipment ----
	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return equipment.getOrDefault(slot, ItemStack.EMPTY);
	}

	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		equipment.put(slot, stack);
	}

	public ItemStack getItemInHand(InteractionHand hand) {
		return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
	}

	public ItemStack getMainHandItem() {
		return getItemInHand(InteractionHand.MAIN_HAND);
	}

	public int getArrowCount() {
		return arrowCount;
	}

	public void setArrowCount(int v) {
		arrowCount = v;
	}

	// ---- combat ----
	@Nullable
	public LivingEntity getLastHurtByMob() {
		return lastHurtByMob;
	}

	public void setLastHurtByMob(@Nullable LivingEntity e) {
		lastHurtByMob = e;
	}

	/**
	 * Empty here; Minecraft records this entity, and the time, as the last one hurt.
	 */
	public void setLastHurtMob(Entity e) {
	}

	@Nullable
	public DamageSource getLastDamageSource() {
		if (level().getGameTime() - lastDamageStamp > 40L)
			lastDamageSource = null;
		return lastDamageSource;
	}

	public boolean canAttack(LivingEntity target) {
		// Always true here; Minecraft refuses player targets on peaceful difficulty and any target
		// that canBeSeenAsEnemy rejects.
		return true;
	}

	public boolean hasLineOfSight(Entity other) {
		if (other.level() != level())
			return false;
		// No distance cap here; Minecraft returns false when the eyes are more than 128 blocks
		// apart.
		return level().clipBlocks(getEyePosition(), other.getEyePosition()) == null;
	}

	@Override
	public boolean hurt(DamageSource source, float amount) {
		// Unlike Minecraft, this method does no shield blocking, plays no hurt sound and makes no
		// totem check before death.
		if (isInvulnerableTo(source) || level().isClientSide() || isDeadOrDying())
			return false;
		DamageContainer container = new DamageContainer(source, amount);
		if (NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, container)).isCanceled())
			return false;
		amount = container.getNewDamage();
		if (source.is(DamageTypes.IN_FIRE) || source.is(DamageTypes.ON_FIRE))
			if (hasEffect(MobEffects.FIRE_RESISTANCE))
				return false;
		boolean fresh = true;
		if (invulnerableTime > 10 && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
			if (amount <= lastHurt)
				return false;
			actuallyHurt(source, amount - lastHurt);
			lastHurt = amount;
			fresh = false;
		} else {
			lastHurt = amount;
			invulnerableTime = 20;
			actuallyHurt(source, amount);
			hurtTime = 10;
		}
		if (source.getEntity() instanceof LivingEntity attacker)
			setLastHurtByMob(attacker);
		lastDamageSource = source;
		lastDamageStamp = level().getGameTime();
		if (fresh && !source.is(DamageTypeTags.NO_KNOCKBACK)) {
			double dx = 0, dz = 0;
			if (source.getDirectEntity() instanceof net.minecraft.world.entity.projectile.Projectile p) {
				dx = -p.getDeltaMovement().x;
				dz = -p.getDeltaMovement().z;
			} else if (source.getSourcePosition() != null) {
				dx = source.getSourcePosition().x - getX();
				dz = source.getSourcePosition().z - getZ();
			}
			knockback(0.4F, dx, dz);
		}
		if (isDeadOrDying())
			die(source);
		return true;
	}

	protected void actuallyHurt(DamageSource source, float amount) {
		if (isInvulnerableTo(source))
			return;
		// Absorption hearts and armor wear are not applied here, unlike Minecraft.
		amount = getDamageAfterArmorAbsorb(source, amount);
		amount = getDamageAfterMagicAbsorb(source, amount);
		DamageContainer container = new DamageContainer(source, amount);
		NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, container));
		float dealt = Math.max(container.getNewDamage(), 0.0F);
		if (dealt != 0.0F)
			setHealth(getHealth() - dealt);
		NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, container));
	}

	protected float getDamageAfterArmorAbsorb(DamageSource source, float amount) {
		if (source.is(DamageTypeTags.BYPASSES_ARMOR))
			return amount;
		float armor = getArmorValue();
		float toughness = (float) getAttributeValue(Attributes.ARMOR_TOUGHNESS);
		float f = 2.0F + toughness / 4.0F;
		float reduced = Mth.clamp(armor - amount / f, armor * 0.2F, 20.0F);
		return amount * (1.0F - reduced / 25.0F);
	}

	protected float getDamageAfterMagicAbsorb(DamageSource source, float amount) {
		MobEffectInstance resistance = getEffect(MobEffects.DAMAGE_RESISTANCE);
		if (resistance != null && !source.is(DamageTypeTags.BYPASSES_RESISTANCE))
			amount = Math.max(amount * (25 - (resistance.getAmplifier() + 1) * 5) / 25.0F, 0.0F);
		return amount;
	}

	public void knockback(double strength, double x, double z) {
		LivingKnockBackEvent event = NeoForge.EVENT_BUS.post(new LivingKnockBackEvent(this, (float) strength, x, z));
		if (event.isCanceled())
			return;
		strength = event.getStrength() * (1.0 - getAttributeValue(Attributes.KNOCKBACK_RESISTANCE));
		if (strength <= 0)
			return;
		hasImpulse = true;
		Vec3 old = getDeltaMovement();
		x = event.getRatioX();
		z = event.getRatioZ();
		while (x * x + z * z < 1.0E-5F) {
			x = (Math.random() - Math.random()) * 0.01;
			z = (Math.random() - Math.random()) * 0.01;
		}
		Vec3 push = new Vec3(x, 0, z).normalize().scale(strength);
		setDeltaMovement(old.x / 2 - push.x, onGround() ? Math.min(0.4, old.y / 2 + strength) : old.y, old.z / 2 - push.z);
	}

	public void die(DamageSource source) {
		if (isRemoved() || dead)
			return;
		if (NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled())
			return;
		// No loot or experience drops here; Minecraft's die drops death loot on the server.
		dead = true;
		if (source.getEntity() instanceof LivingEntity killer)
			killer.setLastHurtMob(this);
		level().broadcastEntityEvent(this, (byte) 3);
	}

	protected void tickDeath() {
		deathTime++;
		if (deathTime >= 20 && !isRemoved())
			remove(RemovalReason.KILLED);
	}

	protected void dropExperience(@Nullable Entity killer) {
	}

	@Nullable
	protected SoundEvent getHurtSound(DamageSource source) {
		return null;
	}

	@Nullable
	protected SoundEvent getDeathSound() {
		return null;
	}

	public void swing(InteractionHand hand) {
		swingTime = 1;
	}

	protected void updateSwingTime() {
		if (swingTime > 0 && ++swingTime > 6)
			swingTime = 0;
	}

	// ---- ticking ----
	@Override
	public void baseTick() {
		super.baseTick();
		if (isDeadOrDying() && !level().isClientSide())
			tickDeath();
		if (hurtTime > 0)
			hurtTime--;
		if (invulnerableTime > 0)
			invulnerableTime--;
		if (!level().isClientSide())
			tickEffects();
		yBodyRotO = yBodyRot;
	}

	@Override
	public void tick() {
		super.tick();
		if (!isRemoved())
			aiStep();
	}

	public void aiStep() {
		if (isEffectiveAi())
			serverAiStep();
		if (isDeadOrDying()) {
			xxa = zza = 0;
		}
		travel(new Vec3(xxa, yya, zza));
		pushEntities();
	}

	protected boolean isEffectiveAi() {
		return !level().isClientSide() && !isDeadOrDying();
	}

	protected void serverAiStep() {
	}

	public void travel(Vec3 input) {
		// Friction is fixed at 0.6, as on an ordinary block; Minecraft reads the friction of the
		// block below, so ice or slime change both the slide and the walking speed, and it also
		// has separate water, lava and gliding branches.
		float friction = onGround() ? 0.6F * 0.91F : 0.91F;
		float moveSpeed = onGround() ? getSpeed() * (0.21600002F / (0.6F * 0.6F * 0.6F)) : 0.02F;
		if (input.lengthSqr() > 1.0E-7) {
			Vec3 in = (input.lengthSqr() > 1 ? input.normalize() : input).scale(moveSpeed);
			float s = Mth.sin(getYRot() * Mth.DEG_TO_RAD), c = Mth.cos(getYRot() * Mth.DEG_TO_RAD);
			setDeltaMovement(getDeltaMovement().add(in.x * c - in.z * s, in.y, in.z * c + in.x * s));
		}
		move(MoverType.SELF, getDeltaMovement());
		Vec3 m = getDeltaMovement();
		double dy = isNoGravity() ? m.y : m.y - 0.08;
		setDeltaMovement(m.x * friction, dy * 0.98, m.z * friction);
	}

	protected void pushEntities() {
		for (Entity e : level().getEntities(this, getBoundingBox(), Entity::isPushable))
			doPush(e);
	}

	protected void doPush(Entity e) {
		e.push(this);
	}

	// ---- save ----
	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
		// Saves fewer fields than Minecraft: no attributes, no absorption amount, and no ambient
		// or particle flags on effects.
		tag.putFloat("Health", getHealth());
		tag.putShort("HurtTime", (short) hurtTime);
		tag.putShort("DeathTime", (short) deathTime);
		net.minecraft.nbt.ListTag effects = new net.minecraft.nbt.ListTag();
		for (MobEffectInstance i : activeEffects.values()) {
			CompoundTag e = new CompoundTag();
			e.putString("id", net.minecraft.core.registries.BuiltInRegistries.MOB_EFFECT.getKey(i.getEffect().value()).toString());
			e.putByte("amplifier", (byte) i.getAmplifier());
			e.putInt("duration", i.getDuration());
			effects.add(e);
		}
		if (!effects.isEmpty())
			tag.put("active_effects", effects);
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
		for (net.minecraft.nbt.Tag t : tag.getList("active_effects", 10)) {
			CompoundTag e = (CompoundTag) t;
			net.minecraft.core.registries.BuiltInRegistries.MOB_EFFECT.getHolder(net.minecraft.resources.ResourceLocation.parse(e.getString("id")))
					.ifPresent(h -> {
						activeEffects.put(h, new MobEffectInstance(h, e.getInt("duration"), e.getByte("amplifier")));
						h.value().addAttributeModifiers(attributes, e.getByte("amplifier"));
					});
		}
		if (tag.contains("Health", 99))
			setHealth(tag.getFloat("Health"));
		hurtTime = tag.getShort("HurtTime");
		deathTime = tag.getShort("DeathTime");
	}
}
