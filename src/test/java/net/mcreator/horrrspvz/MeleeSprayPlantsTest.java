/*
 * Checks the plants that hit at close range: biters, snapdragons, spikes, spray mushrooms, the
 * puff-shroom and the chard guard. field builds each scene by resetting the world and summoning
 * one plant at 0 64 5 with zombies along +x, and returns their entity numbers. hurt counts a
 * missing or dying entity as hurt, so a swallowed zombie passes. Waits are either fixed tick runs
 * or untilHurt, which polls tick by tick because a plant picks its target at random. The second
 * half pins the exact areas, thresholds and timings behind the behaviour checked in the first
 * half.
 */
package net.mcreator.horrrspvz;

import static net.mcreator.horrrspvz.TestHost.mob;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;

import org.junit.jupiter.api.Test;

import net.mcreator.horrrspvz.entity.AbstractPvzPlant;
import net.mcreator.horrrspvz.entity.PuffBulletEntity;
import net.mcreator.horrrspvz.init.HorrrsPvzModMobEffects;
import net.mcreator.horrrspvz.utils.DeepFreeze;
import net.mcreator.horrrspvz.utils.PlantPerk;
import net.mcreator.horrrspvz.utils.PlantPerks;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

class MeleeSprayPlantsTest {
	private static Entity get(int n) throws Exception {
		// Looks up the entity by number in the overworld.
		return TestHost.host().server.overworld().getEntity(n);
	}

	private static boolean dead(int n) throws Exception {
		// A null lookup counts as dead, so a zombie that has left the world, for example by being
		// swallowed, passes.
		LivingEntity e = mob(n);
		return e == null || e.isDeadOrDying();
	}

	private static boolean hurt(int n) throws Exception {
		// dead is checked first, so getHealth is never called on a null entity.
		return dead(n) || mob(n).getHealth() < mob(n).getMaxHealth();
	}

	/** A plant at 0 64 5 and zombies along +x at the given distances. Returns the plant's number then the zombies'. */
	private static int[] field(String plant, double... xs) throws Exception {
		TestHost.reset();
		// Slot 0 holds the plant and the following slots hold the zombies in the order given.
		int[] n = new int[xs.length + 1];
		n[0] = TestHost.summon("horrrs_pvz:" + plant + " 0 64 5");
		for (int i = 0; i < xs.length; i++)
			n[i + 1] = TestHost.summon("minecraft:zombie " + xs[i] + " 64 5");
		return n;
	}

	/** Ticks until the zombie is hurt; a plant finds its target at a random tick (1 in 10 a tick), so a fixed wait can run out first. */
	private static void untilHurt(int n) throws Exception {
		// The 300-tick cap ends the wait if no hit ever comes; the assertions after it decide pass
		// or fail.
		for (int i = 0; i < 300 && !hurt(n); i++)
			TestHost.run("tick 1");
	}

	private static void setMaxHealth(int n, double hp) throws Exception {
		TestHost.host().onServer(() -> {
			// The base max health is set before the health, because health is clamped to the max.
			mob(n).getAttribute(Attributes.MAX_HEALTH).setBaseValue(hp);
			mob(n).setHealth((float) hp);
			return null;
		});
	}

	@Test
	void bitersStrikeOrSwallowAZombieInRangeOnly() throws Exception {
		for (String plant : new String[] { "bonk_choy", "chomper", "chompiranha" }) {
			// A zombie at 1.2 is in reach and one at 4.5 is not.
			int[] n = field(plant, 1.2, 4.5);
			TestHost.run("tick 100");
			assertTrue(hurt(n[1]), plant);
			assertFalse(hurt(n[2]), plant + " left the zombie outside its range alone");
			// Bonk choy only strikes. The other two swallow and keep rotten flesh in the head slot
			// while they digest.
			if (!plant.equals("bonk_choy")) {
				assertTrue(dead(n[1]), plant + " swallows a small zombie");
				assertEquals(Items.ROTTEN_FLESH, mob(n[0]).getItemBySlot(EquipmentSlot.HEAD).getItem(), plant + " digests");
			}
		}
	}

