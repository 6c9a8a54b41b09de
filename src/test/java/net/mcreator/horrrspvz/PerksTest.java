/*
 * Checks plant perks with a client started for the whole class. A card carries its perks and a
 * roll seed in PlantPerks data. The upgrade table shows three candidates drawn from that seed,
 * asks costs set by pack files, and rerolls for sun. The anvil moves perks from orbs onto cards,
 * and the perks then act in play. The helpers drive the game through TestHost text commands such
 * as use, shiftclick, click, screen, anvil and damage. Server state is read inside on(...), while
 * screen() reads the client's menu so the two sides can be compared. Every test starts with reset
 * and ends by closing any menu, deleting both pack files and reloading, so costs and loot tables
 * do not carry over.
 */
package net.mcreator.horrrspvz;

import static net.mcreator.horrrspvz.TestHost.hp;
import static net.mcreator.horrrspvz.TestHost.mob;
import static net.mcreator.horrrspvz.TestHost.on;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.mcreator.horrrspvz.init.HorrrsPvzModItems;
import net.mcreator.horrrspvz.item.PlainOrbItem;
import net.mcreator.horrrspvz.menu.PlantUpgradeMenu;
import net.mcreator.horrrspvz.utils.PlantPerk;
import net.mcreator.horrrspvz.utils.PlantPerks;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import static net.mcreator.horrrspvz.utils.PlantPerk.*;

class PerksTest {
	// The upgrade screen (the panel at 125,37): rows 113x19 from 55,14 of it, the reroll button 16x16 at 20,47.
	private static final int ROW_X = 125 + 55, ROW_Y = 37 + 14, REROLL_X = 125 + 20, REROLL_Y = 37 + 47;
	/**
	 * Pack files written through TestHost.pack; passing null removes them.
	 */
	private static final String PIERCE_COST = "horrrs_pvz/perk_upgrade_cost/pierce.json", ORBS = "horrrs_pvz/loot_table/test_orbs.json";

	private static Main h() throws Exception {
		return TestHost.host();
	}

	private static String run(String line) throws Exception {
		return TestHost.run(line);
	}

	private static PlantUpgradeMenu menu() throws Exception {
		// The server player's open menu. screen() reads the client player's menu instead, so the
		// two can be checked against each other.
		return on(() -> (PlantUpgradeMenu) h().player.containerMenu);
	}

	private static PlantUpgradeMenu screen() throws Exception {
		return (PlantUpgradeMenu) h().clientPlayer.containerMenu;
	}

	private static ItemStack card(Item item, PlantPerk... perks) {
		// Perk data is written only when perks are given, so pea() with no arguments gives a card
		// with no perk list.
		ItemStack card = new ItemStack(item);
		if (perks.length > 0)
			PlantPerks.set(card, List.of(perks));
		return card;
	}

	private static ItemStack pea(PlantPerk... perks) {
		return card(HorrrsPvzModItems.PEASHOOTER_CARD.get(), perks);
	}

	private static void hold(ItemStack stack) throws Exception {
		on(() -> {
			// Replaces the selected hotbar slot, which is what held() and the use commands act on.
			h().player.getInventory().setItem(h().player.getInventory().selected, stack);
			return null;
		});
	}

	private static void put(int slot, ItemStack stack) throws Exception {
		on(() -> {
			h().player.getInventory().setItem(slot, stack);
			return null;
		});
	}

	private static ItemStack held() throws Exception {
		return on(() -> h().player.getMainHandItem());
	}

	private static void give(String item, int count) throws Exception {
		on(() -> h().player.getInventory().add(new ItemStack(net.minecraft.core.registries.BuiltInRegistries.ITEM.get(ResourceLocation.parse(item)), count)));
	}

	private static int count(Item item) throws Exception {
		// Sums stack counts over the main inventory list only.
		return on(() -> h().player.getInventory().items.stream().filter(s -> s.is(item)).mapToInt(ItemStack::getCount).sum());
	}

	// The table at 2 64 0, opened with `use`, and the card shift-clicked into its slot; a tick carries it to the screen.
	private static PlantUpgradeMenu table(ItemStack card) throws Exception {
		run("setblock 2 64 0 horrrs_pvz:plant_upgrade_table");
		hold(card);
		// The use must report a CONSUME result, or the table did not open.
		assertTrue(run("use 2 64 0").contains("CONSUME"));
		run("shiftclick");
		run("tick 1");
		return menu();
	}

