/*
 * Drives the game's entities in the shared test host. Each test resets the world, summons plants
 * and zombies by command, and advances time with "tick". It then reads health by entity id through
 * hp. Bullets are built through fire and lobOnto, which set owner, position, velocity and perk
 * marks inside on() before the bullet is added to the world. A perk reaches a bullet only through
 * the owning plant, so every perk test first gives the owner garlic its perks. The last group
 * tests the hit rules of PvzBullet: the pierce budget, passing through plants, and one hit per
 * entity.
 */
package net.mcreator.horrrspvz;

import static net.mcreator.horrrspvz.TestHost.hp;
import static net.mcreator.horrrspvz.TestHost.on;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;

import org.junit.jupiter.api.Test;

import net.mcreator.horrrspvz.entity.AbstractPvzPlant;
import net.mcreator.horrrspvz.entity.DeepFreezeIceEntity;
import net.mcreator.horrrspvz.entity.PeaBulletEntity;
import net.mcreator.horrrspvz.entity.PvzBullet;
import net.mcreator.horrrspvz.entity.SatelliteBeamEntity;
import net.mcreator.horrrspvz.entity.SunBulletEntity;
import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.mcreator.horrrspvz.init.HorrrsPvzModItems;
import net.mcreator.horrrspvz.utils.DeepFreeze;
import net.mcreator.horrrspvz.utils.InfiniteFirepower;
import net.mcreator.horrrspvz.utils.PlantPerk;
import net.mcreator.horrrspvz.utils.PlantPerks;
import net.mcreator.horrrspvz.utils.PlantTargeting;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.phys.Vec3;

class EntitiesTest {
	private static ServerLevel level() throws Exception {
		return TestHost.host().server.overworld();
	}

	private static Entity e(int id) throws Exception {
		// Looks the entity up by its numeric id each time; a removed entity gives null.
		return level().getEntity(id);
	}

	/** A garlic (a plant that fires nothing itself) at x 0 on row z, carrying the perk five times (certain rolls). */
	private static int owner(double z, PlantPerk perk) throws Exception {
		int g = TestHost.summon("horrrs_pvz:garlic 0 64 " + z);
		if (perk != null)
			on(() -> {
				// Pierce is given twice, which the pierce test reads as "Pierce II", two extra
				// hits. Every other perk is given five times so its roll always succeeds.
				PlantPerks.set(e(g), Collections.nCopies(perk == PlantPerk.PIERCE ? 2 : 5, perk));
				return null;
			});
		return g;
	}

	/** Fires a bullet of the type as the plants do: owner, position, direction at speed, then the shooter's perk rolls. */
	@SafeVarargs
	private static PvzBullet fire(EntityType<? extends PvzBullet> type, int owner, Vec3 from, Vec3 dir, float speed, BiConsumer<PvzBullet, Entity>... marks) throws Exception {
		return on(() -> {
			PvzBullet b = type.create(level());
			b.setOwner(e(owner));
			b.setPos(from);
			// Inaccuracy 0 gives an exact path; shoot scales the direction to the speed, so 1.2
			// moves 1.2 blocks a tick.
			b.shoot(dir.x, dir.y, dir.z, speed, 0);
			// Marks run after the owner is set and before the bullet enters the world, because
			// they read the shooter's perks.
			for (BiConsumer<PvzBullet, Entity> mark : marks)
				mark.accept(b, e(owner));
			level().addFreshEntity(b);
			return b;
		});
	}

	/** A bullet dropped from above onto the zombie standing at x 6 on row z, as a lob comes down. */
	@SafeVarargs
	private static PvzBullet lobOnto(EntityType<? extends PvzBullet> type, int owner, double z, BiConsumer<PvzBullet, Entity>... marks) throws Exception {
		// Starts three blocks above the zombie's feet and moves up at 0.3, so that once gravity
		// acts it turns and falls onto the zombie.
		PvzBullet b = fire(type, owner, new Vec3(6, 67, z), new Vec3(0, 1, 0), 0.3F, marks);
		on(() -> {
			// Gravity is turned on only after the bullet is in the world, which makes the shot arc
			// down like a lob.
			b.setNoGravity(false);
			return null;
		});
		return b;
	}

