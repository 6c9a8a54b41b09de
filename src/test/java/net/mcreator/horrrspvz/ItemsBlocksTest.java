/*
 * Checks items, blocks and card packs through the test host, with a client started for the whole
 * class. Tests give and use items by host commands. They read results from the non-player
 * entities, the player's inventory, and the host's "list", "tab" and "trades" output. Pack tests
 * compare the loot-table JSON in the resources with what CardpackClientCache holds on the client.
 * withTables overrides gameplay tables in the world's data pack around a reload and removes them
 * again in finally, so later tests see the shipped tables.
 */
package net.mcreator.horrrspvz;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.google.gson.JsonParser;

import net.mcreator.horrrspvz.entity.FlowerpotCarEntity;
import net.mcreator.horrrspvz.item.FlowerpotCarItem;
import net.mcreator.horrrspvz.item.PvzCardItem;
import net.mcreator.horrrspvz.menu.PlantUpgradeMenu;
import net.mcreator.horrrspvz.network.CardpackClientCache;
import net.mcreator.horrrspvz.network.CardpackContentsPayload;
import net.mcreator.horrrspvz.utils.InfiniteFirepower;
import net.mcreator.horrrspvz.utils.PlantCardData;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

class ItemsBlocksTest {
	/** The entities other than the player. */
	private static List<Entity> others() throws Exception {
		// Skips players and removed entities; tests take get(0) and the last element as the first
		// and the latest placed, relying on getAllEntities' order.
		return TestHost.host().onServer(() -> {
			List<Entity> out = new ArrayList<>();
			for (Entity e : TestHost.host().server.overworld().getAllEntities())
				if (!(e instanceof Player) && !e.isRemoved())
					out.add(e);
			return out;
		});
	}

	private static List<ItemStack> inventory() throws Exception {
		// Only the main item slots, with empty stacks dropped and the rest copied, so the list is
		// a snapshot.
		return TestHost.host().onServer(() -> TestHost.host().player.getInventory().items.stream().filter(s -> !s.isEmpty()).map(ItemStack::copy).toList());
	}

	private static java.util.stream.Stream<Item> items() {
		return BuiltInRegistries.ITEM.holders().map(h -> h.value());
	}

	private static String id(Item item) {
		return BuiltInRegistries.ITEM.getKey(item).getPath();
	}

	private static Path table(String name) throws Exception {
		// Resolves the shipped table from the test classpath; an unknown name gives a null
		// resource and throws.
		return Path.of(ItemsBlocksTest.class.getClassLoader().getResource("data/horrrs_pvz/loot_table/gameplay/" + name + ".json").toURI());
	}

	private static Set<String> tableNames(String name) throws Exception {
		Set<String> out = new HashSet<>();
		// Gathers every entry name across all pools into one set, so duplicates collapse.
		for (var pool : JsonParser.parseString(Files.readString(table(name))).getAsJsonObject().getAsJsonArray("pools"))
			for (var e : pool.getAsJsonObject().getAsJsonArray("entries"))
				out.add(e.getAsJsonObject().get("name").getAsString());
		return out;
	}

	/** Runs body with loot tables changed by the test world's data pack, then `reload`s; removes them after. */
	private static void withTables(Map<String, String> tables, Runnable body) throws Exception {
		try {
			for (var e : tables.entrySet())
				TestHost.pack("horrrs_pvz/loot_table/gameplay/" + e.getKey() + ".json", e.getValue());
			TestHost.run("reload");
			body.run();
		} finally {
			for (String name : tables.keySet())
				TestHost.pack("horrrs_pvz/loot_table/gameplay/" + name + ".json", null);
			TestHost.run("reload");
		}
	}

	// The cardpack contents and the upgrade table's screen go to a client.
	@BeforeAll
	static void startClient() throws Exception {
		TestHost.startClient();
	}

	@AfterAll
	static void stopClient() throws Exception {
		TestHost.stopClient();
	}

	private static CardpackContentsPayload.Pack synced(String pack) {
		// Picks the synced pack by its item path and throws if the client has no such pack.
		return CardpackClientCache.packs().stream().filter(p -> p.packItem().getPath().equals(pack)).findFirst().orElseThrow();
	}

