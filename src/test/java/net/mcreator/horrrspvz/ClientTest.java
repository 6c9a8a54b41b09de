/*
 * Client-side integration tests that share the test host with the server tests: the client starts
 * once before all tests and stops after them. Each test resets the world, acts through host
 * commands or work run on the server thread, then checks the text the host prints for renders,
 * screens, clicks, tooltips, particles and JEI pages. The panel constants give screen coordinates,
 * so clicks and hovers hit exact rows and buttons of the upgrade screen.
 */
package net.mcreator.horrrspvz;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.mcreator.horrrspvz.entity.AbstractPvzPlant;
import net.mcreator.horrrspvz.entity.PvzBullet;
import net.mcreator.horrrspvz.entity.VoltArcEntity;
import net.mcreator.horrrspvz.menu.PlantUpgradeMenu;
import net.mcreator.horrrspvz.network.CardpackClientCache;
import net.mcreator.horrrspvz.network.CardpackContentsPayload;
import net.mcreator.horrrspvz.utils.PlantPerk;
import net.mcreator.horrrspvz.utils.PlantPerks;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/** The client side, started beside the shared dedicated host for these tests and put back after them. */
class ClientTest {
	/**
	 * The shared test host; its server and player are reached through it.
	 */
	private static Main host;
	// The upgrade panel sits at (427-176)/2, (240-166)/2; rows are 113x19 from (55,14) of it, the reroll button 16x16 at (20,47).
	private static final int ROW_X = 125 + 55, ROW_Y = 37 + 14, REROLL_X = 125 + 20, REROLL_Y = 37 + 47;

	@BeforeAll
	static void startClient() throws Exception {
		host = TestHost.host();
		TestHost.startClient();
	}

	@AfterAll
	static void stopClient() throws Exception {
		TestHost.stopClient();
	}

	private static <T> T onServer(java.util.concurrent.Callable<T> work) throws Exception {
		return host.onServer(work);
	}

	/**
	 * Unlike the server test's helper, this keeps removed entities and only turns an unknown id
	 * into null.
	 */
	private static Entity entity(int n) throws Exception {
		return onServer(() -> host.server.overworld().getEntity(n));
	}