	private static final Vec3 EAST = new Vec3(1, 0, 0);

	@Test
	void peaBulletShotAtAZombieFliesHitsAndTakesItsDamage() throws Exception {
		TestHost.reset();
		int g = owner(3, null), z = TestHost.summon("minecraft:zombie 6 64 3");
		PvzBullet b = on(() -> {
			Mob plant = (Mob) e(g);
			// The zombie stands due east on the same row, so the shot's view direction is +x.
			plant.lookAt(EntityAnchorArgument.Anchor.EYES, e(z).getEyePosition());
			PvzBullet p = PeaBulletEntity.shoot(level(), plant, plant.getRandom());
			p.setBaseDamage(3);
			return p;
		});
		double x0 = b.getX();
		TestHost.run("tick 1");
		// One tick at speed 1.2 along +x: x0 becomes x0 + 1.2.
		assertEquals(x0 + 1.2, b.getX(), 0.05, "flies along the shooter's view");
		TestHost.run("tick 10");
		// Zombie health 20 minus base damage 3 leaves 17.
		assertEquals(17, hp(z));
		assertTrue(b.isRemoved());
		assertEquals(6, e(z).getX(), 1.0E-6, "horrrs_pvz:bullet is in #minecraft:no_knockback");
	}

	@Test
	void hellfireActsOnTheHit() throws Exception {
		TestHost.reset();
		int c = owner(8, PlantPerk.HELLFIRE_CANNON);
		int hit = TestHost.summon("minecraft:zombie 6 64 8"), beside = TestHost.summon("minecraft:zombie 6 64 11");
		PvzBullet coconut = lobOnto(HorrrsPvzModEntities.COCONUTR_BULLET.get(), c, 8, PvzBullet::markHellfireIfRolled);
		on(() -> {
			coconut.setBaseDamage(8);
			return null;
		});
		assertTrue(coconut.isHellfireBullet());
		TestHost.run("tick 30");
		// Base damage 8 doubled to 16: 20 - 16 = 4.
		assertEquals(4, hp(hit), "hellfire doubles the damage");
		// The second zombie stands three blocks along z from the hit point.
		assertTrue(hp(beside) < 20 && e(beside).isOnFire(), "the fire cross reaches along its arms");
	}

	@Test
	void trackingStarTurnsOntoATargetItWasNotAimedAt() throws Exception {
		TestHost.reset();
		int g = owner(3, PlantPerk.TRACKING_STAR), z = TestHost.summon("minecraft:zombie 6 64 3");
		// Fired along +z from x 1, the shot never crosses the zombie at x 6; 18 health (20 - 2)
		// shows it turned onto it.
		PvzBullet b = fire(HorrrsPvzModEntities.STARFRUIT_BULLET.get(), g, new Vec3(1, 64.9, 3), new Vec3(0, 0, 1), 1.2F);
		assertTrue(b.isTrackingStar());
		TestHost.run("tick 20");
		assertEquals(18, hp(z));
	}

	@Test
	void satelliteBeamLandsWhereAPultBulletHits() throws Exception {
		TestHost.reset();
		int g = owner(3, PlantPerk.SATELLITE_BEAM), z = TestHost.summon("minecraft:zombie 6 64 3");
		lobOnto(HorrrsPvzModEntities.CABBAGE_PULT_BULLET.get(), g, 3);
		TestHost.run("tick 25");
		List<SatelliteBeamEntity> beams = on(() -> level().getEntitiesOfClass(SatelliteBeamEntity.class, e(z).getBoundingBox().inflate(2)));
		assertEquals(1, beams.size());
		// The beam is found near the zombie's box and must carry damage 2.
		assertEquals(2.0F, beams.get(0).beamDamage());
		float afterHit = hp(z);
		TestHost.run("tick 12");
		assertTrue(hp(z) < afterHit, "the beam pulses damage");
	}