	// A click on the screen's row; whether the card took a perk.
	private static boolean pick(PlantUpgradeMenu menu, int row) throws Exception {
		// Success is measured by the card's perk count growing, because a refused click otherwise
		// leaves no trace.
		int before = on(() -> perks(menu.card()).size());
		// Clicks 50 pixels into the row at its vertical middle; row 0 gives 230, 60.
		run("click " + (ROW_X + 50) + " " + (ROW_Y + row * 19 + 9));
		run("tick 1");
		return on(() -> perks(menu.card()).size()) > before;
	}

	// A click on the screen's reroll button; whether the card got a new seed.
	private static boolean reroll(PlantUpgradeMenu menu) throws Exception {
		// Success is measured by the card's roll seed changing.
		long before = on(() -> PlantPerks.rollSeed(menu.card()));
		run("click " + (REROLL_X + 8) + " " + (REROLL_Y + 8));
		run("tick 1");
		return on(() -> PlantPerks.rollSeed(menu.card())) != before;
	}

	private static List<PlantPerk> perks(ItemStack stack) {
		return PlantPerks.of(stack);
	}

	private static int plant(String pos, PlantPerk... perks) throws Exception {
		int id = TestHost.summon("horrrs_pvz:peashooter " + pos);
		// The perks are written after summoning, on the server thread.
		on(() -> {
			PlantPerks.set(h().server.overworld().getEntity(id), List.of(perks));
			return null;
		});
		return id;
	}

	@BeforeAll
	static void startClient() throws Exception {
		TestHost.startClient();
	}

	@AfterAll
	static void stopClient() throws Exception {
		TestHost.stopClient();
	}

	@BeforeEach
	void reset() throws Exception {
		TestHost.reset();
	}

	@AfterEach
	void clear() throws Exception {
		// Closing first lets the table hand back any card left in its slot, before the pack files
		// are removed and reloaded.
		run("close");
		TestHost.pack(PIERCE_COST, null);
		TestHost.pack(ORBS, null);
		run("reload");
	}

	@Test
	void cardInTheTableShowsThreeCandidatesOnTheClient() throws Exception {
		PlantUpgradeMenu menu = table(pea());
		assertEquals(3, menu.getRolledIds().size());
		assertEquals(menu.getRolledIds(), screen().getRolledIds());
		assertEquals(menu.containerId, screen().containerId);
		// Putting the card in the table gives it a roll seed, and the card leaves the inventory,
		// so the count is 0.
		assertTrue(PlantPerks.hasRollSeed(menu.card()));
		assertEquals(0, count(HorrrsPvzModItems.PEASHOOTER_CARD.get()));
	}

	@Test
	void packCostIsShownAskedAndTakenUntilItsFileIsGone() throws Exception {
		TestHost.pack(PIERCE_COST, "[{\"item\":\"horrrs_pvz:sun\",\"count\":2}]");
		run("reload");
		ItemStack card = pea();
		// Searches seeds upward from 0 until the first candidate is PIERCE, so row 0 is the perk
		// the pack gives a cost.
		long seed = 0;
		while (PlantPerks.rollFor(card, seed).get(0) != PIERCE)
			seed++;
		PlantPerks.setRollSeed(card, seed);
		// A copy goes into the table, so the untouched card with the same seed can be used again
		// after the pack file is gone.
		PlantUpgradeMenu menu = table(card.copy());
		String hover = "screen " + (ROW_X + 20) + " " + (ROW_Y + 5);
		assertTrue(run(hover).contains("item 1 horrrs_pvz:sun"), "the tooltip's cost row");
		// With no sun in the inventory the pick is refused.
		assertFalse(pick(menu, 0), "no sun");
		give("horrrs_pvz:sun", 2);
		assertTrue(pick(menu, 0));
		assertEquals(List.of(PIERCE), perks(menu.card()));
		assertEquals(0, count(HorrrsPvzModItems.SUN.get()));
		// The client menu marks row 0 as used.
		assertEquals(List.of(0), screen().getUsedIndices());
		assertFalse(pick(menu, 0), "a used row");
		run("close");
		// Deleting the cost file and reloading makes the same perk free again.
		TestHost.pack(PIERCE_COST, null);
		run("reload");
		menu = table(card);
		assertFalse(run(hover).contains("horrrs_pvz:sun"));
		assertTrue(pick(menu, 0), "free again");
	}