	@Test
	void snapdragonsBurnAndFreezeWhatTheirBreathHits() throws Exception {
		int[] n = field("snapdragon", 2, 5);
		untilHurt(n[1]);
		assertTrue(hurt(n[1]) && mob(n[1]).isOnFire());
		assertFalse(hurt(n[2]) || mob(n[2]).isOnFire());
		n = field("cold_snapdragon", 2, 5);
		untilHurt(n[1]);
		assertTrue(hurt(n[1]) && mob(n[1]).hasEffect(HorrrsPvzModMobEffects.FREEZE));
		assertFalse(hurt(n[2]) || mob(n[2]).hasEffect(HorrrsPvzModMobEffects.FREEZE));
		int[] close = field("cold_snapdragon", 1.2);
		TestHost.on(() -> {
			// The zombie starts with 3 recorded freezes under five Deep Freeze perks. One breath
			// must add exactly one, even though the zombie overlaps several of the breath's boxes.
			PlantPerks.set(mob(close[0]), Collections.nCopies(5, PlantPerk.DEEP_FREEZE));
			mob(close[1]).getPersistentData().putInt("PvzDeepFreezeTimes", 3);
			return null;
		});
		untilHurt(close[1]);
		assertEquals(4, DeepFreeze.timesFrozen(mob(close[1])), "one Deep Freeze roll a breath, however many of its boxes the zombie stands in");
	}

	@Test
	void spikesHurtWhatStandsOnThem() throws Exception {
		for (String plant : new String[] { "spikeweed", "spikerock" }) {
			// A zombie at x 0 stands on the plant's own block; one at x 2 does not.
			int[] n = field(plant, 0, 2);
			TestHost.run("tick 100");
			assertTrue(hurt(n[1]), plant);
			assertFalse(hurt(n[2]), plant);
			assertFalse(hurt(n[0]), plant + " is not hurt by its own spikes");
		}
	}

	@Test
	void sprayersHurtAZombieInRange() throws Exception {
		for (String plant : new String[] { "fume_shroom", "melancholic_mushroom" }) {
			int[] n = field(plant, 3, 7);
			TestHost.run("tick 100");
			assertTrue(hurt(n[1]), plant);
			assertFalse(hurt(n[2]), plant);
		}
	}

	@Test
	void puffShroomPuffsShortLivedBulletsAtAZombieInRange() throws Exception {
		int[] n = field("puff_shroom", 2, 5);
		int puffs = 0;
		// Scans every live puff on each of 200 ticks; each one must be at most 10 ticks old.
		for (int t = 0; t < 200; t++) {
			TestHost.run("tick 1");
			for (Entity e : TestHost.host().server.overworld().getAllEntities())
				if (e instanceof PuffBulletEntity b && !b.isRemoved()) {
					puffs++;
					assertTrue(b.tickCount <= 10, "a puff lives 10 ticks");
				}
		}
		assertTrue(puffs > 0);
		assertTrue(hurt(n[1]));
		assertFalse(hurt(n[2]));
	}

	// ---- the rules they rest on ----

	private static int zombie(double x, double z) throws Exception {
		return TestHost.summon("minecraft:zombie " + x + " 64 " + z);
	}

	@Test
	void sprayAreaIsTheSpecsRectangleTowardTheTargetAndSparesPlants() throws Exception {
		// Fume shroom at 0 64 5: 6 ahead, half-width 1, nothing behind; it faces its target, the nearest zombie (3 ahead).
		// A box touching an edge counts (zombies are 0.6 wide); the probes stand apart so none pushes another.
		int[] n = field("fume_shroom", 3, 6.2, -3.5);
		// The zombies and the skeleton are 0.6 wide. At x 6.2 the box reaches 5.9, touching the
		// front edge at 6. At z 6.2 the box reaches 5.9, inside the side edge at 6. The skeleton's
		// box at z 4.3 reaches 4.0, on the other side edge at 4.
		int[] in = { n[1], n[2], zombie(4.5, 6.2), TestHost.summon("minecraft:skeleton 4 64 4.3") };
		// These probes fall outside the area. The zombie at x -3.5 is behind the shroom. At x 6.4
		// its box starts at 6.1, past the front edge. At z 3.6 its box ends at 3.9, short of the
		// side edge.
		int[] out = { n[3], zombie(6.4, 4.2), zombie(5, 3.6) };
		// The sunflower stands inside the area and must come out unhurt.
		int plant = TestHost.summon("horrrs_pvz:sun_flower 2 64 4.4");
		TestHost.run("tick 100");
		for (int e : in)
			assertTrue(hurt(e), "every enemy inside is hit: #" + e);
		for (int e : out)
			assertFalse(hurt(e), "beyond the front, side or back edge nothing is hit: #" + e);
		assertFalse(hurt(plant), "plants are spared");
		// Melancholic mushroom: 3 each way, half-width 3, so behind is hit too.
		n = field("melancholic_mushroom", 2, -3.2);
		// This zombie's box starts at x -3.1, just past the 3-block back edge, so it must stay
		// unhurt.
		int behind = zombie(-3.4, 6.5);
		TestHost.run("tick 100");
		assertTrue(hurt(n[1]) && hurt(n[2]));
		assertFalse(hurt(behind));
	}