	@Test
	void deepFreezeFreezesTheHitMobAndItsIceFollowsIt() throws Exception {
		TestHost.reset();
		int g = owner(3, PlantPerk.DEEP_FREEZE), z = TestHost.summon("minecraft:zombie 6 64 3");
		fire(HorrrsPvzModEntities.ICE_PEA_BULLET.get(), g, new Vec3(1, 64.9, 3), EAST, 1.2F, PvzBullet::markDeepFreezeIfRolled);
		TestHost.run("tick 8");
		assertTrue(on(() -> DeepFreeze.isFrozen((LivingEntity) e(z))));
		// Moves the frozen zombie 0.4 a tick three times, to x 6.4, 6.8 and 7.2; the ice must end
		// at exactly its position.
		for (int i = 1; i <= 3; i++) {
			double x = 6 + 0.4 * i;
			on(() -> {
				e(z).setPos(x, 64, 3);
				return null;
			});
			TestHost.run("tick 1");
		}
		List<DeepFreezeIceEntity> ice = on(() -> level().getEntitiesOfClass(DeepFreezeIceEntity.class, e(z).getBoundingBox().inflate(8)));
		assertEquals(1, ice.size());
		assertEquals(e(z).getUUID(), ice.get(0).getOwnerUUID());
		assertEquals(e(z).position(), ice.get(0).position());
	}

	@Test
	void sunBulletDropsOneSunOnItsFirstHitOnly() throws Exception {
		TestHost.reset();
		int g = owner(3, PlantPerk.PIERCE);
		int a = TestHost.summon("minecraft:zombie 4 64 3"), b = TestHost.summon("minecraft:zombie 7 64 3");
		// The owner carries Pierce, so the sun bullet goes through the zombies at x 4 and x 7;
		// only one sun item may exist near them.
		on(() -> SunBulletEntity.shoot(level(), (LivingEntity) e(g), 1, 0.1, 0, 2));
		TestHost.run("tick 12");
		assertTrue(hp(a) < 20 && hp(b) < 20, "pierced through both");
		assertEquals(1, on(() -> level().getEntitiesOfClass(ItemEntity.class, e(a).getBoundingBox().inflate(8), i -> i.getItem().is(HorrrsPvzModItems.SUN.get())).size()));
	}

	@Test
	void anotherItemOrANotRecyclablePlantLeavesThePlant() throws Exception {
		TestHost.reset();
		int p = TestHost.summon("horrrs_pvz:peashooter 0 64 3");
		TestHost.run("give minecraft:stick");
		// A stick is not a recall tool, so the plant stays.
		TestHost.run("interact " + p);
		assertNotNull(e(p));
		on(() -> {
			// With the infinite-firepower mark, even the gloves must not recall it, so no card
			// appears in the inventory.
			InfiniteFirepower.mark(e(p));
			return null;
		});
		TestHost.run("give horrrs_pvz:gardening_gloves");
		TestHost.run("interact " + p);
		assertNotNull(e(p));
		assertTrue(TestHost.run("inv").contains("gardening_gloves") && !TestHost.run("inv").contains("_card"));
	}

	@Test
	void aZombieThatHitsAGarlicDropsItsTargetAndFlees() throws Exception {
		TestHost.reset();
		int g = TestHost.summon("horrrs_pvz:garlic 0 64 3"), z = TestHost.summon("minecraft:zombie 2 64 3");
		TestHost.run("tick 5");
		// After 5 ticks the zombie has picked the garlic as its target.
		assertEquals(e(g), on(() -> ((Mob) e(z)).getTarget()), "the garlic taunts it");
		// Damage dealt to the garlic with the zombie as source stands in for the zombie's hit.
		TestHost.run("damage " + g + " 2 by " + z);
		assertNull(on(() -> ((Mob) e(z)).getTarget()));
		TestHost.run("tick 40");
		// The zombie started at x 2 and must be past 4.5 after 40 ticks.
		assertTrue(e(z).getX() > 4.5, "fled away from the garlic: " + e(z).getX());
	}

	@Test
	void aPlantsSyncedAnimationIsHandedOnToItsAnimationProcedure() throws Exception {
		TestHost.reset();
		int g = TestHost.summon("horrrs_pvz:garlic 0 64 3");
		AbstractPvzPlant plant = (AbstractPvzPlant) e(g);
		on(() -> {
			plant.setAnimation("animation.garlic.hurt");
			return null;
		});
		TestHost.run("tick 1");
		// After one tick the synced name has been copied into animationprocedure and reset to
		// "undefined".
		assertEquals("animation.garlic.hurt", plant.animationprocedure);
		assertEquals("undefined", plant.getSyncedAnimation());
	}