	@Test
	void rerollTakesASunForThreeNewCandidates() throws Exception {
		PlantUpgradeMenu menu = table(pea());
		give("horrrs_pvz:sun", 1);
		assertTrue(reroll(menu));
		// The new candidates are exactly what rollFor gives for the card's new seed.
		assertEquals(PlantPerks.rollFor(menu.card(), PlantPerks.rollSeed(menu.card())), menu.getRolledIds().stream().map(PlantPerk::byId).toList());
		assertEquals(menu.getRolledIds(), screen().getRolledIds());
		assertEquals(0, count(HorrrsPvzModItems.SUN.get()));
		// The second reroll finds no sun and is refused, so the reroll count stays at 1.
		assertFalse(reroll(menu));
		assertEquals(1, PlantPerks.rerollCount(menu.card()));
	}

	@Test
	void closingOrLosingTheTableGivesTheCardBack() throws Exception {
		table(pea());
		run("close");
		assertEquals(1, count(HorrrsPvzModItems.PEASHOOTER_CARD.get()));
		table(held());
		// Removing the block must close the menu and return the card.
		run("setblock 2 64 0 minecraft:air");
		run("tick 1");
		assertNull(on(() -> h().player.containerMenu));
		assertEquals(1, count(HorrrsPvzModItems.PEASHOOTER_CARD.get()));
		// A separate scripted run opens the table with a given card and applies damage before
		// closing. The resulting entity list must show an item entity carrying the card.
		String died = TestHost.process(null, "setblock 2 64 0 horrrs_pvz:plant_upgrade_table\ngive horrrs_pvz:peashooter_card\nuse 2 64 0\nshiftclick\ndamage 1 100\nclose\nlist\n");
		assertTrue(died.matches("(?s).*#2 minecraft:item at .* 1 horrrs_pvz:peashooter_card.*"), "a dead player's card drops:\n" + died);
	}

	@Test
	void lifestealPlantHealsWhenItsPeaHits() throws Exception {
		hold(pea(LIFESTEAL));
		run("use 0 63 3");
		// Using the card placed a peashooter, found here as the only one in the world.
		int plant = on(() -> h().server.overworld().getAllEntities().stream().filter(e -> e instanceof net.mcreator.horrrspvz.entity.PeashooterEntity).findFirst().get().getId());
		int zombie = TestHost.summon("minecraft:zombie 0 64 10");
		// The plant is left at 14 health, so any heal shows as more than 14.
		run("damage " + plant + " 6");
		// Polls in 10-tick steps, up to 100 ticks, until the pea has hit.
		for (int i = 0; i < 10 && hp(zombie) == 20; i++)
			run("tick 10");
		assertTrue(hp(zombie) < 20, "the pea hit");
		assertTrue(hp(plant) > 14, "the plant healed");
	}

	@Test
	void undyingPlantSurvivesOneLethalHit() throws Exception {
		hold(pea(UNDYING));
		run("use 0 63 3");
		int plant = on(() -> h().server.overworld().getAllEntities().stream().filter(e -> e instanceof net.mcreator.horrrspvz.entity.PeashooterEntity).findFirst().get().getId());
		run("damage " + plant + " 100");
		assertTrue(mob(plant).isAlive());
		// The lethal hit leaves the plant at exactly 1 health.
		assertEquals(1.0F, hp(plant));
		// After 120 ticks a second lethal hit kills it, because one level of the perk gives one
		// charge.
		run("tick 120");
		run("damage " + plant + " 100");
		assertFalse(mob(plant).isAlive(), "one level is one charge");
	}

	@Test
	void orbOnTheAnvilGivesTheCardItsPerk() throws Exception {
		put(1, new ItemStack(HorrrsPvzModItems.CRIPPLING_ORB.get(), 2));
		hold(pea());
		assertTrue(run("anvil 1").contains("needs 10 levels"));
		run("xp 10");
		// After gaining 10 levels the anvil takes one of the two orbs and all 10 levels.
		assertTrue(run("anvil 1").startsWith("Took"));
		assertEquals(List.of(CRIPPLING_STRIKE), perks(held()));
		assertEquals(1, count(HorrrsPvzModItems.CRIPPLING_ORB.get()));
		assertEquals(0, (int) on(() -> h().player.experienceLevel));
		put(1, new ItemStack(HorrrsPvzModItems.ANGEL_ORB.get()));
		// An angel orb gives no output for a peashooter card.
		assertTrue(run("anvil 1").startsWith("No anvil output"), "angel guardian is for guard cards");
	}

