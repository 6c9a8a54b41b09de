/*
 * Checks through the shared test host that shooter plants fire their own bullet at zombies and
 * hurt them. Each case resets the world, summons a plant and mobs at fixed blocks, then advances
 * the game with tick lines. untilShot waits for the first live PvzBullet, and health is read
 * through hp on the server thread. Bullets are told apart by registry path, and their direction by
 * horizontal angle from +x. The last case changes PvzConfig's targeting lists on the shared host
 * and sets them back in a finally block.
 */
package net.mcreator.horrrspvz;

import static net.mcreator.horrrspvz.TestHost.hp;
import static net.mcreator.horrrspvz.TestHost.mob;
import static net.mcreator.horrrspvz.TestHost.on;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.mcreator.horrrspvz.config.PvzConfig;
import net.mcreator.horrrspvz.entity.AbstractPvzPlant;
import net.mcreator.horrrspvz.entity.PvzBullet;
import net.mcreator.horrrspvz.init.HorrrsPvzModMobEffects;
import net.mcreator.horrrspvz.utils.PlantPerk;
import net.mcreator.horrrspvz.utils.PlantPerks;
import net.mcreator.horrrspvz.utils.PlantTargeting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

/** The shooters fire at their targets. */
class ShootersTest {
	/**
	 * Registry path without the namespace, for example pea_bullet, which is the form the expected
	 * bullet names use.
	 */
	static String id(Entity e) {
		return BuiltInRegistries.ENTITY_TYPE.getKey(e.getType()).getPath();
	}

	/**
	 * Scans every overworld entity on the server thread and skips bullets already marked removed.
	 */
	static List<PvzBullet> bullets() throws Exception {
		return on(() -> {
			List<PvzBullet> out = new ArrayList<>();
			for (Entity e : TestHost.host().server.overworld().getAllEntities())
				if (e instanceof PvzBullet b && !b.isRemoved())
					out.add(b);
			return out;
		});
	}

	/** Ticks until a bullet is in flight; the bullets then. */
	static List<PvzBullet> untilShot() throws Exception {
		// Runs at most 200 single ticks and returns on the first tick that has any live bullet.
		for (int i = 0; i < 200; i++) {
			TestHost.run("tick 1");
			List<PvzBullet> b = bullets();
			if (!b.isEmpty())
				return b;
		}
		// fail always throws; its generic return type only lets this method compile.
		return fail("nothing was fired");
	}

	/** Horizontal angle in degrees from a to b. */
	static long angle(Vec3 a, Vec3 b) {
		// atan2 of the x–z cross and dot products gives the signed angle, with y ignored; for
		// example a = (1,0,0) and b = (0,0,1) give atan2(1, 0) = 90.
		return Math.round(Math.toDegrees(Math.atan2(a.x * b.z - a.z * b.x, a.x * b.x + a.z * b.z)));
	}

	@Test
	void singleShootersHitAZombieWithTheirOwnBullet() throws Exception {
		// Map.of keeps no set order, but each entry resets the world, so the order does not
		// matter.
		Map<String, String> shots = Map.of("peashooter", "pea_bullet", "ice_pea_shooter", "ice_pea_bullet", "primal_peashooter", "primal_pea_bullet",
				"pea_nut", "pea_bullet", "cactus", "cactus_bullet", "citron", "citron_bullet", "witch_hazel", "witch_hazel_bullet");
		for (var shot : shots.entrySet()) {
			TestHost.reset();
			TestHost.summon("horrrs_pvz:" + shot.getKey() + " 0 64 5");
			int z = TestHost.summon("minecraft:zombie 10 64 5");
			assertEquals(shot.getValue(), id(untilShot().get(0)), shot.getKey());
			TestHost.run("tick 20");
			assertTrue(hp(z) < 20, shot.getKey() + " hurt the zombie");
			if (shot.getKey().startsWith("ice"))
				assertTrue(on(() -> mob(z).hasEffect(HorrrsPvzModMobEffects.FREEZE)));
		}
	}

