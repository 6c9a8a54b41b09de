/*
 * On server start, and only when enabled, this runs a one-off knockback test in the overworld and
 * only logs what it finds. It logs whether the bullet damage type carries the no_knockback tag. It
 * then hits fresh zombies with an arrow source, the bullet source, the spray/splash source and a
 * plain mob attack, and logs each zombie's horizontal speed. Each test uses its own position along
 * x. measureHit does every hit the same way: it prepares a pad, spawns an AI-less zombie, zeroes
 * its motion, deals 1 damage, reads the speed and discards the zombie.
 */
package net.mcreator.horrrspvz.events;

import net.mcreator.horrrspvz.entity.PvzBullet;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * In-world selfcheck that bullet, spray and splash damage sources do not knock
 * back their victim. It measures the victim's horizontal speed right after a hit.
 *
 * <p>Only runs when the {@code PVZ_DEBUG_KNOCKBACK} environment variable is set,
 * because it spawns mobs and places blocks above the overworld spawn.</p>
 */
@EventBusSubscriber(modid = "horrrs_pvz")
public final class BulletKnockbackDebugCheck {
	private static final Logger LOGGER = LoggerFactory.getLogger("horrrs_pvz/knockback-debug");
	/**
	 * Read once when the class loads, so setting the variable later needs a restart.
	 */
	private static final boolean ENABLED = System.getenv("PVZ_DEBUG_KNOCKBACK") != null;

	/** Spacing between the test positions along the x axis. */
	private static final int LANE = 4;

	/** Horizontal speed at or below this counts as no knockback. */
	private static final double STILL_EPSILON = 0.02;

	private BulletKnockbackDebugCheck() {
	}

	@SubscribeEvent
	public static void onServerStarted(ServerStartedEvent event) {
		if (!ENABLED) {
			return;
		}
		LOGGER.info("knockback selfcheck starting (PVZ_DEBUG_KNOCKBACK is set)");
		try {
			ServerLevel level = event.getServer().overworld();
			// The test pads sit 40 blocks above the shared spawn, and prepareGround builds each
			// floor itself.
			BlockPos base = level.getSharedSpawnPos().above(40);
			// Loads the chunk that contains base before entities are spawned or blocks are set
			// there.
			level.getChunk(base);

			// This only logs the tag result; the hit tests run whatever it finds.
			checkTagResolved(level);

			//   a vanilla arrow hit as the reference for ordinary knockback
			double vanilla = measureHit(level, base, vanillaArrowSource(level), "vanilla_arrow");
			checkBulletDoesNotKnockBack(level, base, vanilla);

			checkSprayAndSplashDoNotKnockBack(level, base);
		} catch (Exception error) {
			LOGGER.warn("knockback selfcheck failed: {}: {}", error.getClass().getSimpleName(), error.getMessage());
		}
	}

	private static void checkTagResolved(ServerLevel level) {
		TagKey<DamageType> noKnockback = TagKey.create(Registries.DAMAGE_TYPE,
				ResourceLocation.parse("minecraft:no_knockback"));
		// getHolder gives an Optional, so an unregistered bullet type logs false instead of
		// throwing.
		boolean present = level.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE)
				.getHolder(PvzBullet.BULLET_DAMAGE_TYPE)
				.map(holder -> holder.is(noKnockback))
				.orElse(false);
		LOGGER.info("knockback selfcheck tag: horrrs_pvz:bullet in no_knockback = {}", present);
	}

	private static void checkBulletDoesNotKnockBack(ServerLevel level, BlockPos base, double vanillaMove) {
		// Both entity arguments are null, so the source has no attacker and no direct entity.
		DamageSource source = new DamageSource(
				level.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE)
						.getHolderOrThrow(PvzBullet.BULLET_DAMAGE_TYPE), null, null);
		double move = measureHit(level, base.offset(LANE, 0, 0), source, "bullet");
		// For example, a speed of 0.015 counts as held and 0.03 does not.
		boolean ok = move <= STILL_EPSILON;
		LOGGER.info("knockback selfcheck bullet: moved={} (epsilon {}) held={}",
				move, STILL_EPSILON, ok);
	}

	private static void checkSprayAndSplashDoNotKnockBack(ServerLevel level, BlockPos base) {
		// The attacker stands at x+20, one spacing past the last victim pad at x+16.
		Entity spawned = EntityType.ZOMBIE.spawn(level, base.offset(LANE * 5, 0, 0), MobSpawnType.COMMAND);
		if (!(spawned instanceof LivingEntity attacker)) {
			LOGGER.warn("knockback selfcheck spray: could not spawn an attacker");
			return;
		}
		// Spray and splash get the same source, so their two results differ only by the victim.
		DamageSource source = PvzBullet.noKnockbackSource(level, attacker);

		double spray = measureHit(level, base.offset(LANE * 2, 0, 0), source, "spray");

		double splash = measureHit(level, base.offset(LANE * 3, 0, 0), source, "splash");

		//   the same kind of hit without the suppressed source, for comparison
		double old = measureHit(level, base.offset(LANE * 4, 0, 0), level.damageSources().mobAttack(attacker), "mobAttack_old");
		// Discarded only after all three hits, because two of the sources refer to this attacker.
		attacker.discard();
		LOGGER.info("knockback selfcheck spray_splash: spray_moved={} splash_moved={} held={} (old mobAttack moved={})",
				spray, splash, spray <= STILL_EPSILON && splash <= STILL_EPSILON, old);
	}

	/** Spawns a fresh victim so the result does not depend on what it took before. */
	private static double measureHit(ServerLevel level, BlockPos pos, DamageSource source, String label) {
		prepareGround(level, pos);
		Entity spawned = EntityType.ZOMBIE.spawn(level, pos, MobSpawnType.COMMAND);
		if (!(spawned instanceof Mob victim)) {
			LOGGER.warn("knockback selfcheck {}: could not spawn a victim", label);
			// -1 marks a hit that could not be measured because no victim spawned.
			return -1.0;
		}
		// With no AI, no persistence loss and zero starting motion, any speed read afterwards
		// comes from the hit alone.
		victim.setNoAi(true);
		victim.setPersistenceRequired();
		victim.setDeltaMovement(Vec3.ZERO);
		float before = victim.getHealth();
		victim.hurt(source, 1.0F);
		// Read right after hurt, before any tick moves the zombie; horizontalDistance ignores the
		// vertical part of a knockback.
		double speed = victim.getDeltaMovement().horizontalDistance();
		LOGGER.info("knockback selfcheck {}: delta_speed={} health {}->{}", label, speed, before, victim.getHealth());
		// Removing the victim keeps it from affecting the next test position.
		victim.discard();
		return speed;
	}

	private static DamageSource vanillaArrowSource(ServerLevel level) {
		return new DamageSource(
				level.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE)
						.getHolderOrThrow(ResourceKey.create(Registries.DAMAGE_TYPE,
								ResourceLocation.withDefaultNamespace("arrow"))), null, null);
	}

	private static void prepareGround(ServerLevel level, BlockPos pos) {
		// Builds a 3x3 stone floor under pos and clears two air layers above it, enough headroom
		// for a zombie.
		for (int dx = -1; dx <= 1; dx++) {
			for (int dz = -1; dz <= 1; dz++) {
				level.setBlockAndUpdate(pos.offset(dx, -1, dz), Blocks.STONE.defaultBlockState());
				level.setBlockAndUpdate(pos.offset(dx, 0, dz), Blocks.AIR.defaultBlockState());
				level.setBlockAndUpdate(pos.offset(dx, 1, dz), Blocks.AIR.defaultBlockState());
			}
		}
	}
}
