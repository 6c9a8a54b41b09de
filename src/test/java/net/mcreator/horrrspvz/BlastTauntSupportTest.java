/*
 * Server-side integration tests for the bomb, taunt, heal, umbrella and sun plants, run against
 * the shared test host. Each test resets the world, summons entities by command, moves time on
 * with tick commands, and then reads back health, whether entities remain, logged sound events and
 * the items on the ground. The double blast test calls the cherry bomb procedure by hand instead
 * of ticking, so it can count exactly how many fuse steps lie between the two blasts.
 */
package net.mcreator.horrrspvz;

import static net.mcreator.horrrspvz.TestHost.hp;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.horrrspvz.procedures.CherryBombAttackProcedure;
import net.mcreator.horrrspvz.procedures.DoubleBlastProcedure;
import net.mcreator.horrrspvz.utils.PlantPerk;
import net.mcreator.horrrspvz.utils.PlantPerks;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.phys.AABB;

class BlastTauntSupportTest {
	private static ServerLevel level() throws Exception {
		return TestHost.host().server.overworld();
	}

	/**
	 * Returns null both for an unknown id and for a removed entity, so a spent bomb reads as gone
	 * even if the level still holds it.
	 */
	private static Entity entity(int n) throws Exception {
		Entity e = TestHost.host().onServer(() -> level().getEntity(n));
		return e == null || e.isRemoved() ? null : e;
	}

	/** Ids of the items lying around the sunflower at 0 64 5. */
	private static List<String> items() throws Exception {
		// The box spans 4 by 8 by 4 blocks around 0 64 5; each item entity maps to its registry
		// id, so two suns would show as two entries.
		return TestHost.host().onServer(() -> level().getEntities(null, new AABB(-2, 60, 3, 2, 68, 7), e -> e instanceof ItemEntity).stream()
				.map(e -> BuiltInRegistries.ITEM.getKey(((ItemEntity) e).getItem().getItem()).toString()).toList());
	}

	@Test
	void cherryBombHurtsEnemiesInItsBlastRadiusAndIsSpent() throws Exception {
		TestHost.reset();
		// The zombies stand 2 blocks east and west of the bomb, the third 5 blocks south, and the
		// nut wall 2 blocks south; only the first two may be hit.
		int bomb = TestHost.summon("horrrs_pvz:cherry_bomb 0 64 5");
		int a = TestHost.summon("minecraft:zombie 2 64 5"), b = TestHost.summon("minecraft:zombie -2 64 5");
		int far = TestHost.summon("minecraft:zombie 0 64 10"), plant = TestHost.summon("horrrs_pvz:nut_wall 0 64 7");
		// Forty ticks cover the twenty-step fuse; pitch 1.00 shows a plain blast, without the
		// Double Blast pitch.
		assertTrue(TestHost.run("tick 40").contains("sound horrrs_pvz:cherrybomb pitch 1.00"));
		assertNull(entity(bomb));
		assertTrue(hp(a) < 20 && hp(b) < 20);
		assertEquals(20, hp(far), "outside the blast radius");
		// The wall sits as close as the hurt zombies, so its full 120 health shows the
		// PlantTargeting filter at work, not the distance.
		assertEquals(120, hp(plant), "plants are not hurt");
	}

	@Test
	void potatoMineBlowsUpOnlyOnceArmed() throws Exception {
		TestHost.reset();
		int mine = TestHost.summon("horrrs_pvz:potato_mines 0 64 5"), zombie = TestHost.summon("minecraft:zombie 2 64 5");
		// After 400 ticks the mine is still there and the zombie is unhurt; the next 20 ticks must
		// bring the blast, its sound and the removal.
		TestHost.run("tick 400");
		assertNotNull(entity(mine));
		assertEquals(20, hp(zombie));
		assertTrue(TestHost.run("tick 20").contains("sound horrrs_pvz:potato_mine"));
		assertNull(entity(mine));
		assertTrue(hp(zombie) < 20);
	}

	@Test
	void nutWallTauntsEnemiesInsideItsRadius() throws Exception {
		TestHost.reset();
		int wall = TestHost.summon("horrrs_pvz:nut_wall 0 64 5");
		int near = TestHost.summon("minecraft:zombie 2 64 5"), far = TestHost.summon("minecraft:zombie 0 64 9");
		// The far zombie's list line ends straight after its health, which is how the host shows
		// an entity with no target.
		TestHost.run("tick 2");
		String list = TestHost.run("list");
		assertTrue(list.contains("#" + near + " minecraft:zombie at 2.00 64.00 5.00 hp 20.0/20.0 target #" + wall + "\n"));
		assertTrue(list.contains("#" + far + " minecraft:zombie at 0.00 64.00 9.00 hp 20.0/20.0\n"));
	}

	@Test
	void heavenlyPeachHealsPlantsInItsHealRadius() throws Exception {
		TestHost.reset();
		TestHost.summon("horrrs_pvz:heavenly_peach 0 64 5");
		int near = TestHost.summon("horrrs_pvz:peashooter 1 64 5"), far = TestHost.summon("horrrs_pvz:peashooter 4 64 5");
		// Both peashooters drop to 10; only the one a block from the peach gains health back in 40
		// ticks, and the one four blocks away stays at 10.
		TestHost.run("damage " + near + " 10");
		TestHost.run("damage " + far + " 10");
		TestHost.run("tick 40");
		assertTrue(hp(near) > 10);
		assertEquals(10, hp(far));
	}

