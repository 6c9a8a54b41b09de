/*
 * Plants fire this sun projectile, which flies without gravity, drops one sun item where it first
 * hits a living entity or any block, and disappears once it lodges in the ground. The two static
 * shoot factories configure and spawn it: one aims along a given direction with a given damage and
 * plays a throw sound, the other aims along the shooter's look vector with a fixed damage and
 * makes no sound. On the server, dropSunOnce is shared by both hit callbacks, and the sunDropped
 * flag ensures that only the first of them spawns a sun.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.mcreator.horrrspvz.init.HorrrsPvzModItems;
import net.mcreator.horrrspvz.procedures.PeaBulletWorkProcedure;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * On the dedicated server the ItemSupplier interface is stripped from this class, so getItem
 * exists only on the client.
 */
@OnlyIn(value = Dist.CLIENT, _interface = ItemSupplier.class)
public class SunBulletEntity extends PvzBullet implements ItemSupplier {

	public static final ItemStack PROJECTILE_ITEM = new ItemStack(Blocks.AIR);
	// Flight speed and spread.
	private static final float SHOOT_SPEED = 1.2f;
	/**
	 * Zero inaccuracy means no random spread is added to the aim direction.
	 */
	private static final float SHOOT_INACCURACY = 0.0f;
	/**
	 * The dropped sun cannot be picked up for 10 ticks after it spawns.
	 */
	private static final int SUN_PICKUP_DELAY = 10;

	/**
	 * This flag is not written to save data, so it starts false on an entity loaded from a save.
	 */
	private boolean sunDropped; // ensures only one sun drops, on first impact

	public SunBulletEntity(EntityType<? extends SunBulletEntity> type, Level world) {
		super(type, world);
		this.setNoGravity(true);
	}

	public SunBulletEntity(EntityType<? extends SunBulletEntity> type, double x, double y, double z, Level world) {
		super(type, x, y, z, world, PICKUP_PLACEHOLDER, null);
		this.setNoGravity(true);
	}

	public SunBulletEntity(EntityType<? extends SunBulletEntity> type, LivingEntity entity, Level world) {
		super(type, entity, world, PICKUP_PLACEHOLDER, null);
		this.setNoGravity(true);
	}

	@OnlyIn(Dist.CLIENT)
	public ItemStack getItem() {
		return new ItemStack(HorrrsPvzModItems.SUN.get());
	}

	@Override
	public void onHitEntity(EntityHitResult entityHitResult) {
		super.onHitEntity(entityHitResult);
		// Entity hits that are not living entities drop no sun.
		if (entityHitResult.getEntity() instanceof LivingEntity target)
			dropSunOnce(target); // once per projectile
	}

	@Override
	protected void onHitBlock(BlockHitResult result) {
		super.onHitBlock(result);
		dropSunOnce(null);
	}

	private void dropSunOnce(LivingEntity hit) {
		// The flag is checked and set only on the server, so a client-side hit never blocks the
		// real drop.
		if (!sunDropped && !this.level().isClientSide()) {
			sunDropped = true;
			ItemEntity sun = new ItemEntity(this.level(), this.getX(), this.getY(), this.getZ(),
					new ItemStack(HorrrsPvzModItems.SUN.get()));
			sun.setPickUpDelay(SUN_PICKUP_DELAY);
			this.level().addFreshEntity(sun);
		}
	}

	@Override
	protected void doPostHurtEffects(LivingEntity entity) {
		super.doPostHurtEffects(entity);
		// After each hit, the target's arrow count is lowered by one.
		entity.setArrowCount(entity.getArrowCount() - 1);
	}

	@Override
	public void tick() {
		super.tick();
		// This procedure runs every tick on both client and server, since no side check comes
		// before it.
		PeaBulletWorkProcedure.execute(this.level(), this);
		// Once the projectile is stuck in a block it is removed, after the block hit has already
		// dropped its sun.
		if (this.inGround)
			this.discard();
	}

	/**
	 * Fires a sun projectile from {@code plant} along the given direction with the
	 * given damage, and plays the throw sound.
	 */
	public static SunBulletEntity shoot(Level level, LivingEntity plant, double dx, double dy, double dz, float damage) {
		SunBulletEntity projectile = new SunBulletEntity(HorrrsPvzModEntities.SUN_BULLET.get(), plant, level);
		// The projectile spawns half a block above the plant's feet and replaces the constructor's
		// start position.
		projectile.setPos(plant.getX(), plant.getY() + 0.5, plant.getZ());
		projectile.shoot(dx, dy, dz, SHOOT_SPEED, SHOOT_INACCURACY);
		projectile.setSilent(true);
		projectile.setCritArrow(false);
		projectile.setBaseDamage(damage);
		projectile.setKnockback(-1);
		projectile.markGlow(GLOW_SUN_YELLOW, SUN_GLOW_SECONDS);
		level.addFreshEntity(projectile);
		// Throw SFX
		level.playSound(null, plant.getX(), plant.getY(), plant.getZ(),
				BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("entity.snowball.throw")),
				SoundSource.NEUTRAL, 0.6F, 1.2F);
		return projectile;
	}

	/**
	 * This overload keeps the constructor's start position, always uses 10 damage and plays no
	 * throw sound.
	 */
	public static SunBulletEntity shoot(Level world, LivingEntity entity, RandomSource source) {
		SunBulletEntity entityarrow = new SunBulletEntity(HorrrsPvzModEntities.SUN_BULLET.get(), entity, world);
		entityarrow.shoot(entity.getViewVector(1).x, entity.getViewVector(1).y, entity.getViewVector(1).z, SHOOT_SPEED,
				SHOOT_INACCURACY);
		entityarrow.setSilent(true);
		entityarrow.setCritArrow(false);
		entityarrow.setBaseDamage(10.0);
		entityarrow.setKnockback(-1);
		entityarrow.markGlow(GLOW_SUN_YELLOW, SUN_GLOW_SECONDS);
		world.addFreshEntity(entityarrow);
		return entityarrow;
	}
}