	@Test
	void packLootTableGivesPlainOrbsWhosePerksTheAnvilPutsOnACard() throws Exception {
		// Thirty rolls of a plain orb, each given random plain perks.
		TestHost.pack(ORBS, "{\"pools\":[{\"rolls\":30,\"entries\":[{\"type\":\"minecraft:item\",\"name\":\"horrrs_pvz:plain_orb\",\"functions\":[{\"function\":\"horrrs_pvz:random_plain_perks\"}]}]}]}");
		run("reload");
		hold(pea());
		run("loot horrrs_pvz:test_orbs");
		var sizes = new HashSet<Integer>();
		for (ItemStack orb : on(() -> h().player.getInventory().items.stream().filter(s -> s.getItem() instanceof PlainOrbItem).toList())) {
			List<PlantPerk> perks = ((PlainOrbItem) orb.getItem()).carriedPerks(orb);
			sizes.add(perks.size());
			// Each orb carries distinct perks, all from rollPool, and none restricted by scope.
			assertEquals(perks.size(), new HashSet<>(perks).size());
			assertTrue(PlainOrbItem.rollPool().containsAll(perks));
			perks.forEach(p -> assertTrue(p.scopes().isEmpty()));
		}
		// Across the 30 orbs, orbs with 1, 2 and 3 perks must all appear.
		assertEquals(java.util.Set.of(1, 2, 3), sizes);
		// The first orb is expected in slot 1, next to the held card.
		List<PlantPerk> first = on(() -> ((PlainOrbItem) h().player.getInventory().getItem(1).getItem()).carriedPerks(h().player.getInventory().getItem(1)));
		run("xp 30");
		assertTrue(run("anvil 1").startsWith("Took"));
		// The anvil with slot 1's orb gives the card exactly that orb's perks.
		assertEquals(first, perks(held()));
	}

	@Test
	void peashooterCardGivenWithPierceShootsThroughTheFirstZombieIntoTheSecond() throws Exception {
		// The perk is given through the item's custom_data component.
		run("give horrrs_pvz:peashooter_card[custom_data={PvzPlantPerks:[\"horrrspvz:pierce\"]}]");
		run("use 4 63 0");
		// Both zombies stand on the pea's path, the second one behind the first.
		int first = TestHost.summon("minecraft:zombie 4.5 64 6"), second = TestHost.summon("minecraft:zombie 4.5 64 9");
		run("tick 120");
		assertTrue(hp(first) < 20 && hp(second) < 20, "the pea passed through the first");
	}

	// ---- the table's rules ----

	@Test
	void perkCapHoldsUnlessTheCardHasBeyondLimit() throws Exception {
		// Both caps are read from the server config, so the checks follow whatever values it
		// holds.
		int max = net.mcreator.horrrspvz.config.PvzServerConfig.maxPerks();
		int beyond = net.mcreator.horrrspvz.config.PvzServerConfig.beyondLimitMaxPerks();
		PlantPerk[] full = Collections.nCopies(max, ENDURANCE).toArray(PlantPerk[]::new);
		// A card one perk under the cap takes one pick. At the cap, the pick on row 1 is refused.
		table(pea(Arrays.copyOf(full, max - 1)));
		assertTrue(pick(menu(), 0), "one under the cap");
		assertFalse(pick(menu(), 1), "at the cap");
		run("close");
		// Swapping one Endurance for Beyond Limit keeps the count at the plain cap but raises the
		// limit.
		full[0] = BEYOND_LIMIT;
		table(pea(full));
		assertTrue(pick(menu(), 0), "Beyond Limit raises the cap");
		run("close");
		// A card already holding the raised cap's number of perks is refused.
		PlantPerk[] raised = Collections.nCopies(beyond, ENDURANCE).toArray(PlantPerk[]::new);
		raised[0] = BEYOND_LIMIT;
		table(pea(raised));
		assertFalse(pick(menu(), 0), "at the raised cap");
		run("close");
		// the anvil keeps the same cap, and a unique perk only once
		run("xp 30");
		put(1, new ItemStack(HorrrsPvzModItems.CRIPPLING_ORB.get(), 3));
		hold(pea(full));
		assertTrue(run("anvil 1").startsWith("Took"));
		// The first crippling orb goes on; the second is refused because the perk is unique.
		assertTrue(run("anvil 1").startsWith("No anvil output"), "crippling strike twice");
		// A plain card already at the cap cannot take an orb.
		hold(pea(Collections.nCopies(max, ENDURANCE).toArray(PlantPerk[]::new)));
		assertTrue(run("anvil 1").startsWith("No anvil output"), "no room");
	}