	@Test
	void everyPlantTypeIsInThePlantsTag() throws Exception {
		ServerLevel level = level();
		List<String> untagged = on(() -> BuiltInRegistries.ENTITY_TYPE.keySet().stream().filter(id -> {
			// Builds one entity of every registered type; a type whose create gives null fails
			// instanceof and is not counted.
			Entity made = BuiltInRegistries.ENTITY_TYPE.get(id).create(level);
			return made instanceof AbstractPvzPlant && !PlantTargeting.isPlant(made);
		}).map(Object::toString).toList());
		assertEquals(List.of(), untagged);
	}

	// ── The rules PvzBullet rests on ──────────────────────────────────────────

	/** Fires a pea east along row z past zombies at x 3, 5, 7, 9; the hit ones' health. */
	private static String peaDownARow(double z, PlantPerk perk) throws Exception {
		int g = owner(z, perk);
		// Zombies at x 3, 5, 7 and 9 on the row; their health is joined as, for example, "18 20 20
		// 20".
		int[] row = new int[4];
		for (int i = 0; i < 4; i++)
			row[i] = TestHost.summon("minecraft:zombie " + (3 + 2 * i) + " 64 " + z);
		fire(HorrrsPvzModEntities.PEA_BULLET.get(), g, new Vec3(1, 64.9, z), EAST, 1.2F);
		TestHost.run("tick 12");
		StringBuilder sb = new StringBuilder();
		for (int id : row)
			sb.append((int) hp(id)).append(' ');
		return sb.toString().trim();
	}

	@Test
	void pierceCountsTheExtraEntitiesABulletPassesThrough() throws Exception {
		TestHost.reset();
		// Each call uses its own row (z 3, 6, 9), so one row's bullet and zombies don't reach
		// another's. A pea hit costs 2 of the 20 health.
		assertEquals("18 20 20 20", peaDownARow(3, null), "no budget: the first hit ends it");
		assertEquals("18 18 18 20", peaDownARow(6, PlantPerk.PIERCE), "Pierce II: two more");
		assertEquals("18 18 18 18", peaDownARow(9, PlantPerk.OVERLIMIT), "Overlimit: no limit");
	}

	@Test
	void aBulletPassesThroughPlantsAndHitsWhatIsBehind() throws Exception {
		TestHost.reset();
		int g = owner(3, null), wall = TestHost.summon("horrrs_pvz:garlic 3 64 3"), z = TestHost.summon("minecraft:zombie 6 64 3");
		fire(HorrrsPvzModEntities.PEA_BULLET.get(), g, new Vec3(1, 64.9, 3), EAST, 1.2F);
		TestHost.run("tick 8");
		// The garlic in between keeps its full 40 health while the zombie behind takes the 2.
		assertEquals(40, hp(wall));
		assertEquals(18, hp(z));
	}

	@Test
	void aPiercingBulletHitsAnEntityOnlyOnceWhileInsideIt() throws Exception {
		TestHost.reset();
		int g = owner(3, PlantPerk.PIERCE), z = TestHost.summon("minecraft:zombie 4 64 3");
		// Slow enough to spend several ticks inside the zombie: a second hit there would fail on its
		// hurt cooldown and bounce the bullet back.
		PvzBullet b = fire(HorrrsPvzModEntities.PEA_BULLET.get(), g, new Vec3(2, 64.9, 3), EAST, 0.3F);
		TestHost.run("tick 16");
		assertEquals(18, hp(z));
		// The arrow count of 1 confirms that the zombie took exactly one hit.
		assertEquals(1, on(() -> ((LivingEntity) e(z)).getArrowCount()));
		// Past x 5 and still moving +x means the bullet went through rather than bouncing back.
		assertTrue(b.getX() > 5 && b.getDeltaMovement().x > 0, "went on through: " + b.position());
	}
}
