/*
 * Checks that the pult plants lob arcing shots. Each scene resets the world through TestHost,
 * summons a plant and one or more zombies at fixed coordinates, and advances the server with
 * "tick" commands. It then reads bullet ids, hit points, effects or the sound lines in the tick
 * output. untilShot and id come from ShootersTest through a static import. The coconut scene turns
 * COCONUT_AUTO_FIRE on and restores it in a finally block, so later tests see it off.
 */
package net.mcreator.horrrspvz;

import static net.mcreator.horrrspvz.ShootersTest.*;
import static net.mcreator.horrrspvz.TestHost.hp;
import static net.mcreator.horrrspvz.TestHost.mob;
import static net.mcreator.horrrspvz.TestHost.on;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.mcreator.horrrspvz.config.PvzServerConfig;
import net.mcreator.horrrspvz.entity.AbstractPvzPlant;
import net.mcreator.horrrspvz.entity.PvzBullet;
import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.mcreator.horrrspvz.init.HorrrsPvzModMobEffects;
import net.mcreator.horrrspvz.utils.BallisticAim;
import net.mcreator.horrrspvz.utils.PlantPerk;
import net.mcreator.horrrspvz.utils.PlantPerks;
import net.mcreator.horrrspvz.utils.PultAim;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

/** The lobbers arc their shots onto their targets. */
class LobbersTest {
	/** Shots a tick line reports by their sound. */
	static int shots(String out, String sound) {
		// Only the first report of the sound is read. A trailing " xN" puts a repeat count in
		// group 1; for example "sound horrrs_pvz:cannonfire pitch 1.0 x3" counts 3.
		var m = java.util.regex.Pattern.compile("sound horrrs_pvz:" + sound + " pitch [0-9.]+(?: x(\\d+))?").matcher(out);
		// No match counts 0 shots, and a match without the " xN" suffix counts 1.
		return m.find() ? m.group(1) == null ? 1 : Integer.parseInt(m.group(1)) : 0;
	}

	@Test
	void eachPultLobsOntoAZombieEightBlocksAway() throws Exception {
		// Maps each pult's id to the bullet id it must fire. Map.of has no fixed iteration order,
		// so each entry starts from its own reset.
		Map<String, String> lobs = Map.of("cabbage_pult", "cabbage_pult_bullet", "corn_pitcher", "corn_bullet", "watermelon_pitcher", "watermelon_pitcher_bullet",
				"ice_watermelon_pitcher", "ice_watermelon_pitcher_bullet", "pepper_pult", "pepper_pult_bullet", "seed_a_agun", "seed_bullet");
		for (var lob : lobs.entrySet()) {
			TestHost.reset();
			TestHost.summon("horrrs_pvz:" + lob.getKey() + " 0 64 5");
			int z = TestHost.summon("minecraft:zombie 8 64 5");
			PvzBullet b = untilShot().get(0);
			assertEquals(lob.getValue(), id(b));
			// A lob must start with an upward speed above 0.3 and keep gravity on; a flat,
			// gravity-free shot fails one of the two checks.
			assertTrue(b.getDeltaMovement().y > 0.3 && !b.isNoGravity(), lob.getKey() + " lobs");
			// Forty ticks let the arc come down on the zombie eight blocks away, and any hit drops
			// it below its full 20.
			TestHost.run("tick 40");
			assertTrue(hp(z) < 20, lob.getKey());
			// Only the ice watermelon entry must also leave the freeze effect.
			if (lob.getKey().startsWith("ice"))
				assertTrue(on(() -> mob(z).hasEffect(HorrrsPvzModMobEffects.FREEZE)), "the ice melon freezes");
		}
	}

	@Test
	void everyFourthCornLobIsButterThatSlows() throws Exception {
		TestHost.reset();
		TestHost.summon("horrrs_pvz:corn_pitcher 0 64 5");
		int z = TestHost.summon("minecraft:zombie 8 64 5");
		List<String> fired = new ArrayList<>();
		// Each pass records the next shot, then waits 30 ticks so that lob lands before the
		// following one is recorded.
		for (int i = 0; i < 4; i++) {
			fired.add(id(untilShot().get(0)));
			TestHost.run("tick 30");
		}
		assertEquals(List.of("corn_bullet", "corn_bullet", "corn_bullet", "butter_bullet"), fired);
		// The butter lob applies vanilla slowness.
		assertTrue(on(() -> mob(z).hasEffect(MobEffects.MOVEMENT_SLOWDOWN)));
	}