	@Test
	void infiniteFirepowerCardStaysAndMarksItsPlant() throws Exception {
		TestHost.reset();
		// The card carries the infinite-firepower perk, so using it twice plants two peashooters
		// and the card stays.
		TestHost.run("give horrrs_pvz:peashooter_card[custom_data={PvzPlantPerks:[\"horrrspvz:infinite_firepower\"]}]");
		TestHost.run("use 2 63 0");
		TestHost.run("use 2 63 1");
		assertEquals(2, others().size());
		assertTrue(InfiniteFirepower.isMarked(others().get(0)));
		assertEquals(1, inventory().size());
		assertTrue(InfiniteFirepower.has(inventory().get(0)));
	}

	@Test
	void recalledCardReplantsThePlantWithItsStoredHealth() throws Exception {
		TestHost.reset();
		TestHost.run("give horrrs_pvz:peashooter_card");
		TestHost.run("use 2 63 0");
		int n = others().get(0).getId();
		// 7 damage leaves 13 of 20, the health the recalled card must restore.
		TestHost.run("damage " + n + " 7");
		TestHost.run("give horrrs_pvz:gardening_gloves");
		TestHost.run("interact " + n);
		assertTrue(others().isEmpty());
		assertTrue(TestHost.run("select 1").contains("peashooter_card"));
		TestHost.run("use -2 63 0");
		TestHost.run("tick 20");
		// Using block x -2 plants at its centre, -1.50.
		assertTrue(TestHost.run("list").contains("horrrs_pvz:peashooter at -1.50 64.00 0.50 hp 13.0/20.0"));
		assertEquals(1, inventory().size(), "only the gloves are left");
		assertEquals(1, inventory().get(0).getDamageValue(), "a recall wears the gloves");
	}

	@Test
	void recalledCardKeepsItsStoredHealthUnderPerksThatRaiseTheMaximum() throws Exception {
		TestHost.reset();
		TestHost.run("give horrrs_pvz:citron_card[custom_data={PvzPlantPerks:[\"horrrspvz:endurance\",\"horrrspvz:endurance\"]}]");
		TestHost.run("use 2 63 0");
		int n = others().get(0).getId();
		// Two endurance perks raise the maximum to 28; 18 damage leaves 10, which must come back
		// as 10/28, not a scaled value.
		TestHost.run("damage " + n + " 18");
		TestHost.run("give horrrs_pvz:gardening_gloves");
		TestHost.run("interact " + n);
		TestHost.run("select 1");
		TestHost.run("use -2 63 0");
		assertTrue(TestHost.run("list").contains("horrrs_pvz:citron at -1.50 64.00 0.50 hp 10.0/28.0"));
	}

	@Test
	void packGivesCardsFromItsTableAndIsUsedUp() throws Exception {
		TestHost.reset();
		TestHost.run("give horrrs_pvz:cardpack_pea");
		assertTrue(TestHost.run("use").contains("sound horrrs_pvz:cardpackuse"));
		List<ItemStack> got = inventory();
		assertFalse(got.isEmpty());
		Set<String> pea = tableNames("cardpacks_pea");
		for (ItemStack s : got)
			assertTrue(pea.contains(BuiltInRegistries.ITEM.getKey(s.getItem()).toString()), s + " is not in the pea table");
	}