	@Test
	void rerollCostDoublesUpToItsCapAndIsFreeInCreative() throws Exception {
		PlantUpgradeMenu menu = table(pea());
		give("horrrs_pvz:sun", 64);
		give("horrrs_pvz:sun", 64);
		give("horrrs_pvz:sun", 63);
		List<Integer> asked = new ArrayList<>();
		for (int i = 0; i < 8; i++) {
			// The cost is read before each reroll: 1, 2, 4, 8, 16, 32, 64 and then 64 at the cap.
			// That adds up to 191, exactly the 64 + 64 + 63 suns given, so nothing is left for a
			// ninth.
			asked.add(menu.rerollCost());
			assertTrue(reroll(menu));
		}
		assertEquals(List.of(1, 2, 4, 8, 16, 32, 64, 64), asked);
		assertEquals(0, count(HorrrsPvzModItems.SUN.get()));
		assertFalse(reroll(menu));
		// In creative instabuild mode the reroll needs no sun.
		on(() -> h().player.getAbilities().instabuild = true);
		assertTrue(reroll(menu));
	}

	@Test
	void candidatesFollowTheCardsSeed() throws Exception {
		PlantUpgradeMenu menu = table(pea());
		List<String> first = menu.getRolledIds();
		ItemStack copy = menu.card().copy();
		run("close");
		// Closing returned the card to the hand, and it shows the same three candidates as before.
		assertEquals(first, table(held()).getRolledIds(), "the same card shows the same three");
		run("close");
		assertEquals(first, table(copy).getRolledIds(), "so does a copy of it");
		run("close");
		PlantUpgradeMenu picked = table(pea());
		assertTrue(pick(picked, 0));
		ItemStack swapped = pea(PIERCE);
		on(() -> {
			// Swapping a different card into slot 0 must give it its own seed and clear the used
			// rows.
			picked.getSlot(0).set(swapped);
			return null;
		});
		assertTrue(PlantPerks.hasRollSeed(swapped), "a card swapped in gets its own roll");
		assertFalse(picked.isUsed(0), "with none of the last card's rows used");
		run("close");
		// Five fresh cabbage pult tables. Every candidate must be rollable at the table and apply
		// to that card.
		for (int i = 0; i < 5; i++) {
			List<String> rolled = table(card(HorrrsPvzModItems.CABBAGE_PULT_CARD.get())).getRolledIds();
			for (String id : rolled)
				assertTrue(PlantPerk.byId(id).tableRollable() && PlantPerks.perkApplies(PlantPerk.byId(id), menu().card()), id);
			run("close");
			reset();
		}
	}

	// ---- perks in play ----