	/**
	 * Builds the stack from the item id and writes the given perks onto it; with no perks it
	 * writes an empty list.
	 */
	private static ItemStack card(String id, PlantPerk... perks) {
		ItemStack card = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(id)));
		PlantPerks.set(card, List.of(perks));
		return card;
	}

	// Gives the stack (made on the server thread) into the main hand.
	private static void hold(ItemStack stack) throws Exception {
		onServer(() -> {
			// Puts the stack into the selected hotbar slot, replacing whatever was there.
			host.player.getInventory().setItem(host.player.getInventory().selected, stack);
			return null;
		});
	}

	// Opens an upgrade table at 2 64 0 and lays the card (if any) in its slot on the server; a tick carries it to the screen.
	private static PlantUpgradeMenu openTable(ItemStack card) throws Exception {
		TestHost.run("setblock 2 64 0 horrrs_pvz:plant_upgrade_table");
		TestHost.run("use 2 64 0");
		PlantUpgradeMenu menu = onServer(() -> {
			PlantUpgradeMenu m = (PlantUpgradeMenu) host.player.containerMenu;
			// An empty stack skips the slot, which opens a bare table for the texture and reroll
			// checks.
			if (!card.isEmpty())
				m.getSlot(0).set(card);
			return m;
		});
		TestHost.run("tick 1");
		return menu;
	}

	// The numbers of the listed entities of a type, in the order listed.
	private static List<String> numbers(String type) throws Exception {
		List<String> out = new ArrayList<>();
		// Matches "#<number> <type> " in the list output, with the trailing space keeping one type
		// from matching another that starts with the same text.
		Matcher m = Pattern.compile("#(\\d+) " + type + " ").matcher(TestHost.run("list"));
		while (m.find())
			out.add(m.group(1));
		return out;
	}

	// Whether the open screen took a click there.
	private static boolean click(int x, int y) throws Exception {
		// The host answers "not handled" when the screen refused the click; any other answer
		// counts as taken.
		return !TestHost.run("click " + x + " " + y).contains("not handled");
	}

	private static List<PlantPerk> perksOf(PlantUpgradeMenu menu) throws Exception {
		return onServer(() -> PlantPerks.of(menu.card()));
	}

	@Test
	void everyEntityTypeHasARendererAndDrawsWithoutError() throws Exception {
		TestHost.reset();
		for (ResourceLocation id : BuiltInRegistries.ENTITY_TYPE.keySet()) {
			if (!id.getNamespace().equals(HorrrsPvzMod.MODID))
				continue;
			int n = TestHost.summon(id + " 0 64 5");
			String out = TestHost.run("render " + n);
			if (entity(n) instanceof AbstractPvzPlant || entity(n) instanceof PvzBullet)
				assertTrue(out.contains(" vertices in "), out);
			TestHost.reset();
		}
	}

	@Test
	void glowingBulletDrawsItsGlowAndTrail() throws Exception {
		TestHost.reset();
		int n = TestHost.summon("horrrs_pvz:pea_bullet 0 65 3");
		// Marks the pea as a turbo pea and gives it 0.5 blocks a tick along x, so the render one
		// tick later has motion to draw a trail from.
		onServer(() -> {
			PvzBullet bullet = (PvzBullet) host.server.overworld().getEntity(n);
			bullet.markTurboPea();
			bullet.setDeltaMovement(0.5, 0, 0);
			return null;
		});
		TestHost.run("render " + n);
		TestHost.run("tick 1");
		String out = TestHost.run("render " + n);
		assertTrue(out.contains("entity_cutout(horrrs_pvz:textures/entities/peabullet.png)"), out);
		assertTrue(out.contains("horrrs_pvz_bullet_glow_shell"), out);
		assertTrue(out.contains("horrrs_pvz_bullet_trail_ribbon"), out);
	}

	@Test
	void satelliteBeamAndVoltArcDraw() throws Exception {
		TestHost.reset();
		int beam = TestHost.summon("horrrs_pvz:satellite_beam 0 64 3");
		assertTrue(TestHost.run("render " + beam).contains("horrrs_pvz_satellite_beam"));
		onServer(() -> {
			// Spawns an arc six blocks long along x at height 65; its entity number is then found
			// by listing, since spawn gives none back.
			VoltArcEntity.spawn(host.server.overworld(), new Vec3(0, 65, 3), new Vec3(6, 65, 3));
			return null;
		});
		String out = TestHost.run("render " + numbers("horrrs_pvz:volt_arc").get(0));
		assertTrue(out.matches("(?s).*horrrs_pvz_volt_arc_glow\\[.*\\]: \\d+ vertices.*"), out);
	}

	@Test
	void plantWithAngelGuardianDrawsItsAura() throws Exception {
		TestHost.reset();
		// The first wall comes from a card carrying ANGEL_GUARDIAN and the second from a plain
		// card, both placed on the block below so they stand at y 64. The check leans on the list
		// giving them in that order; the aura is one quad of 4 vertices.
		hold(card("horrrs_pvz:nut_wall_card", PlantPerk.ANGEL_GUARDIAN));
		TestHost.run("use 0 63 3");
		hold(card("horrrs_pvz:nut_wall_card"));
		TestHost.run("use 2 63 3");
		List<String> walls = numbers("horrrs_pvz:nut_wall");
		assertTrue(TestHost.run("render " + walls.get(0)).contains("entity_translucent_emissive(horrrs_pvz:textures/effect/angel_guardian_range.png): 4 vertices"));
		assertFalse(TestHost.run("render " + walls.get(1)).contains("angel_guardian_range"));
	}

	@Test
	void procedureAnimationSetOnTheServerReachesItsController() throws Exception {
		TestHost.reset();
		int plant = TestHost.summon("horrrs_pvz:peashooter 0 64 3");
		TestHost.summon("minecraft:zombie 6 64 3");
		// Ticks one at a time, at most 200, until a tick's output mentions peashoot; one more tick
		// lets the animation set on the server reach the client before the render.
		for (int i = 0; i < 200 && !TestHost.run("tick 1").contains("peashoot"); i++)
			;
		TestHost.run("tick 1");
		String out = TestHost.run("render " + plant);
		assertTrue(out.contains("controller procedure: [animation.peashooter.attack (once)]"), out);
	}

	@Test
	void upgradeScreenShowsThreeRowsAndAClickedRowIsPickedOnTheServer() throws Exception {
		TestHost.reset();
		// Instabuild is set for the test and cleared in finally, so later tests see an ordinary
		// player.
		host.player.getAbilities().instabuild = true;
		try {
			PlantUpgradeMenu menu = openTable(card("horrrs_pvz:peashooter_card"));
			String screen = TestHost.run("screen");
			// Splitting with limit -1 keeps trailing pieces, so the piece count minus one is the
			// number of perk bars: three rolled rows.
			assertEquals(3, screen.split("perk_bar_normal.png", -1).length - 1, screen);
			PlantPerk second = onServer(() -> PlantPerk.byId(menu.getRolledIds().get(1)));
			// Rows are 19 high, so the second row's name sits at 200,75, twenty pixels right and
			// five down from its corner; the click at 230,79 lands inside that row.
			assertTrue(screen.contains("text \"" + second.displayName(1).getString() + "\" at " + (ROW_X + 20) + "," + (ROW_Y + 19 + 5)), screen);
			assertTrue(click(ROW_X + 50, ROW_Y + 19 + 9));
			assertEquals(List.of(second), perksOf(menu));
			TestHost.run("tick 1");
			// After the pick, the next tick leaves two unused rows on the screen.
			assertEquals(2, TestHost.run("screen").split("perk_bar_normal.png", -1).length - 1);
		} finally {
			host.player.getAbilities().instabuild = false;
		}
	}

	@Test
	void recoveredCardTooltipShowsStoredHealthAndPerks() throws Exception {
		TestHost.reset();
		hold(card("horrrs_pvz:peashooter_card", PlantPerk.STRENGTH));
		// The card is placed on the block below, so the plant stands at y 64. Taking 5 of its 20
		// health and then recovering it with gardening gloves gives a card whose tooltip must show
		// 15 / 20 and the Strength perk.
		TestHost.run("use 0 63 3");
		String plant = numbers("horrrs_pvz:peashooter").get(0);
		TestHost.run("damage " + plant + " 5");
		TestHost.run("give horrrs_pvz:gardening_gloves");
		TestHost.run("interact " + plant);
		String out = TestHost.run("tooltip 1 shift");
		assertTrue(out.contains("Tooltip of 1 horrrs_pvz:peashooter_card\n  Peashooter Card\n  Health: 15 / 20\n  Strength\n  +1 attack damage.\n  Perks: 1 / 10"), out);
	}

	@Test
	void orbTooltipListsThePlantsItFitsWithShiftHeld() throws Exception {
		TestHost.reset();
		TestHost.run("give horrrs_pvz:angel_orb");
		assertTrue(TestHost.run("tooltip").contains("Hold Shift to see the plants it fits"));
		String out = TestHost.run("tooltip shift");
		assertTrue(out.contains("Fits:\n  Chard Guard Card、High Nut Wall Card、Mechanical Nut Wall Card、Nut Wall Card、Pumpkin Card"), out);
	}

	@Test
	void upgradeScreenRowsShowPerkNamesAndTheHoveredRowItsDescription() throws Exception {
		TestHost.reset();
		TestHost.run("setblock 2 64 0 horrrs_pvz:plant_upgrade_table");
		// The fixed perk seed 7 makes the three rolled perks always the same; shiftclick moves the
		// card into the table's slot.
		TestHost.run("give horrrs_pvz:peashooter_card[custom_data={PvzPerkSeed:7L}]");
		TestHost.run("use 2 64 0");
		TestHost.run("shiftclick");
		TestHost.run("tick 1");
		// Hovering the second row at 200,75 shows its perk's description, which wraps across two
		// text lines.
		String screen = TestHost.run("screen " + (ROW_X + 20) + " " + (ROW_Y + 19 + 5));
		assertTrue(screen.contains("text \"Pierce\"") && screen.contains("text \"Omni\"") && screen.contains("text \"Undying\""), screen);
		assertTrue(screen.contains("text \"+2 max health, +0.5 attack\"") && screen.contains("text \"damage, +1 armor.\""), screen);
	}

	@Test
	void upgradeScreenOpensWithItsTexturesFound() throws Exception {
		TestHost.reset();
		java.io.PrintStream err = System.err;
		java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
		// Standard error is captured while the table opens and restored in finally; the log must
		// hold the texture line and no warning.
		System.setErr(new java.io.PrintStream(log, true));
		try {
			openTable(ItemStack.EMPTY);
		} finally {
			System.setErr(err);
		}
		assertTrue(log.toString().contains("upgrade screen: texture 256x256 ok"), log.toString());
		assertFalse(log.toString().contains("WARN"), log.toString());
	}

	@Test
	void flowerpotCarSaysInEnglishWhetherItFollowsOrStays() throws Exception {
		TestHost.reset();
		TestHost.run("give horrrs_pvz:flowerpot_car");
		TestHost.run("use 0 63 4");
		String car = numbers("horrrs_pvz:flowerpot_car").get(0);
		// Each interaction flips the car's mode, so the first reply is "stays here" and the second
		// "is following you".
		assertTrue(TestHost.run("interact " + car).contains("[chat] Flowerpot Car stays here"));
		assertTrue(TestHost.run("interact " + car).contains("[chat] Flowerpot Car is following you"));
	}

	@Test
	void heldGeckoLibItemsDrawThroughTheirItemRenderers() throws Exception {
		TestHost.reset();
		for (String[] item : new String[][] {{"cattail_gun", "CattailGunItemRenderer", "cattailgun.png"}, {"golden_sunflower_scepter", "GoldenSunflowerScepterItemRenderer", "goldensunflowerscepter.png"},
				{"flowerpot_car", "FlowerpotCarItemRenderer", "flowerpotcar_charge.png"}}) {
			TestHost.run("give horrrs_pvz:" + item[0]);
			String out = TestHost.run("render hand");
			// Each item must draw through its named item renderer with its texture taking 24
			// vertices, six four-vertex faces.
			assertTrue(out.contains("with " + item[1] + "\n") && out.matches("(?s).*" + item[2] + "\\): 24 vertices in .*"), out);
		}
	}

	// Ticks until the server sends the particle; returns that tick's answer.
	private static String tickUntil(String particle) throws Exception {
		// Gives up after 200 ticks by throwing an AssertionError that names the particle.
		for (int i = 0; i < 200; i++) {
			String out = TestHost.run("tick 1");
			if (out.contains("particles " + particle))
				return out;
		}
		throw new AssertionError("no " + particle);
	}

	@Test
	void peaHitShattersIntoClientParticlesThatAgeAway() throws Exception {
		TestHost.reset();
		TestHost.run("give horrrs_pvz:peashooter_card");
		TestHost.run("use 0 63 3");
		TestHost.summon("minecraft:zombie 6 64 3");
		String out = tickUntil("horrrs_pvz:bullet_shatter");
		// One pea hit must become eight client shatter particles; after a reset, ten ticks must
		// pass with none of them left.
		assertTrue(out.contains("client particles: BulletShatterParticle x8"), out);
		TestHost.reset();
		assertFalse(TestHost.run("tick 10").contains("BulletShatterParticle"));
	}

	@Test
	void pultWithLightningMakesTheStormCloudOnTheClient() throws Exception {
		TestHost.reset();
		String perk = "\"horrrspvz:lightning\"";
		// Builds the card's custom data as a list of five quoted lightning perk ids, joined by
		// commas.
		TestHost.run("give horrrs_pvz:cabbage_pult_card[custom_data={PvzPlantPerks:[" + String.join(",", java.util.Collections.nCopies(5, perk)) + "]}]");
		TestHost.run("use 0 63 3");
		TestHost.summon("minecraft:zombie 8 64 3");
		assertTrue(tickUntil("horrrs_pvz:storm_cloud").matches("(?s).*client particles: .*StormCloudParticle x\\d+.*"));
	}

	/**
	 * Captures the card id, the shown chance, the card's weight and the pack's total from each
	 * output line of the JEI page.
	 */
	private static final Pattern OUTPUT = Pattern.compile("OUTPUT at 68,4: \\[1 (\\S+)\\] tooltip \\[[A-Za-z -]+ Card, Chance: ([0-9.]+)% \\((\\d+) / (\\d+)\\)\\]");

	// The pack's cards and their chances as the JEI category shows them.
	private static List<String[]> jeiPack(String pack) throws Exception {
		List<String[]> rows = new ArrayList<>();
		Matcher m = OUTPUT.matcher(TestHost.run("jei " + pack));
		while (m.find())
			rows.add(new String[] {m.group(1), m.group(2), m.group(3), m.group(4)});
		return rows;
	}

	@Test
	void jeiCardPackCategoryListsThePeaPackCardsWithChancesSummingTo100() throws Exception {
		List<String[]> rows = jeiPack("horrrs_pvz:cardpack_pea");
		// The eight pea pack cards must appear in this order, and their shown chances must add up
		// to 100 within 1e-9.
		assertEquals(List.of("horrrs_pvz:peashooter_card", "horrrs_pvz:double_pea_shooter_card", "horrrs_pvz:gatling_pea_shooter_card", "horrrs_pvz:three_peater_card", "horrrs_pvz:primal_peashooter_card",
				"horrrs_pvz:ice_pea_shooter_card", "horrrs_pvz:ice_gatling_pea_shooter_card", "horrrs_pvz:pea_nut_card"), rows.stream().map(r -> r[0]).toList());
		assertEquals(100.0, rows.stream().mapToDouble(r -> Double.parseDouble(r[1])).sum(), 1e-9);
	}

	// ---- the rules the screen and the tooltips rest on ----

	@Test
	void rowHitTestingCoversEachRowsRectangleSkipsUsedRowsAndAFullCardConsumesTheClickWithoutAPick() throws Exception {
		TestHost.reset();
		host.player.getAbilities().instabuild = true;
		try {
			PlantUpgradeMenu menu = openTable(card("horrrs_pvz:peashooter_card"));
			// Misses just outside the rows: one pixel left (179), at x 293 just past the 113-pixel
			// width, and at y 108 just below the third row. None of them picks a perk.
			assertFalse(click(ROW_X - 1, ROW_Y));
			assertFalse(click(ROW_X + 113, ROW_Y));
			assertFalse(click(ROW_X, ROW_Y + 3 * 19));
			assertEquals(List.of(), perksOf(menu));
			PlantPerk first = onServer(() -> PlantPerk.byId(menu.getRolledIds().get(0)));
			assertTrue(click(ROW_X, ROW_Y));
			TestHost.run("tick 1");
			// Once the first row is picked and a tick has passed, that row refuses clicks and the
			// card still holds only the first perk.
			assertFalse(click(ROW_X, ROW_Y), "a used row is not clickable");
			assertEquals(List.of(first), perksOf(menu));

			PlantPerk[] full = new PlantPerk[PlantPerks.DEFAULT_MAX_PERKS];
			java.util.Arrays.fill(full, PlantPerk.STRENGTH);
			PlantUpgradeMenu fullMenu = openTable(card("horrrs_pvz:peashooter_card", full));
			// On a card already holding DEFAULT_MAX_PERKS perks, the last pixel of the third row
			// (292,107) still takes the click, but no perk is added.
			assertTrue(click(ROW_X + 112, ROW_Y + 2 * 19 + 18));
			assertEquals(PlantPerks.DEFAULT_MAX_PERKS, perksOf(fullMenu).size());
		} finally {
			host.player.getAbilities().instabuild = false;
		}
	}

	@Test
	void rerollIsGreyedAndInertWithoutACardAndHighlightedAndLiveWithOne() throws Exception {
		TestHost.reset();
		host.player.getAbilities().instabuild = true;
		try {
			// The grey overlay and the hover highlight fill the same 16 by 16 rectangle from
			// 145,84 to 161,100, told apart only by colour.
			String grey = "fill " + REROLL_X + "," + REROLL_Y + ".." + (REROLL_X + 16) + "," + (REROLL_Y + 16) + " #4D000000";
			String hover = "fill " + REROLL_X + "," + REROLL_Y + ".." + (REROLL_X + 16) + "," + (REROLL_Y + 16) + " #38FFFFFF";
			openTable(ItemStack.EMPTY);
			assertTrue(TestHost.run("screen").contains(grey));
			String tip = TestHost.run("screen " + (REROLL_X + 8) + " " + (REROLL_Y + 8));
			assertTrue(tip.contains(grey) && !tip.contains(hover) && tip.contains("Put a plant card in the slot first"), tip);
			// Without a card the reroll button still takes the click, but nothing happens.
			assertTrue(click(REROLL_X + 8, REROLL_Y + 8));

			PlantUpgradeMenu menu = openTable(card("horrrs_pvz:peashooter_card"));
			assertFalse(TestHost.run("screen").contains("#4D000000"));
			tip = TestHost.run("screen " + (REROLL_X + 8) + " " + (REROLL_Y + 8));
			assertTrue(tip.contains(hover) && !tip.contains("Put a plant card"), tip);
			assertTrue(click(REROLL_X + 8, REROLL_Y + 8));
			// With a card, one click raises the card's reroll count to 1.
			assertEquals(1, (int) onServer(() -> PlantPerks.rerollCount(menu.card())));
		} finally {
			host.player.getAbilities().instabuild = false;
		}
	}

	@Test
	void jeiChanceIsTheCardsWeightOverThePacksTotalToOneDecimalAndZeroForAnEmptyTotal() throws Exception {
		List<CardpackContentsPayload.Pack> sent = CardpackClientCache.packs();
		ResourceLocation pea = ResourceLocation.parse("horrrs_pvz:cardpack_pea"), guard = ResourceLocation.parse("horrrs_pvz:cardpack_guard");
		try {
			// The client's pack cache is swapped for two made-up packs and restored in finally.
			// Weights 1 and 2 out of 3 show as 33.3 and 66.7 percent, and a pack with total 0
			// shows 0.0, not a division error.
			CardpackClientCache.accept(List.of(
					new CardpackContentsPayload.Pack(pea, 3, List.of(new CardpackContentsPayload.Entry(ResourceLocation.parse("horrrs_pvz:peashooter_card"), 1), new CardpackContentsPayload.Entry(ResourceLocation.parse("horrrs_pvz:three_peater_card"), 2))),
					new CardpackContentsPayload.Pack(guard, 0, List.of(new CardpackContentsPayload.Entry(ResourceLocation.parse("horrrs_pvz:nut_wall_card"), 0)))));
			List<String[]> rows = jeiPack(pea.toString());
			assertEquals(List.of("33.3 1 3", "66.7 2 3"), rows.stream().map(r -> r[1] + " " + r[2] + " " + r[3]).toList());
			assertEquals(List.of("0.0 0 0"), jeiPack(guard.toString()).stream().map(r -> r[1] + " " + r[2] + " " + r[3]).toList());
		} finally {
			CardpackClientCache.accept(sent);
		}
	}
}