	@Test
	void changedTableIsWhatAPackGivesAfterReload() throws Exception {
		TestHost.reset();
		// One entry rolled twice gives a stack of 2 cactus cards; its default weight makes the
		// synced total 1.
		withTables(Map.of("cardpacks_pea", "{\"pools\":[{\"rolls\":2,\"entries\":[{\"type\":\"minecraft:item\",\"name\":\"horrrs_pvz:cactus_card\"}]}]}"), () -> {
			try {
				TestHost.run("give horrrs_pvz:cardpack_pea");
				TestHost.run("use");
				assertEquals("2 horrrs_pvz:cactus_card", inventory().get(0).toString());
				assertEquals(1, synced("cardpack_pea").totalWeight());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	@Test
	void flowerpotCarsArePlacedOwnedAndCarryACardsPlant() throws Exception {
		TestHost.reset();
		// Each car is placed on the same block, and the newest entity is taken as the car just
		// placed.
		for (String car : List.of("flowerpot_car", "smart_flowerpot_car", "hold_flowerpot_car")) {
			TestHost.run("give horrrs_pvz:" + car);
			FlowerpotCarEntity.CarMode mode = ((FlowerpotCarItem) BuiltInRegistries.ITEM.get(ResourceLocation.parse("horrrs_pvz:" + car))).mode();
			TestHost.run("use 3 63 0");
			FlowerpotCarEntity placed = (FlowerpotCarEntity) others().get(others().size() - 1);
			assertEquals(mode.entityType(), placed.getType());
			assertEquals(mode, placed.getMode());
			assertSame(TestHost.host().player, placed.getOwner());
		}
		assertTrue(inventory().isEmpty());
		// The first car placed takes the peashooter card; the plant rides it and the card is used
		// up.
		int car = others().get(0).getId();
		TestHost.run("give horrrs_pvz:peashooter_card");
		TestHost.run("interact " + car);
		assertTrue(TestHost.run("list").contains("horrrs_pvz:peashooter at 3.50 64.71 0.50 hp 20.0/20.0 riding #" + car));
		assertTrue(inventory().isEmpty());
	}

	@Test
	void everyBlockSetsThePotsAreCultivableAndTheTableOpensItsMenu() throws Exception {
		TestHost.reset();
		String[] blocks = {"flowerpot", "sun_flowerpot", "chla_gem_flowerpot", "chla_gem_ore", "deepslate_chla_gem_ore", "chla_gemblock", "plant_upgrade_table"};
		for (int i = 0; i < blocks.length; i++) {
			// Blocks go at x -6, -4, ..., 6, so the upgrade table ends up at x 6.
			TestHost.run("setblock " + (i * 2 - 6) + " 63 3 horrrs_pvz:" + blocks[i]);
			BlockPos pos = new BlockPos(i * 2 - 6, 63, 3);
			assertEquals("horrrs_pvz:" + blocks[i], TestHost.host().onServer(() -> BuiltInRegistries.BLOCK.getKey(TestHost.host().server.overworld().getBlockState(pos).getBlock()).toString()));
			assertTrue(BuiltInRegistries.ITEM.containsKey(ResourceLocation.parse("horrrs_pvz:" + blocks[i])), blocks[i] + " has a block item");
		}
		// One cactus on each of the first four blocks: the three pots and the ore.
		for (int i = 0; i < 4; i++) {
			TestHost.run("give horrrs_pvz:cactus_card");
			TestHost.run("use " + (i * 2 - 6) + " 63 3");
		}
		TestHost.run("tick 2");
		List<Entity> plants = others();
		assertEquals(4, plants.size());
		for (int i = 0; i < 4; i++)
			assertEquals(i == 3, ((LivingEntity) plants.get(i)).hasEffect(MobEffects.WITHER), blocks[i]);
		assertTrue(TestHost.run("use 6 63 3").contains("plant_upgrade_table"));
		assertTrue(TestHost.host().onServer(() -> TestHost.host().player.containerMenu instanceof PlantUpgradeMenu && TestHost.host().clientPlayer.containerMenu instanceof PlantUpgradeMenu));
		assertNotNull(TestHost.host().onServer(() -> TestHost.host().server.overworld().getBlockEntity(new BlockPos(6, 63, 3))));
	}

	@Test
	void creativeTabListsEveryItem() throws Exception {
		String tab = TestHost.run("tab");
		Set<String> listed = Arrays.stream(tab.split("\\s+")).filter(w -> w.startsWith("horrrs_pvz:")).collect(Collectors.toSet());
		Set<String> items = BuiltInRegistries.ITEM.keySet().stream().filter(k -> k.getNamespace().equals("horrrs_pvz")).map(Object::toString).collect(Collectors.toSet());
		// pvz_plant is listed in the tab but is left out of the comparison; the "(n items)" count
		// must still match the registry.
		listed.remove("horrrs_pvz:pvz_plant");
		assertEquals(items, listed);
		assertTrue(tab.contains("(" + items.size() + " items)"), "each once");
	}

	@Test
	void wanderingTraderOffersTheAllCardPack() throws Exception {
		assertTrue(TestHost.run("trades").contains("price=52 horrrs_pvz:chla_gem, price2=3 minecraft:diamond, forSale=1 horrrs_pvz:cardpack_all, maxTrades=1, xp=5"));
	}

	@Test
	void everyCardPlantsTheEntityNamedByItsIdAndCardForNamesItBack() throws Exception {
		TestHost.reset();
		List<Item> cards = items().filter(i -> i instanceof PvzCardItem).toList();
		// 52 card items, and they must be exactly the members of the plantcard tag.
		assertEquals(52, cards.size());
		assertEquals(Set.copyOf(cards), Set.copyOf(BuiltInRegistries.ITEM.getTagValues(net.minecraft.tags.TagKey.create(net.minecraft.core.registries.Registries.ITEM, ResourceLocation.parse("horrrs_pvz:plantcard")))));
		for (Item card : cards) {
			TestHost.run("give horrrs_pvz:" + id(card));
			TestHost.run("use 2 63 2");
			List<Entity> planted = others();
			assertEquals(1, planted.size(), id(card));
			Entity plant = planted.get(0);
			// A card's id is the plant's path plus "_card", for example peashooter gives
			// peashooter_card.
			assertEquals(id(card), BuiltInRegistries.ENTITY_TYPE.getKey(plant.getType()).getPath() + "_card");
			assertSame(card, TestHost.host().onServer(() -> PlantCardData.cardFor(plant).getItem()));
			// Removes each plant before the next card, so others() always holds just the new one.
			TestHost.host().onServer(() -> {
				plant.discard();
				return null;
			});
		}
	}

	@Test
	void packContentsAreReadFromTheTables() throws Exception {
		TestHost.host();
		assertEquals(11, CardpackClientCache.packs().size());
		for (CardpackContentsPayload.Pack pack : CardpackClientCache.packs()) {
			// cardpack_basic reads cardpacks_basics; any other pack swaps the prefix, for example
			// cardpack_pea reads cardpacks_pea. With default weights of 1, totalWeight equals the
			// entry count.
			String table = pack.packItem().getPath().equals("cardpack_basic") ? "cardpacks_basics" : pack.packItem().getPath().replace("cardpack_", "cardpacks_");
			assertEquals(tableNames(table), pack.entries().stream().map(e -> e.cardItem().toString()).collect(Collectors.toSet()), table);
			assertEquals(pack.entries().size(), pack.totalWeight());
		}
		assertEquals(52, synced("cardpack_all").entries().size());
		// Pool one: snapdragon (weight 3), an unknown card, a string and a nameless object. Pool
		// two: cold snapdragon. Pool three has no entries, so the jalapeno pool after it is never
		// read.
		String mixed = "{\"pools\":[{\"rolls\":1,\"entries\":[{\"type\":\"minecraft:item\",\"name\":\"horrrs_pvz:snapdragon_card\",\"weight\":3},"
				+ "{\"type\":\"minecraft:item\",\"name\":\"horrrs_pvz:no_such_card\",\"weight\":5},\"junk\",{\"weight\":7}]},"
				+ "{\"rolls\":1,\"entries\":[{\"type\":\"minecraft:item\",\"name\":\"horrrs_pvz:cold_snapdragon_card\"}]},{\"rolls\":1},"
				+ "{\"rolls\":1,\"entries\":[{\"type\":\"minecraft:item\",\"name\":\"horrrs_pvz:jalapeno_card\"}]}]}";
		// A table with no pools must give an empty pack with total weight 0.
		withTables(Map.of("cardpacks_dragon", mixed, "cardpacks_ashes", "{\"type\":\"minecraft:gift\"}"), () -> {
			CardpackContentsPayload.Pack dragon = synced("cardpack_dragon");
			assertEquals(List.of(new CardpackContentsPayload.Entry(ResourceLocation.parse("horrrs_pvz:snapdragon_card"), 3),
					new CardpackContentsPayload.Entry(ResourceLocation.parse("horrrs_pvz:cold_snapdragon_card"), 1)), dragon.entries(),
					"unknown, non-object and nameless entries skipped; a pool without entries ends the reading");
			// Weights 3 + 1 = 4; the skipped entries add nothing.
			assertEquals(4, dragon.totalWeight());
			assertEquals(0, synced("cardpack_ashes").entries().size());
			assertEquals(0, synced("cardpack_ashes").totalWeight());
		});
		// Once withTables has restored and reloaded, the dragon pack again has 2 entries read from
		// its shipped table.
		assertEquals(2, synced("cardpack_dragon").entries().size());
	}
}