	@Test
	void hitPerksActOnlyForThePlantThatCarriesThem() throws Exception {
		// Each plant carries a different hit perk, or none, so each effect can be tied to its
		// carrier.
		int leech = plant("-2 64 0", LIFESTEAL), plain = plant("-2 64 2"), cripple = plant("2 64 2", CRIPPLING_STRIKE), parasite = plant("2 64 4", PARASITE);
		on(() -> {
			for (int id : new int[] { leech, plain })
				mob(id).setHealth(10);
			// Fifty Parasite copies on the parasite plant.
			PlantPerks.set(mob(parasite), Collections.nCopies(50, PARASITE));
			return null;
		});
		int[] z = new int[4];
		for (int i = 0; i < 4; i++)
			z[i] = TestHost.summon("minecraft:zombie " + (i * 2 - 4) + " 64 -4");
		run("damage " + leech + " 1 by " + leech);
		// The leech's hit on itself takes it from 10 to 9 with no heal.
		assertEquals(9.0F, hp(leech), "its hit on itself heals nothing");
		run("damage " + z[0] + " 2 by " + leech);
		run("damage " + z[1] + " 2 by " + plain);
		// The leech's hit on a zombie heals it back from 9 to 10, while the plain plant's hit
		// leaves it at 10.
		assertEquals(10.0F, hp(leech));
		assertEquals(10.0F, hp(plain));
		run("damage " + z[2] + " 4 by " + cripple);
		// The crippling hit lowers the zombie's max health from 20 to 18.
		assertEquals(18.0F, mob(z[2]).getMaxHealth());
		assertEquals(20.0F, mob(z[1]).getMaxHealth(), "a plain plant's hit leaves max health alone");
		run("damage " + cripple + " 4 by " + cripple);
		assertEquals(20.0F, mob(cripple).getMaxHealth());
		run("damage " + z[3] + " 100 by " + parasite);
		run("damage " + z[0] + " 100 by " + plain);
		// Three kills: the parasite kills a zombie, the plain plant kills a zombie, and the
		// parasite kills itself.
		run("damage " + parasite + " 100 by " + parasite);
		long cards = on(() -> h().server.overworld().getAllEntities().stream()
				.filter(e -> e instanceof ItemEntity item && item.getItem().is(HorrrsPvzModItems.PEASHOOTER_CARD.get())).count());
		assertEquals(1, cards, "only the parasite's kill of another drops a card");
	}

	@Test
	void undyingAndAngelGuardianKeepOnlyTheirPlantsAlive() throws Exception {
		int plain = plant("-3 64 3");
		run("damage " + plain + " 100");
		assertFalse(mob(plain).isAlive());
		int kept = plant("3 64 -3", UNDYING);
		// generic_kill damage kills even a plant with Undying.
		run("damage " + kept + " 100 minecraft:generic_kill");
		assertFalse(mob(kept).isAlive(), "damage that bypasses invulnerability is not survived");

		// The guardians stand at 3,0 and 3,-1. The near plant at 4,1 is in range of the first
		// guardian; the far plant at 3,1.75 is 1.75 off on z.
		int angel = plant("3 64 0", ANGEL_GUARDIAN), other = plant("3 64 -1", ANGEL_GUARDIAN), near = plant("4 64 1"), far = plant("3 64 1.75");
		run("damage " + near + " 5");
		assertEquals(20.0F, hp(near), "the hit went to the nearest guardian");
		// How much the guardian lost from the redirected hit.
		float one = mob(angel).getMaxHealth() - hp(angel);
		assertTrue(one > 0);
		run("damage " + far + " 5");
		assertEquals(15.0F, hp(far), "out of range on one axis");
		run("damage " + other + " 2");
		assertTrue(hp(other) < mob(other).getMaxHealth(), "a guardian takes its own hit");
		// Two more plants within range of the guardian at 3,0, hit in the same tick.
		int second = plant("2 64 1"), third = plant("4 64 0");
		float before = hp(angel);
		run("damage " + second + " 5");
		run("damage " + third + " 5");
		assertEquals(20.0F, hp(third));
		assertEquals(before - 2 * one, hp(angel), 0.001, "two more hits in the same tick both reach the guardian");
	}

	@Test
	void tickPerksHealAndStatPerksApplyOnJoin() throws Exception {
		int regen = plant("-2 64 -2", REGENERATION), angel = plant("2 64 -2", ANGEL_GUARDIAN), plain = plant("0 64 -3");
		on(() -> {
			for (int id : new int[] { regen, angel, plain })
				mob(id).setHealth(10);
			return null;
		});
		run("tick 100");
		// Over 100 ticks Regeneration gains 1, the angel guardian gains one per 20 ticks, so 5,
		// and the plain plant gains none.
		assertEquals(11.0F, hp(regen));
		assertEquals(10.0F + 100 / 20, hp(angel));
		assertEquals(10.0F, hp(plain));
		hold(pea(ENDURANCE, TANK));
		run("use 0 63 3");
		// The plant placed from the card is picked out by z above 3, since the summoned plants all
		// stand at negative z.
		float max = on(() -> h().server.overworld().getAllEntities().stream().filter(e -> e instanceof net.mcreator.horrrspvz.entity.PeashooterEntity && e.getZ() > 3)
				.map(e -> ((LivingEntity) e).getMaxHealth()).findFirst().get());
		// Endurance and Tank together add 8 max health over a plain peashooter.
		assertEquals(mob(plain).getMaxHealth() + 8, max);
	}
}