	@Test
	void umbrellaLeafStopsProjectilesInItsProtectRadius() throws Exception {
		TestHost.reset();
		TestHost.summon("horrrs_pvz:umbrella_leaf 0 64 5");
		int covered = TestHost.summon("horrrs_pvz:peashooter 1 64 5"), open = TestHost.summon("horrrs_pvz:peashooter 12 64 5");
		// Each arrow starts seven blocks east of its peashooter and flies west at 1.5 blocks a
		// tick, so both arrive well inside the 10 ticks; only the arrow near the leaf is stopped.
		int arrow = TestHost.summon("minecraft:arrow 8 65 5 {Motion:[-1.5,0.0,0.0]}");
		TestHost.summon("minecraft:arrow 19 65 5 {Motion:[-1.5,0.0,0.0]}");
		TestHost.run("tick 10");
		assertNull(entity(arrow));
		assertEquals(20, hp(covered));
		assertTrue(hp(open) < 20, "an arrow the leaf does not cover hits");
	}

	@Test
	void sunFlowerDropsSunInDaylightOnly() throws Exception {
		TestHost.reset();
		TestHost.host().onServer(() -> {
			// Day time 13000 is night on the vanilla clock and 1000 is morning; 660 night ticks
			// must yield no sun, then 650 day ticks exactly one.
			level().setDayTime(13000);
			return null;
		});
		TestHost.summon("horrrs_pvz:sun_flower 0 64 5");
		TestHost.run("tick 660");
		assertEquals(List.of(), items(), "no sun at night");
		TestHost.host().onServer(() -> {
			level().setDayTime(1000);
			return null;
		});
		TestHost.run("tick 650");
		assertEquals(List.of("horrrs_pvz:sun"), items());
	}

	@Test
	void sunFlowerUnderStoneMakesNoSunByDay() throws Exception {
		TestHost.reset();
		TestHost.host().onServer(() -> {
			level().setDayTime(1000);
			return null;
		});
		TestHost.summon("horrrs_pvz:sun_flower 0 64 5");
		// A stone block right above the flower at 0 65 5 stops the sun in daylight; after it is
		// cleared, 650 ticks must again give exactly one sun.
		TestHost.run("setblock 0 65 5 minecraft:stone");
		TestHost.run("tick 660");
		assertEquals(List.of(), items(), "no sun under stone");
		TestHost.run("setblock 0 65 5 minecraft:air");
		TestHost.run("tick 650");
		assertEquals(List.of("horrrs_pvz:sun"), items());
	}

	/** Runs the cherry bomb procedure on entity n the given number of times, as events/CardDataDebugCheck drives it (one call, one tick). */
	private static void drive(int n, int times) throws Exception {
		// All calls run in one go on the server thread with no world tick in between, so each call
		// is exactly one fuse step.
		TestHost.host().onServer(() -> {
			Entity b = level().getEntity(n);
			for (int i = 0; i < times; i++)
				CherryBombAttackProcedure.execute(b.level(), b.getX(), b.getY(), b.getZ(), b);
			return null;
		});
	}

	@Test
	void doubleBlastBlastsASecondTimeAndOnlyThenIsTheBombSpent() throws Exception {
		TestHost.reset();
		int bomb = TestHost.summon("horrrs_pvz:cherry_bomb 0 64 -8");
		int cow = TestHost.summon("minecraft:cow 2 64 -8");
		TestHost.host().onServer(() -> {
			LivingEntity w = (LivingEntity) level().getEntity(cow);
			// A 200 health cow survives both blasts, so each loss can be read off its health.
			w.getAttribute(Attributes.MAX_HEALTH).setBaseValue(200);
			w.setHealth(200);
			PlantPerks.set(level().getEntity(bomb), Collections.nCopies(5, PlantPerk.DOUBLE_BLAST));
			return null;
		});
		// FUSE calls reach the first blast: the cow drops from 200 to 110, and the bomb stays with
		// attacktime set back to SECOND_BLAST_RESTART instead of being discarded.
		drive(bomb, CherryBombAttackProcedure.FUSE);
		assertEquals(110, hp(cow));
		assertEquals(DoubleBlastProcedure.SECOND_BLAST_RESTART, entity(bomb).getPersistentData().getDouble("attacktime"));
		int gap = 0;
		// Counts single fuse steps until the bomb is gone; the cap of 60 ends the loop, and the
		// assertion then fails, if the bomb never blasts again.
		while (entity(bomb) != null && gap < 60) {
			drive(bomb, 1);
			gap++;
		}
		assertTrue(gap >= DoubleBlastProcedure.MIN_VISIBLE_GAP_TICKS && entity(bomb) == null, "second blast after " + gap);
		// A further 90 takes 110 to 20, though the second blast follows the first within a few
		// dozen steps.
		assertEquals(20, hp(cow), "the second blast hurts again within the first one's invulnerability");
		// The second blast's sound must carry SECOND_BLAST_PITCH, formatted to two decimals as the
		// host writes its events.
		assertTrue(level().events.stream().anyMatch(e -> e.startsWith("sound horrrs_pvz:cherrybomb") && e.endsWith(String.format("pitch %.2f", DoubleBlastProcedure.SECOND_BLAST_PITCH))));
	}
}