	@Test
	void doubleAndGatlingFireTwoAndFourPeasAVolleyAndEachLands() throws Exception {
		for (var plant : Map.of("double_pea_shooter", 2, "gatling_pea_shooter", 4, "ice_gatling_pea_shooter", 4).entrySet()) {
			TestHost.reset();
			TestHost.summon("horrrs_pvz:" + plant.getKey() + " 0 64 5");
			int z = TestHost.summon("minecraft:zombie 3 64 5");
			List<Integer> fired = new ArrayList<>();
			untilShot();
			for (int i = 0; i < 39; i++) { // the next volley starts 40 ticks after the first shot at the soonest
				// Bullet ids are gathered tick by tick, so each pea counts once however long it
				// flies.
				for (PvzBullet b : bullets())
					if (!fired.contains(b.getId()))
						fired.add(b.getId());
				TestHost.run("tick 1");
			}
			assertEquals(plant.getValue(), fired.size(), plant.getKey());
			// Each pea takes 2 health: four gatling peas leave 20 - 8 = 12, and two double peas
			// leave 16.
			assertEquals(20 - 2 * plant.getValue(), hp(z), plant.getKey() + ": every pea lands");
		}
	}

	@Test
	void threePeaterFansAtThirtyDegreesAndStarfruitFiresFiveWays() throws Exception {
		for (var plant : Map.of("three_peater", List.of(0L, 30L, 30L), "starfruit", List.of(30L, 30L, 90L, 90L, 180L)).entrySet()) {
			TestHost.reset();
			TestHost.summon("horrrs_pvz:" + plant.getKey() + " 4 64 8"); // its side shots pass the player
			int z = TestHost.summon("minecraft:zombie 10 64 8");
			List<Long> angles = new ArrayList<>();
			for (PvzBullet b : untilShot())
				angles.add(Math.abs(angle(new Vec3(1, 0, 0), b.getDeltaMovement())));
			// Absolute values are sorted ascending, so shots mirrored at +30 and -30 both read 30
			// in whatever order they were found.
			angles.sort(null);
			assertEquals(plant.getValue(), angles, plant.getKey());
			TestHost.run("tick 60");
			assertTrue(hp(z) < 20, plant.getKey());
		}
	}

	@Test
	void cattailSpikesHomeOnAZombieThatSteppedAsideBeyondOtherShootersRange() throws Exception {
		TestHost.reset();
		TestHost.summon("horrrs_pvz:cattail 0 64 5");
		int z = TestHost.summon("minecraft:zombie 24 64 5");
		assertEquals("cattail_bullet", id(untilShot().get(0)));
		on(() -> {
			// Once the spike is in flight, the zombie moves 6 blocks sideways; 18 then means one
			// 2-damage spike reached it within 35 ticks.
			mob(z).teleportTo(24, 64, 11);
			return null;
		});
		TestHost.run("tick 35");
		assertEquals(18, hp(z));
	}

	@Test
	void torchwoodTurnsPassingPeasIntoFirePeas() throws Exception {
		for (var shooter : Map.of("peashooter", "fire_pea_bullet", "primal_peashooter", "fire_primal_pea_bullet").entrySet()) {
			TestHost.reset();
			int p = TestHost.summon("horrrs_pvz:" + shooter.getKey() + " 0 64 5");
			int t = TestHost.summon("horrrs_pvz:torchwood 2 64 5");
			int z = TestHost.summon("minecraft:zombie 8 64 5");
			untilShot();
			// Two ticks carry the first pea past the torchwood 2 blocks on; get(0) takes that pea
			// as the only bullet.
			TestHost.run("tick 2");
			PvzBullet fire = bullets().get(0);
			assertEquals(shooter.getValue(), id(fire));
			// The fire pea keeps the shooter, not the torchwood, as its owner.
			assertEquals(p, on(() -> fire.getOwner().getId()));
			TestHost.run("tick 10");
			assertTrue(hp(z) < 20 && on(() -> mob(z).isOnFire()), shooter.getKey());
			assertEquals(20, hp(t));
		}
	}