	@Test
	void coconutCannonLoadsWhenRiddenOrWithAutoFireThenRests() throws Exception {
		TestHost.reset();
		int c = TestHost.summon("horrrs_pvz:coconut_cannons 0 64 5");
		int z = TestHost.summon("minecraft:zombie 8 64 5");
		// Auto-fire is off at this point, so 200 ticks next to an unridden cannon must report no
		// cannonfire sound.
		assertEquals(0, shots(TestHost.run("tick 200"), "cannonfire"), "autoFire off: unridden it does nothing");
		// The rider's health is taken before mounting, so the shot can be shown to leave it
		// unchanged.
		float health = on(() -> TestHost.host().player.getHealth());
		try {
			TestHost.run("interact " + c);
			assertEquals(1, shots(TestHost.run("tick 80"), "cannonfire"));
			assertEquals(0, hp(z));
			assertEquals(health, on(() -> TestHost.host().player.getHealth()), "the shot spares its rider");
		} finally {
			on(() -> {
				TestHost.host().player.stopRiding();
				TestHost.host().player.teleportTo(0.5, 64, 0.5); // out of the next cannon's line of fire
				return null;
			});
		}
		try {
			PvzServerConfig.COCONUT_AUTO_FIRE.set(true);
			TestHost.reset();
			TestHost.summon("horrrs_pvz:coconut_cannons 0 64 5");
			TestHost.summon("minecraft:zombie 8 64 5");
			int second = TestHost.summon("minecraft:zombie 8 64 7");
			// Waits for the first shot, at the nearer zombie, which starts the cannon's rest.
			untilShot();
			// Nothing may fire in the first 636 ticks and exactly one shot in the next 8. The
			// window 600 + 40 = 640 falls inside them.
			assertEquals(0, shots(TestHost.run("tick 636"), "cannonfire"), "resting 600, loading 40");
			assertEquals(1, shots(TestHost.run("tick 8"), "cannonfire"));
			TestHost.run("tick 40");
			// The shot after the rest kills the second zombie at z 7.
			assertEquals(0, hp(second));
		} finally {
			PvzServerConfig.COCONUT_AUTO_FIRE.set(false);
		}
	}

	@Test
	void lightningAtTheApexChargesALob() throws Exception {
		TestHost.reset();
		int p = TestHost.summon("horrrs_pvz:cabbage_pult 0 64 5");
		on(() -> {
			// Five copies of the lightning perk go on the pult.
			PlantPerks.set(mob(p), List.of(PlantPerk.PULT_LIGHTNING, PlantPerk.PULT_LIGHTNING, PlantPerk.PULT_LIGHTNING, PlantPerk.PULT_LIGHTNING, PlantPerk.PULT_LIGHTNING));
			return null;
		});
		int z = TestHost.summon("minecraft:zombie 8 64 5");
		untilShot();
		TestHost.run("tick 30");
		// The zombie drops from 20 to 12, so it takes 8 damage, which the message says is twice a
		// cabbage's 4.
		assertEquals(12, hp(z), "twice the cabbage's 4");
		assertTrue(on(() -> mob(z).isOnFire()));
	}

	@Test
	void aLobLandsWithinABlockOfAStandingTargetAndLeadsAWalkingOne() throws Exception {
		TestHost.reset();
		// The stone lifts the zombie one block, so the aim has to reach a target above the pult's
		// level.
		TestHost.run("setblock 14 64 9 minecraft:stone");
		int p = TestHost.summon("horrrs_pvz:cabbage_pult 0 64 5");
		int z = TestHost.summon("minecraft:zombie 14 65 9");
		Vec3 aimAt = on(() -> mob(z).getBoundingBox().getCenter());
		// The aim is computed with the zombie as target. The zombie is then cleared and discarded,
		// so the hand-made lob flies through empty air and its whole path can be traced.
		PvzBullet lob = on(() -> {
			AbstractPvzPlant plant = (AbstractPvzPlant) mob(p);
			plant.setTarget(mob(z));
			// The muzzle sits at the top of the plant's box, and the lob is spawned from the same
			// point the aim was computed for.
			Vec3 muzzle = plant.position().add(0, plant.getBbHeight(), 0);
			BallisticAim.Aim aim = PultAim.aimForPult(muzzle, plant);
			plant.setTarget(null);
			mob(z).discard();
			PvzBullet b = HorrrsPvzModEntities.CABBAGE_PULT_BULLET.get().create(plant.level());
			b.setPos(muzzle.x, muzzle.y, muzzle.z);
			b.shoot(aim.direction().x, aim.direction().y, aim.direction().z, aim.speed(), 0);
			plant.level().addFreshEntity(b);
			return b;
		});
		Vec3 before = lob.position(), after = before;
		// Steps one tick at a time, for at most 100 ticks, until the lob is both falling and below
		// the aim height.
		for (int i = 0; i < 100 && !(after.y < aimAt.y && after.y < before.y); i++) {
			before = after;
			TestHost.run("tick 1");
			after = on(lob::position);
		}
		// Interpolates between the last two positions to find where the path crosses the aim
		// height. For example, before.y 66, after.y 64 and an aim height of 65 give t = 0.5, the
		// midpoint.
		Vec3 landed = before.lerp(after, (before.y - aimAt.y) / (before.y - after.y));
		assertTrue(landed.distanceTo(aimAt) < 1, "landed at " + landed + ", aimed at " + aimAt);

		TestHost.reset();
		TestHost.summon("horrrs_pvz:cabbage_pult 0 64 5");
		// The walker starts at z -4 and is sent toward z 30 along x 8, so it crosses the pult's
		// row.
		int walker = TestHost.summon("minecraft:zombie 8 64 -4");
		on(() -> ((Mob) mob(walker)).getNavigation().moveTo(8, 64, 30, 1));
		PvzBullet b = untilShot().get(0);
		double stood = on(() -> mob(walker).getZ());
		Vec3 v = b.getDeltaMovement();
		// Extends the shot's horizontal line from the pult at z 5 over the 8 blocks to x 8. With
		// vx 0.5 and vz 0.25 it reaches z 9. That point must be more than 1.5 ahead of the
		// walker's z at firing time.
		assertTrue(5 + v.z / v.x * 8 > stood + 1.5, "aimed ahead of the zombie");
		TestHost.run("tick 30");
		// A hit leaves 16, which is 20 minus one cabbage's 4.
		assertEquals(16, hp(walker));
	}
}