	@Test
	void swallowSizeDecidesBetweenSwallowAndBiteAndTheDigestWaits() throws Exception {
		// Chomper swallows up to 48 max health; above it bites for its attack damage.
		int[] n = field("chomper", 1.2);
		// At 49, one over the limit, the zombie is bitten. It goes from 49 to 41, so the bite does
		// 8.
		setMaxHealth(n[1], 49);
		untilHurt(n[1]);
		assertEquals(41, mob(n[1]).getHealth(), 0.01);
		assertTrue(mob(n[0]).getItemBySlot(EquipmentSlot.HEAD).isEmpty(), "a bite is not swallowed");
		n = field("chomper", 1.2);
		// At exactly 48 the zombie is swallowed, so the limit is inclusive.
		setMaxHealth(n[1], 48);
		untilHurt(n[1]);
		assertTrue(dead(n[1]));
		// While it digests a new zombie is left alone; after the digest the head is empty and it bites again.
		int next = TestHost.summon("minecraft:zombie 1.2 64 5");
		// 150 ticks into the digest the new zombie is still untouched. After 350 ticks in all the
		// digest has ended and it is bitten.
		TestHost.run("tick 150");
		assertFalse(hurt(next));
		TestHost.run("tick 200");
		assertTrue(hurt(next));
		// Chompiranha swallows up to twice its own max health (30) and grows 2 max health per digest.
		n = field("chompiranha", 1.2);
		// 60 is exactly twice 30 and is swallowed. After 320 ticks the digest ends with max health
		// 30 + 2 = 32.
		setMaxHealth(n[1], 60);
		untilHurt(n[1]);
		assertTrue(dead(n[1]));
		TestHost.run("tick 320");
		assertEquals(32, mob(n[0]).getMaxHealth(), 0.01);
		assertTrue(mob(n[0]).getItemBySlot(EquipmentSlot.HEAD).isEmpty());
		n = field("chompiranha", 1.2);
		// At 61 the zombie is bitten instead, from 61 to 53, so the bite does 8.
		setMaxHealth(n[1], 61);
		untilHurt(n[1]);
		assertEquals(53, mob(n[1]).getHealth(), 0.01);
	}

	@Test
	void chardGuardFlingsThreeTimesThenStops() throws Exception {
		int[] n = field("chard_guard", 2);
		AbstractPvzPlant guard = (AbstractPvzPlant) get(n[0]);
		for (int fling = 1; fling <= 4; fling++) {
			// Each round puts the zombie back at x 2 with no motion, so a fling shows up as an
			// upward speed above 0.5.
			TestHost.host().onServer(() -> {
				get(n[1]).moveTo(2, 64, 5, 0, 0);
				get(n[1]).setDeltaMovement(Vec3.ZERO);
				return null;
			});
			boolean flung = false;
			for (int t = 0; t < 240 && !flung; t++) {
				TestHost.run("tick 1");
				flung = get(n[1]).getDeltaMovement().y > 0.5;
			}
			// Rounds 1 to 3 must fling and round 4 must not.
			assertEquals(fling <= 3, flung, "fling " + fling);
			TestHost.run("tick 60");
			// The "attack" counter stops at 3, and the texture name follows the counter.
			assertEquals(Math.min(fling, 3), guard.getPersistentData().getDouble("attack"));
			assertEquals("chardguardattack" + Math.min(fling, 3), guard.getTexture());
		}
		assertTrue(hurt(n[1]), "the landing hurts");
	}
}
