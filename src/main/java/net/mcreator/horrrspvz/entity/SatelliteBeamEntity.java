package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.mcreator.horrrspvz.init.HorrrsPvzModMobEffects;
import net.mcreator.horrrspvz.init.HorrrsPvzModSounds;
import net.mcreator.horrrspvz.procedures.ButterBulletHitProcedure;
import net.mcreator.horrrspvz.utils.DeepFreeze;
import net.mcreator.horrrspvz.utils.PlantTargeting;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * The Satellite's energy beam. On landing it bursts into coloured particles and plays
 * its sound, then lingers in place, pulsing damage plus its element over a small area
 * until its lifetime runs out.
 */
public class SatelliteBeamEntity extends Projectile {

	/** Ticks the beam lingers before it is removed. */
	public static final int MAX_LIFE_TICKS = 40;
	/** Damage/effect pulse cadence while lingering on the ground. */
	public static final int PULSE_INTERVAL = 10;
	/** Lingering hitbox radius (XZ) around the impact point. */
	public static final double RADIUS = 1.0;

	// Element applied to struck targets (persisted across save).
	public static final byte EFFECT_NONE = 0;
	public static final byte EFFECT_BURN = 1;
	public static final byte EFFECT_FREEZE = 2;
	public static final byte EFFECT_DEEP_FREEZE = 3;
	public static final byte EFFECT_STUN = 4;

	// Freeze effect duration in ticks.
	private static final int FREEZE_TICKS = 80;
	// Land SFX volume / pitch.
	private static final float SOUND_VOLUME = 0.9F;
	private static final float SOUND_PITCH = 1.0F;
	// Fire element: seconds struck targets burn.
	private static final float BURN_SECONDS = 5.0F;

	/** Tints the landing particles ({@code ARGB} int). */
	private static final EntityDataAccessor<Integer> DATA_COLOR =
			SynchedEntityData.defineId(SatelliteBeamEntity.class, EntityDataSerializers.INT);

	private float damage;
	private byte effect = EFFECT_NONE;

	public SatelliteBeamEntity(EntityType<? extends SatelliteBeamEntity> type, Level level) {
		super(type, level);
		this.noPhysics = true;
	}

	public SatelliteBeamEntity(Level level, LivingEntity owner, double x, double y, double z) {
		this(HorrrsPvzModEntities.SATELLITE_BEAM.get(), level);
		this.setOwner(owner);
		this.setPos(x, y, z);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		builder.define(DATA_COLOR, 0xFFFFFFFF);
	}

	public void setColor(int argb) {
		this.entityData.set(DATA_COLOR, argb);
	}

	public int color() {
		return this.entityData.get(DATA_COLOR);
	}

	public void setBeamDamage(float damage) {
		this.damage = damage;
	}

	public float beamDamage() {
		return this.damage;
	}

	public void setBeamEffect(byte effect) {
		this.effect = effect;
	}

	public byte beamEffect() {
		return this.effect;
	}

	@Override
	public void tick() {
		super.tick();
		if (this.level().isClientSide)
			return;

		// Landing burst and sound once, then damage pulses until the lifetime ends.
		if (this.tickCount == 1) {
			impactBurst();
			playLandSound();
		}
		if (this.tickCount % PULSE_INTERVAL == 0 && this.tickCount > 0) {
			pulse();
		}

		if (this.tickCount >= MAX_LIFE_TICKS)
			this.discard();
	}

	/** Burst of dust particles in the beam colour where it lands. */
	private void impactBurst() {
		if (this.level() instanceof ServerLevel sl) {
			int c = color();
			Vector3f rgb = new Vector3f(((c >> 16) & 0xFF) / 255f, ((c >> 8) & 0xFF) / 255f, (c & 0xFF) / 255f);
			sl.sendParticles(new DustParticleOptions(rgb, 1.4f),
					this.getX(), this.getY() + 0.2, this.getZ(), 28, 0.7, 0.15, 0.7, 0.02);
		}
	}

	/** The satellite landing sound, broadcast to nearby players. */
	private void playLandSound() {
		if (this.level() instanceof ServerLevel sl)
			sl.playSound(null, this.getX(), this.getY(), this.getZ(),
					HorrrsPvzModSounds.SATELLITEBEAM.get(), SoundSource.BLOCKS, SOUND_VOLUME, SOUND_PITCH);
	}

	/** One pulse: damage (no knockback) + element effect, hitting enemies only, not the owner. */
	private void pulse() {
		if (this.damage <= 0)
			return;
		var owner = this.getOwner() instanceof LivingEntity o ? o : null;
		if (owner == null)
			return;
		Vec3 p = this.position();
		AABB box = new AABB(p, p).inflate(RADIUS, 2.0, RADIUS); // tall, XZ = RADIUS
		DamageSource src = PvzBullet.noKnockbackSource(this.level(), owner);
		for (LivingEntity le : this.level().getEntitiesOfClass(LivingEntity.class, box, this::canHurt)) {
			if (le.hurt(src, this.damage))
				applyEffect(le);
		}
	}

	/** Hits living non-plant targets only, never the owner. */
	private boolean canHurt(LivingEntity le) {
		return le != this.getOwner() && le.isAlive() && !PlantTargeting.isPlant(le);
	}

	/** Element status application for one struck target. */
	private void applyEffect(LivingEntity target) {
		switch (this.effect) {
			case EFFECT_BURN -> target.igniteForSeconds(BURN_SECONDS);
			case EFFECT_FREEZE -> target.addEffect(new MobEffectInstance(
					HorrrsPvzModMobEffects.FREEZE, FREEZE_TICKS, 0));
			case EFFECT_DEEP_FREEZE -> DeepFreeze.applyRolled(target);
			case EFFECT_STUN -> ButterBulletHitProcedure.execute(target); // reuse stun
			default -> {
			}
		}
	}

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		tag.putFloat("BeamDamage", this.damage);
		tag.putByte("BeamEffect", this.effect);
		tag.putInt("BeamColor", this.color());
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		this.damage = tag.getFloat("BeamDamage");
		this.effect = tag.getByte("BeamEffect");
		this.setColor(tag.getInt("BeamColor"));
	}

	@Override
	public boolean isPickable() {
		return false;
	}

	@Override
	public boolean canBeCollidedWith() {
		return false;
	}
}