	@Test
	void theShootersPerksReachItsBullets() throws Exception {
		TestHost.reset();
		int p = TestHost.summon("horrrs_pvz:peashooter 0 64 5");
		on(() -> {
			// The perks are set before any zombie exists, so the first pea fired already carries
			// them.
			PlantPerks.set(mob(p), List.of(PlantPerk.TURBO_PEA, PlantPerk.TURBO_PEA, PlantPerk.TURBO_PEA, PlantPerk.TURBO_PEA, PlantPerk.TURBO_PEA));
			return null;
		});
		int z = TestHost.summon("minecraft:zombie 6 64 5");
		assertTrue(untilShot().get(0).isTurboPea());
		TestHost.run("tick 10");
		// 20 - 16 = 4, twice the 2 that each plain pea takes in the other cases.
		assertEquals(16, hp(z), "a turbo pea hits twice as hard");
	}

	@Test
	void outOfAttackRangeTheShooterHoldsFireAndTakesACloserTarget() throws Exception {
		TestHost.reset();
		int p = TestHost.summon("horrrs_pvz:peashooter 0 64 5");
		int far = TestHost.summon("minecraft:zombie 20 64 5"); // inside seek 24 (TestHost's config), past attack 16
		TestHost.run("tick 100");
		// The far zombie is the chosen target, yet no bullet exists, because choosing a target and
		// firing use different ranges.
		assertEquals(far, on(() -> ((AbstractPvzPlant) mob(p)).seekTarget().getId()));
		assertTrue(bullets().isEmpty());
		assertEquals(20, hp(far));
		int near = TestHost.summon("minecraft:zombie 12 64 5");
		TestHost.run("tick 60");
		assertTrue(hp(near) < 20);
		assertEquals(20, hp(far));
	}

	@Test
	void shootersAimOnlyAtWhatTargetingAllowsAndNeverHurtAPlantInTheWay() throws Exception {
		TestHost.reset();
		TestHost.summon("horrrs_pvz:peashooter 0 64 5");
		// The cactus stands in the pea's path to where the zombie later appears, and the cow is
		// behind the shooter.
		int other = TestHost.summon("horrrs_pvz:cactus 3 64 5");
		int cow = TestHost.summon("minecraft:cow -4 64 5");
		TestHost.run("tick 60");
		assertTrue(bullets().isEmpty(), "neither the cactus nor a cow is a target");
		int z = TestHost.summon("minecraft:zombie 6 64 5");
		untilShot();
		TestHost.run("tick 20");
		assertTrue(hp(z) < 20);
		assertEquals(20, hp(other));
		// Config changes stay on the shared host for later tests, so the enemy list is saved here
		// and restored in finally.
		var enemy = PvzConfig.PLANT_ENEMY.get();
		try {
			on(() -> {
				mob(z).discard();
				PvzConfig.DONT_TARGET.set(List.of("minecraft:zombie"));
				PvzConfig.PLANT_ENEMY.set(List.of("minecraft:cow", "minecraft:cwo"));
				return null;
			});
			assertFalse(on(() -> PlantTargeting.isPlantEnemy(EntityType.PIG)), "a misspelled id adds no pig");
			TestHost.run("tick 10"); // peas fired at the removed zombie fly past
			int z2 = TestHost.summon("minecraft:zombie 6 64 5");
			TestHost.run("tick 60");
			assertEquals(20, hp(z2), "dontTarget");
			assertTrue(on(() -> mob(cow).getHealth() < mob(cow).getMaxHealth()), "plantEnemy");
		} finally {
			PvzConfig.DONT_TARGET.set(List.of());
			PvzConfig.PLANT_ENEMY.set(enemy);
		}
	}
}
