package net.mcreator.horrrspvz.events;

import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.UUID;

import net.mcreator.horrrspvz.entity.PvzBullet;
import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.mcreator.horrrspvz.init.HorrrsPvzModItems;
import net.mcreator.horrrspvz.menu.PlantUpgradeMenu;
import net.mcreator.horrrspvz.procedures.CherryBombAttackProcedure;
import net.mcreator.horrrspvz.procedures.DoubleBlastProcedure;
import net.mcreator.horrrspvz.utils.PerkScope;
import net.mcreator.horrrspvz.utils.PlantCardData;
import net.mcreator.horrrspvz.utils.PlantPerk;
import net.mcreator.horrrspvz.utils.PlantPerks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ClientInformation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Startup self-check for plant card data and plant perks: spawns plants, stores them into cards,
 * restores them, drives the upgrade menu and logs the results. Enabled only when the PVZ_DEBUG_CARD
 * environment variable is set.
 */
@EventBusSubscriber(modid = "horrrs_pvz")
public final class CardDataDebugCheck {
    private static final Logger LOGGER = LoggerFactory.getLogger("horrrs_pvz/card-debug");
    /**
     * Only the presence of the variable is tested, never its value. It is read once when the class
     * loads, so setting it after startup changes nothing.
     */
    private static final boolean ENABLED = System.getenv("PVZ_DEBUG_CARD") != null;
    /** Health given to a test plant before it is stored into a card. */
    private static final float SELF_CHECK_HEALTH = 12.0F;
    /** Offset between the test plants. */
    private static final int ROUND_TRIP_OFFSET = 4;

    /** X offset of the victim from the healing-check plant. */
    private static final int VICTIM_OFFSET = 8;
    /** Z offset of the cherry bomb and lightning check areas from the base. */
    private static final int BLAST_OFFSET = 12;
    /** Times the bomb procedure is run for the first blast. */
    private static final int BLAST_FRAME = 20;
    /**
     * How many double blast perks are put on the bomb's card.
     */
    private static final int BLAST_FULL_LEVEL = 10;
    /** Health of the witness standing beside the bomb. */
    private static final float WITNESS_HEALTH = 200.0F;
    /** Upper bound on the ticks driven while waiting for the second blast. */
    private static final int BLAST_GAP_MAX = 60;
    /** Expected number of cards in the ICE scope. */
    private static final int ICE_CARD_EXPECTED = 4;
    /** Expected number of cards in the COCO_CANNON scope. */
    private static final int COCO_CANNON_CARD_EXPECTED = 1;

    /**
     * Only static members; never instantiated.
     */
    private CardDataDebugCheck() {}

    /**
     * Runs once for each server start, on the overworld.
     */
    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        // With the variable unset, nothing in the world is touched.
        if (!ENABLED)
            return;
        LOGGER.info("card selfcheck starting (PVZ_DEBUG_CARD is set)");
        // One try covers every check, so the first exception skips all later checks. Only the
        // class name and message are logged, without a stack trace.
        try {
            ServerLevel level = event.getServer().overworld();
            // Every check position is an offset from this one point.
            BlockPos base = level.getSharedSpawnPos().above(32);
            level.getChunk(base); // load the chunk before placing anything in it
            // Must run before any plant is spawned, because the round-trip cell depends on the
            // dirt and air placed here.
            prepareGround(level, base);
            checkStoreAndRead(level, base);
            checkRoundTrip(level, base);
            checkEmptyCard();
            checkPerks(level, base);
            checkRollSeed();
            checkLightningPerk(level, base);
            checkTurboPeaPerk(level, base);
            checkRestrictedPerks(level, base);
            checkLightningEffects(level, base.offset(0, 0, BLAST_OFFSET));
            checkMenuFirstInsert(level, base);
        } catch (Exception error) {
            LOGGER.warn("card selfcheck failed: {}: {}", error.getClass().getSimpleName(), error.getMessage());
        }
    }

    /**
     * Gives the check a known ground and clears the tile a second plant is placed on.
     */
    private static void prepareGround(ServerLevel level, BlockPos base) {
        // Dirt under the base cell and under the cell ROUND_TRIP_OFFSET blocks along X. The two
        // air blocks above the second cell leave a two-high clearance for the restored plant.
        level.setBlockAndUpdate(base.below(), Blocks.DIRT.defaultBlockState());
        level.setBlockAndUpdate(base.offset(ROUND_TRIP_OFFSET, -1, 0), Blocks.DIRT.defaultBlockState());
        level.setBlockAndUpdate(base.offset(ROUND_TRIP_OFFSET, 0, 0), Blocks.AIR.defaultBlockState());
        level.setBlockAndUpdate(base.offset(ROUND_TRIP_OFFSET, 1, 0), Blocks.AIR.defaultBlockState());
    }

    /** Stores a plant into a card and reads back what was saved, without restoring a second plant. */
    private static void checkStoreAndRead(ServerLevel level, BlockPos pos) {
        Entity spawned = spawnPlant(level, pos);
        if (!(spawned instanceof LivingEntity plant)) {
            LOGGER.warn("card selfcheck failed: could not spawn a plant for the check");
            return;
        }
        // A known health, so the storedHealth in the log can be compared against 12.
        plant.setHealth(SELF_CHECK_HEALTH);
        ItemStack card = new ItemStack(HorrrsPvzModItems.PEASHOOTER_CARD.get());
        PlantCardData.store(card, plant);
        // The plant is gone before anything is read back, so every logged value must come from the
        // card alone.
        plant.discard();

        LOGGER.info("card selfcheck: recovered={} health={} maxHealth={} glint={} (planted at {})",
                PlantCardData.isRecovered(card), PlantCardData.storedHealth(card), PlantCardData.storedMaxHealth(card), card.hasFoil(), pos);
    }

    /** Stores a plant, discards it, then restores a second plant in a clear grid cell nearby. */
    private static void checkRoundTrip(ServerLevel level, BlockPos harvestAt) {
        // Reuses the base cell. The plant from checkStoreAndRead was discarded first, so the cell
        // is free again.
        Entity harvested = spawnPlant(level, harvestAt);
        if (!(harvested instanceof LivingEntity first)) {
            LOGGER.warn("card roundtrip failed: could not spawn the first plant");
            return;
        }
        first.setHealth(SELF_CHECK_HEALTH);
        ItemStack card = new ItemStack(HorrrsPvzModItems.PEASHOOTER_CARD.get());
        PlantCardData.store(card, first);
        first.discard();

        // Place a second plant in the cleared cell beside the first, then check it received the recorded state.
        BlockPos target = harvestAt.offset(ROUND_TRIP_OFFSET, 0, 0);
        Entity replanted = spawnPlant(level, target);
        if (!(replanted instanceof LivingEntity second)) {
            LOGGER.warn("card roundtrip failed: could not spawn the second plant");
            return;
        }
        PlantCardData.restore(card, second);
        // Both positions are reported so a spawn that landed somewhere other than the expected position is
        // visible in the log.
        LOGGER.info("card roundtrip: expected=({},{},{}) actual=({},{},{}) health={} alive={} removed={}", target.getX() + 0.5, target.getY(),
                target.getZ() + 0.5, round(second.getX()), round(second.getY()), round(second.getZ()),
                second.getHealth(), second.isAlive(), second.isRemoved());
        second.discard();
    }

    /** Reads back a card that holds no plant. */
    private static void checkEmptyCard() {
        ItemStack empty = new ItemStack(HorrrsPvzModItems.PEASHOOTER_CARD.get());
        // Baseline for what an unfilled card reports, to compare against the stored card above.
        LOGGER.info("card selfcheck empty: recovered={} health={} glint={}", PlantCardData.isRecovered(empty), PlantCardData.storedHealth(empty),
                empty.hasFoil());
    }

    /**
     * Checks that the perk roll depends on its seed, and that a card's roll seed is stored, assigned
     * and refreshed.
     */
    private static void checkRollSeed() {
        ItemStack card = new ItemStack(HorrrsPvzModItems.PEASHOOTER_CARD.get());
        // A fixed seed, so every run logs the same sets.
        long seed = 20260929L;

        // Two rolls from one seed must agree...
        var first = PlantPerks.roll(seed);
        var again = PlantPerks.roll(seed);
        LOGGER.info("perk seed deterministic: size={} first={} again={} same={}", first.size(), PlantPerks.ids(first), PlantPerks.ids(again), first.equals(again));

        // ...and a different seed must be able to give a different set, or the seed is not doing anything.
        boolean differs = false;
        // Tries seed+1 through seed+12 and stops at the first set that differs. The log still says
        // sampled=12 when it stopped early.
        for (int i = 1; i <= 12 && !differs; i++)
            differs = !PlantPerks.roll(seed + i).equals(first);
        LOGGER.info("perk seed varies: sampled=12 anyDifferent={}", differs);

        // A seed written onto the card must read back.
        boolean hadBefore = PlantPerks.hasRollSeed(card);
        PlantPerks.setRollSeed(card, seed);
        LOGGER.info("perk seed card: hasBefore={} hasAfter={} readBack={}", hadBefore, PlantPerks.hasRollSeed(card), PlantPerks.rollSeed(card));

        // A card with no seed gains one when a seed is assigned.
        ItemStack fresh = new ItemStack(HorrrsPvzModItems.PEASHOOTER_CARD.get());
        boolean freshHasSeed = PlantPerks.hasRollSeed(fresh);
        // A fixed random source, so the assigned seed is the same on every run.
        long assigned = PlantPerks.assignRollSeed(fresh, RandomSource.create(7L));
        LOGGER.info("perk seed firstinsert: hasBefore={} assigned={} hasAfter={} rerollSize={}", freshHasSeed, assigned != 0L, PlantPerks.hasRollSeed(fresh),
                PlantPerks.roll(PlantPerks.rollSeed(fresh)).size());

        // Assigning again replaces the stored seed.
        long before = PlantPerks.rollSeed(fresh);
        // A different random source from the one at first insert, so a changed seed is expected.
        long after = PlantPerks.assignRollSeed(fresh, RandomSource.create(99L));
        LOGGER.info("perk seed refresh: before={} after={} changed={} readBack={}", before, after, before != after, PlantPerks.rollSeed(fresh));
    }

    /**
     * The lightning perk must be reachable on pult cards and on no other card, both in direct rolls
     * and through the upgrade menu.
     */
    private static void checkLightningPerk(ServerLevel level, BlockPos pos) {
        // 40 tries against the pult to show the perk is reachable there; 200 against another card to
        // show nothing leaks through.
        controlled: {
            // The label only scopes these locals; nothing breaks out of it.
            boolean pultSeen = false;
            // Stops at the first hit, trying seeds 20260931 through 20260970.
            for (int i = 1; i <= 40 && !pultSeen; i++)
                pultSeen = PlantPerks.rollFor(pultProbe(), 20260930L + i).contains(PlantPerk.PULT_LIGHTNING);
            LOGGER.info("perk lightning pult: sampled=40 anyContains={}", pultSeen);

            int leaks = 0;
            // No early exit here. All 200 seeds are counted, so the log shows how often a leak
            // happens, not just whether one did.
            for (int i = 1; i <= 200; i++)
                if (PlantPerks.rollFor(plainProbe(), 777000L + i).contains(PlantPerk.PULT_LIGHTNING))
                    leaks++;
            LOGGER.info("perk lightning nonpult: sampled=200 leaks={}", leaks);
        }

        // Two rolls from one seed agree.
        determinism: {
            long seed = 20260930L;
            var a = PlantPerks.rollFor(pultProbe(), seed);
            var b = PlantPerks.rollFor(pultProbe(), seed);
            LOGGER.info("perk lightning deterministic: first={} again={} same={}", PlantPerks.ids(a), PlantPerks.ids(b), a.equals(b));
        }

        // The chance curve at a few levels.
        final PlantPerk perk = PlantPerk.PULT_LIGHTNING;
        LOGGER.info("perk lightning chance: I={} II={} V={} X={} XX={}", perk.lightningChance(1), perk.lightningChance(2), perk.lightningChance(5),
                perk.lightningChance(10), perk.lightningChance(20));
        // Every other perk must report a zero lightning chance.
        int nonzero = 0;
        StringBuilder offenders = new StringBuilder();
        for (PlantPerk p : PlantPerk.values()) {
            // Only level 3 is probed. A perk whose chance is zero at 3 but not at other levels
            // would pass.
            if (p != perk && p.lightningChance(3) != 0.0) {
                nonzero++;
                offenders.append(p.id()).append(',');
            }
        }
        LOGGER.info("perk lightning otherszero: nonzero={} offenders={}", nonzero, offenders);

        // How many perks are pult-only, and whether the lightning perk is one of them.
        int pultOnlyCount = 0;
        int pultOnlyFromLightning = 0;
        for (PlantPerk p : PlantPerk.values()) {
            if (p.pultOnly()) {
                pultOnlyCount++;
                // Can only count 0 or 1, since the lightning perk appears once among the values.
                if (p == perk)
                    pultOnlyFromLightning++;
            }
        }
        LOGGER.info("perk lightning pultOnly: count={} fromLightning={}", pultOnlyCount, pultOnlyFromLightning);
        // The perk appears twice with another perk between the two copies, so the level must be
        // counted across entries that are not next to each other.
        List<PlantPerk> two = List.of(perk, PlantPerk.ENDURANCE, perk);
        LOGGER.info("perk lightning level: none={} one={} two={}", PlantPerks.lightningLevel(List.of(PlantPerk.ENDURANCE)),
                PlantPerks.lightningLevel(List.of(perk)), PlantPerks.lightningLevel(two));

        // The menu's pult card predicate.
        LOGGER.info("perk lightning isPultCard: pult={} pitcher={} seedgun={} plainRejected={}",
                PlantUpgradeMenu.isPultCard(new ItemStack(HorrrsPvzModItems.CABBAGE_PULT_CARD.get())),
                PlantUpgradeMenu.isPultCard(new ItemStack(HorrrsPvzModItems.CORN_PITCHER_CARD.get())),
                PlantUpgradeMenu.isPultCard(new ItemStack(HorrrsPvzModItems.SEED_A_AGUN_CARD.get())),
                !PlantUpgradeMenu.isPultCard(new ItemStack(HorrrsPvzModItems.PEASHOOTER_CARD.get())));

        // The menu itself needs a player inventory, so a fake player is used.
        ServerPlayer menuFake = fakePlayer(level);
        // The pult roster read from the live item registry rather than a hardcoded list.
        StringBuilder pultRoster = new StringBuilder();
        int pultRosterCount = 0;
        int cardTotal = 0;
        // Walks every registered item, not only this mod's. Only the path is compared, so a
        // "_card" item under any namespace is counted.
        for (Holder.Reference<Item> holder : BuiltInRegistries.ITEM.holders().toList()) {
            String path = holder.key().location().getPath();
            // Card items are recognised by their "_card" suffix.
            if (!path.endsWith("_card"))
                continue;
            cardTotal++;
            if (PerkScope.PULT.matches(holder.value())) {
                pultRosterCount++;
                pultRoster.append(path).append(',');
            }
        }
        LOGGER.info("perk lightning roster: cards={} pult={} ids={}", cardTotal, pultRosterCount, pultRoster);

        // Whether the seed gun card's table ever offers the perk.
        seedgun: {
            boolean sawLightning = false;
            for (int i = 0; i < 60 && !sawLightning; i++) {
                // A new menu and a new card on every pass. The window id only labels the menu.
                PlantUpgradeMenu probe = new PlantUpgradeMenu(3000 + i, menuFake.getInventory(), pos);
                probe.getSlot(0).setByPlayer(new ItemStack(HorrrsPvzModItems.SEED_A_AGUN_CARD.get()));
                sawLightning = probe.getRolledIds().contains(perk.id());
            }
            LOGGER.info("perk lightning seedgun: sawLightning={}", sawLightning);
        }

        // The table for the pult card does show it...
        pult: {
            boolean pultMenuSawLightning = false;
            // Up to 40 tries, stopping once the pult table offers the perk.
            for (int i = 0; i < 40 && !pultMenuSawLightning; i++) {
                PlantUpgradeMenu m = new PlantUpgradeMenu(900 + i, menuFake.getInventory(), pos);
                ItemStack c = new ItemStack(HorrrsPvzModItems.CABBAGE_PULT_CARD.get());
                m.getSlot(0).setByPlayer(c);
                pultMenuSawLightning = m.getRolledIds().contains(perk.id());
            }
            // ...and the peashooter's never does.
            int menuLeaks = 0;
            // All 60 tries run, so a leak count, not a yes or no, is logged.
            for (int i = 0; i < 60; i++) {
                PlantUpgradeMenu m = new PlantUpgradeMenu(1000 + i, menuFake.getInventory(), pos);
                ItemStack c = new ItemStack(HorrrsPvzModItems.PEASHOOTER_CARD.get());
                m.getSlot(0).setByPlayer(c);
                if (m.getRolledIds().contains(perk.id()))
                    menuLeaks++;
            }
            LOGGER.info("perk lightning menu: pultSaw={} nonPultLeaks={}", pultMenuSawLightning, menuLeaks);
        }
        // Each check builds and discards its own fake player.
        menuFake.discard();
    }

    /**
     * The turbo pea perk must be reachable on green pea cards and on no other card, both in direct
     * rolls and through the upgrade menu.
     */
    private static void checkTurboPeaPerk(ServerLevel level, BlockPos pos) {
        final PlantPerk perk = PlantPerk.TURBO_PEA;

        // The only grants of it must be green pea sources'.
        controlled: {
            boolean sawTurbo = false;
            for (int i = 1; i <= 60 && !sawTurbo; i++)
                sawTurbo = PlantPerks.rollFor(greenPeaProbe(), 20260930L + i).contains(perk);
            LOGGER.info("perk turbo greenpea: sampled=60 anyContains={}", sawTurbo);

            int plainLeaks = 0;
            for (int i = 1; i <= 200; i++)
                if (PlantPerks.rollFor(plainProbe(), 888000L + i).contains(perk))
                    plainLeaks++;
            int pultLeaks = 0;
            // The pult card serves as a second negative control besides the plain card.
            for (int i = 1; i <= 200; i++)
                if (PlantPerks.rollFor(pultProbe(), 889000L + i).contains(perk))
                    pultLeaks++;
            LOGGER.info("perk turbo others: plainLeaks={} pultLeaks={}", plainLeaks, pultLeaks);
        }

        // The chance curve at a few levels.
        LOGGER.info("perk turbo chance: I={} II={} V={} X={} XX={}", perk.turboChance(1), perk.turboChance(2), perk.turboChance(5),
                perk.turboChance(10), perk.turboChance(20));
        int nonzero = 0;
        StringBuilder offenders = new StringBuilder();
        for (PlantPerk p : PlantPerk.values()) {
            if (p != perk && p.turboChance(3) != 0.0) {
                nonzero++;
                offenders.append(p.id()).append(',');
            }
        }
        LOGGER.info("perk turbo otherszero: nonzero={} offenders={}", nonzero, offenders);

        // How many perks are green-pea-only, and whether the turbo perk is one of them.
        int greenOnlyCount = 0;
        int greenOnlyFromTurbo = 0;
        for (PlantPerk p : PlantPerk.values()) {
            if (p.greenPeaOnly()) {
                greenOnlyCount++;
                if (p == perk)
                    greenOnlyFromTurbo++;
            }
        }
        LOGGER.info("perk turbo greenPeaOnly: count={} fromTurbo={}", greenOnlyCount, greenOnlyFromTurbo);
        List<PlantPerk> two = List.of(perk, PlantPerk.ENDURANCE, perk);
        LOGGER.info("perk turbo level: none={} one={} two={}", PlantPerks.turboLevel(List.of(PlantPerk.ENDURANCE)),
                PlantPerks.turboLevel(List.of(perk)), PlantPerks.turboLevel(two));

        // The table: each green pea source should be able to offer it; a pult should never.
        ServerPlayer fake = fakePlayer(level);
        boolean peaOk = false;
        boolean doubleOk = false;
        boolean gatlingOk = false;
        boolean threePeaterOk = false;
        boolean primalOk = false;
        // One loop serves all five cards. Each card stops being probed once it has shown the perk,
        // and the loop ends early when all five have.
        for (int i = 0; i < 80; i++) {
            if (!peaOk) {
                PlantUpgradeMenu m = new PlantUpgradeMenu(4000 + i, fake.getInventory(), pos);
                m.getSlot(0).setByPlayer(new ItemStack(HorrrsPvzModItems.PEASHOOTER_CARD.get()));
                peaOk = m.getRolledIds().contains(perk.id());
            }
            if (!doubleOk) {
                PlantUpgradeMenu m = new PlantUpgradeMenu(5000 + i, fake.getInventory(), pos);
                m.getSlot(0).setByPlayer(new ItemStack(HorrrsPvzModItems.DOUBLE_PEA_SHOOTER_CARD.get()));
                doubleOk = m.getRolledIds().contains(perk.id());
            }
            if (!gatlingOk) {
                PlantUpgradeMenu m = new PlantUpgradeMenu(6000 + i, fake.getInventory(), pos);
                m.getSlot(0).setByPlayer(new ItemStack(HorrrsPvzModItems.GATLING_PEA_SHOOTER_CARD.get()));
                gatlingOk = m.getRolledIds().contains(perk.id());
            }
            if (!threePeaterOk) {
                PlantUpgradeMenu m = new PlantUpgradeMenu(8000 + i, fake.getInventory(), pos);
                m.getSlot(0).setByPlayer(new ItemStack(HorrrsPvzModItems.THREE_PEATER_CARD.get()));
                threePeaterOk = m.getRolledIds().contains(perk.id());
            }
            if (!primalOk) {
                PlantUpgradeMenu m = new PlantUpgradeMenu(9000 + i, fake.getInventory(), pos);
                m.getSlot(0).setByPlayer(new ItemStack(HorrrsPvzModItems.PRIMAL_PEASHOOTER_CARD.get()));
                primalOk = m.getRolledIds().contains(perk.id());
            }
            if (peaOk && doubleOk && gatlingOk && threePeaterOk && primalOk)
                break;
        }
        LOGGER.info("perk turbo menu: pea={} double={} gatling={} threepeater={} primal={}", peaOk, doubleOk, gatlingOk, threePeaterOk, primalOk);
        int menuLeaks = 0;
        for (int i = 0; i < 60; i++) {
            PlantUpgradeMenu m = new PlantUpgradeMenu(7000 + i, fake.getInventory(), pos);
            m.getSlot(0).setByPlayer(new ItemStack(HorrrsPvzModItems.CABBAGE_PULT_CARD.get()));
            if (m.getRolledIds().contains(perk.id()))
                menuLeaks++;
        }
        LOGGER.info("perk turbo menu negatives: pultLeaks={}", menuLeaks);
        // The green pea roster read from the live item registry rather than a hardcoded list.
        StringBuilder greenRoster = new StringBuilder();
        int greenRosterCount = 0;
        int cardTotal = 0;
        for (Holder.Reference<Item> holder : BuiltInRegistries.ITEM.holders().toList()) {
            String path = holder.key().location().getPath();
            if (!path.endsWith("_card"))
                continue;
            cardTotal++;
            if (PerkScope.GREEN_PEA.matches(holder.value())) {
                greenRosterCount++;
                greenRoster.append(path).append(',');
            }
        }
        LOGGER.info("perk turbo roster: cards={} greenpea={} ids={}", cardTotal, greenRosterCount, greenRoster);
        fake.discard();
    }

    /**
     * Walks every special perk and each of its scopes: the scope's card roster, whether member cards
     * can roll the perk, whether a plain card never does, and the chance curves of the scoped perks.
     */
    private static void checkRestrictedPerks(ServerLevel level, BlockPos pos) {
        // Per special perk and per scope: only a member card may roll the perk, and an unmarked card
        // must never see it.
        ServerPlayer fake = fakePlayer(level);
        for (PlantPerk perk : PlantPerk.values()) {
            // Only special perks are walked. Ordinary perks are left to the other checks.
            if (!perk.isSpecial())
                continue;
            StringBuilder declared = new StringBuilder();
            for (PerkScope scope : perk.scopes())
                declared.append(scope.name()).append(',');
            LOGGER.info("perk restricted declare: id={} scopes={} special={}", perk.id(), declared, perk.isSpecial());

            for (PerkScope scope : perk.scopes()) {
                // The scope's members, read from the live item registry.
                StringBuilder roster = new StringBuilder();
                int rosterCount = 0;
                int cardTotal = 0;
                for (Holder.Reference<Item> holder : BuiltInRegistries.ITEM.holders().toList()) {
                    String path = holder.key().location().getPath();
                    if (!path.endsWith("_card"))
                        continue;
                    cardTotal++;
                    if (scope.matches(holder.value())) {
                        rosterCount++;
                        roster.append(path).append(',');
                    }
                }
                LOGGER.info("perk scope roster: scope={} marker={} cards={} members={} ids={}", scope.name(), scope.markerName(), cardTotal, rosterCount,
                        roster);

                // Perks the table never rolls are not probed against the roll pool.
                if (!perk.tableRollable()) {
                    LOGGER.info("perk restricted poolskip: scope={} perk={} reason=orb_only", scope.name(), perk.id());
                    continue;
                }

                boolean seen = false;
                ItemStack member = firstMemberCard(scope);
                // With no member card, the roll and menu probes for this scope are skipped after
                // the warning.
                if (member.isEmpty()) {
                    LOGGER.warn("perk scope selfcheck: no member card found for {}", scope.name());
                    continue;
                }
                for (int i = 1; i <= 60 && !seen; i++)
                    seen = PlantPerks.rollFor(member, 20261001L + i).contains(perk);

                int leaks = 0;
                for (int i = 1; i <= 200; i++)
                    if (PlantPerks.rollFor(plainProbe(), 660000L + i).contains(perk))
                        leaks++;
                LOGGER.info("perk scope pure: scope={} perk={} memberSeen={} plainLeaks={}", scope.name(), perk.id(), seen, leaks);

                int ok = 0;
                int total = 0;
                for (Holder.Reference<Item> holder : BuiltInRegistries.ITEM.holders().toList()) {
                    String path = holder.key().location().getPath();
                    if (!path.endsWith("_card") || !scope.matches(holder.value()))
                        continue;
                    total++;
                    boolean hit = false;
                    for (int i = 0; i < 80 && !hit; i++) {
                        // Window ids stay apart per card, with total counting from 1: the first
                        // member card uses 12100 to 12179, the second 12200 to 12279.
                        PlantUpgradeMenu m = new PlantUpgradeMenu(12000 + total * 100 + i, fake.getInventory(), pos);
                        m.getSlot(0).setByPlayer(new ItemStack(holder.value()));
                        hit = m.getRolledIds().contains(perk.id());
                    }
                    if (hit)
                        ok++;
                    else
                        LOGGER.warn("perk scope menu miss: scope={} perk={} card={}", scope.name(), perk.id(), path);
                }
                int menuLeaks = 0;
                for (int i = 0; i < 60; i++) {
                    PlantUpgradeMenu m = new PlantUpgradeMenu(13000 + i, fake.getInventory(), pos);
                    // A card with no scope marker.
                    m.getSlot(0).setByPlayer(plainProbe());
                    if (m.getRolledIds().contains(perk.id()))
                        menuLeaks++;
                }
                LOGGER.info("perk scope menu: scope={} perk={} cards={} ok={} plainMenuLeaks={}", scope.name(), perk.id(), total, ok, menuLeaks);
            }
        }

        // Every perk other than the owner must report a zero chance for each scoped effect.
        int badGorge = 0;
        int badShot = 0;
        int badBlast = 0;
        int badTrack = 0;
        int badToxic = 0;
        int badFreeze = 0;
        int badHellfire = 0;
        for (PlantPerk p : PlantPerk.values()) {
            if (p != PlantPerk.SUN_GORGE && p.sunGorgeChance(3) != 0.0)
                badGorge++;
            if (p != PlantPerk.SUN_SHOT && p.sunShotChance(3) != 0.0)
                badShot++;
            if (p != PlantPerk.DOUBLE_BLAST && p.doubleBlastChance(3) != 0.0)
                badBlast++;
            if (p != PlantPerk.TRACKING_STAR && p.trackingChance(3) != 0.0)
                badTrack++;
            if (p != PlantPerk.TOXIC_SPORE && p.toxicSporeChance(3) != 0.0)
                badToxic++;
            if (p != PlantPerk.DEEP_FREEZE && p.deepFreezeChance(3) != 0.0)
                badFreeze++;
            if (p != PlantPerk.HELLFIRE_CANNON && p.hellfireChance(3) != 0.0)
                badHellfire++;
        }
        LOGGER.info("perk restricted otherszero: gorge={} shot={} blast={} track={} toxic={} freeze={} hellfire={}", badGorge, badShot, badBlast, badTrack,
                badToxic, badFreeze, badHellfire);
        LOGGER.info("perk restricted sunGorge: I={} II={} X={} XX={}", PlantPerk.SUN_GORGE.sunGorgeChance(1),
                PlantPerk.SUN_GORGE.sunGorgeChance(2), PlantPerk.SUN_GORGE.sunGorgeChance(10),
                PlantPerk.SUN_GORGE.sunGorgeChance(20));
        LOGGER.info("perk restricted sunShot: I={} II={} X={} XX={}", PlantPerk.SUN_SHOT.sunShotChance(1),
                PlantPerk.SUN_SHOT.sunShotChance(2), PlantPerk.SUN_SHOT.sunShotChance(10),
                PlantPerk.SUN_SHOT.sunShotChance(20));
        LOGGER.info("perk restricted blast: I={} II={} X={} XX={}", PlantPerk.DOUBLE_BLAST.doubleBlastChance(1),
                PlantPerk.DOUBLE_BLAST.doubleBlastChance(2), PlantPerk.DOUBLE_BLAST.doubleBlastChance(10),
                PlantPerk.DOUBLE_BLAST.doubleBlastChance(20));
        LOGGER.info("perk restricted tracking: I={} II={} X={} XX={}", PlantPerk.TRACKING_STAR.trackingChance(1),
                PlantPerk.TRACKING_STAR.trackingChance(2), PlantPerk.TRACKING_STAR.trackingChance(10),
                PlantPerk.TRACKING_STAR.trackingChance(20));
        LOGGER.info("perk restricted toxic: I={} II={} X={} XX={}", PlantPerk.TOXIC_SPORE.toxicSporeChance(1),
                PlantPerk.TOXIC_SPORE.toxicSporeChance(2), PlantPerk.TOXIC_SPORE.toxicSporeChance(10),
                PlantPerk.TOXIC_SPORE.toxicSporeChance(20));
        LOGGER.info("perk restricted freeze: I={} II={} X={} XX={}", PlantPerk.DEEP_FREEZE.deepFreezeChance(1),
                PlantPerk.DEEP_FREEZE.deepFreezeChance(2), PlantPerk.DEEP_FREEZE.deepFreezeChance(10),
                PlantPerk.DEEP_FREEZE.deepFreezeChance(20));
        // Counted live from the item registry, so a card joining or leaving ICE changes the number.
        int iceMembers = countScopeCards(PerkScope.ICE);
        // A mismatch only shows in the log; nothing fails on it.
        LOGGER.info("perk restricted freeze scope: iceMembers={} expected={}", iceMembers, ICE_CARD_EXPECTED);
        LOGGER.info("perk restricted hellfire: I={} II={} X={} XX={}", PlantPerk.HELLFIRE_CANNON.hellfireChance(1),
                PlantPerk.HELLFIRE_CANNON.hellfireChance(2), PlantPerk.HELLFIRE_CANNON.hellfireChance(10),
                PlantPerk.HELLFIRE_CANNON.hellfireChance(20));
        int badParasite = 0;
        for (PlantPerk p : PlantPerk.values()) {
            if (p != PlantPerk.PARASITE && p.parasiteChance(3) != 0.0)
                badParasite++;
        }
        LOGGER.info("perk unrestricted otherszero: parasite={}", badParasite);
        LOGGER.info("perk unrestricted parasite: I={} II={} V={} X={}", PlantPerk.PARASITE.parasiteChance(1),
                PlantPerk.PARASITE.parasiteChance(2), PlantPerk.PARASITE.parasiteChance(5),
                PlantPerk.PARASITE.parasiteChance(10));
        // The stat bonuses of the tank, omni and berserk perks, and whether undying carries any.
        LOGGER.info("perk unrestricted tank: health={} attack={} armor={}", PlantPerk.TANK.healthBonus(),
                PlantPerk.TANK.attackBonus(), PlantPerk.TANK.armorBonus());
        LOGGER.info("perk unrestricted omni: health={} attack={} armor={}", PlantPerk.OMNI.healthBonus(),
                PlantPerk.OMNI.attackBonus(), PlantPerk.OMNI.armorBonus());
        LOGGER.info("perk unrestricted berserk: health={} attack={} armor={}", PlantPerk.BERSERK.healthBonus(),
                PlantPerk.BERSERK.attackBonus(), PlantPerk.BERSERK.armorBonus());
        LOGGER.info("perk unrestricted undying: hasBonus={}", PlantPerk.UNDYING.healthBonus() != 0.0
                || PlantPerk.UNDYING.attackBonus() != 0.0 || PlantPerk.UNDYING.armorBonus() != 0.0);

        // Counted from the whole item registry, so a card joining or leaving COCO_CANNON changes the number.
        int cocoMembers = countScopeCards(PerkScope.COCO_CANNON);
        LOGGER.info("perk restricted hellfire scope: cocoMembers={} expected={}", cocoMembers, COCO_CANNON_CARD_EXPECTED);

        // Only double blast is present, so the gorge, shot and toxic levels show whether those
        // counters pick up an unrelated perk.
        List<PlantPerk> two = List.of(PlantPerk.DOUBLE_BLAST, PlantPerk.ENDURANCE,
                PlantPerk.DOUBLE_BLAST);
        LOGGER.info("perk restricted levels: gorge={} shot={} toxic={} blast={}", PlantPerks.sunGorgeLevel(two),
                PlantPerks.sunShotLevel(two), PlantPerks.toxicSporeLevel(two),
                PlantPerks.doubleBlastLevel(two));
        fake.discard();
    }

    /** The first card a perk's scope admits, or an empty stack if there is none. */
    private static ItemStack firstMemberCard(PerkScope scope) {
        // Registry order decides which member comes first. An empty stack means the scope admits
        // no "_card" item.
        for (Holder.Reference<Item> holder : BuiltInRegistries.ITEM.holders().toList()) {
            String path = holder.key().location().getPath();
            // Card items are recognised by their "_card" suffix.
            if (path.endsWith("_card") && scope.matches(holder.value()))
                return new ItemStack(holder.value());
        }
        return ItemStack.EMPTY;
    }

    /** How many cards a perk's scope admits, read live off the ITEM registry. */
    private static int countScopeCards(PerkScope scope) {
        int n = 0;
        for (Holder.Reference<Item> holder : BuiltInRegistries.ITEM.holders().toList())
            if (holder.key().location().getPath().endsWith("_card") && scope.matches(holder.value()))
                n++;
        return n;
    }

    /**
     * Counts lightning bolts near the check area, then checks that a pea bullet's glow is set by
     * markGlowing, fades over ticks and does not set the bullet on fire.
     */
    private static void checkLightningEffects(ServerLevel level, BlockPos pos) {
        // A stone floor and a clear column above it.
        level.setBlockAndUpdate(pos.below(), Blocks.STONE.defaultBlockState());
        // Clears 21 blocks, from dy 0 through dy 20 inclusive.
        for (int dy = 0; dy <= 20; dy++)
            level.setBlockAndUpdate(pos.above(dy), Blocks.AIR.defaultBlockState());

        int bolts = 0;
        // Scans every entity the level holds, not just nearby ones. closerThan is strict, so a
        // bolt exactly 48 blocks away is not counted.
        for (Entity e : level.getEntities().getAll()) {
            if (e instanceof LightningBolt && e.blockPosition().closerThan(pos, 48.0))
                bolts++;
        }
        // Reported as a count rather than an assertion.
        LOGGER.info("perk lightning noVanillaBolt: boltsInArea={} clean={}", bolts, bolts == 0);

        Entity spawned = spawnPlant(level, pos);
        if (!(spawned instanceof LivingEntity plant))
            return;

        // Created rather than spawned, so the bullet is never added to the world.
        Entity probe = HorrrsPvzModEntities.PEA_BULLET.get().create(level);
        // create may return null or some other entity type. instanceof covers both, and a
        // non-bullet is still discarded.
        if (probe instanceof PvzBullet bullet) {
            int freshGlow = bullet.getGlowTicks();
            bullet.markGlowing();
            int afterMark = bullet.getGlowTicks();

            // Read straight after marking and before any tick.
            boolean onFireAfter = bullet.isOnFire();

            // Ten ticks into the fade, not only its start.
            for (int i = 0; i < 10; i++)
                bullet.tick();
            int later = bullet.getGlowTicks();

            LOGGER.info("perk lightning glow: fresh={} afterMark={} later={} onFire={} ok={}", freshGlow, afterMark, later, onFireAfter,
                    freshGlow == 0 && afterMark > 0 && later > 0 && later < afterMark && !onFireAfter);
            bullet.discard();
        } else if (probe != null) {
            probe.discard();
        }
        plant.discard();
    }

    /**
     * Drives the upgrade menu: the first insert of a card without a seed, an empty insert, the same
     * card in two tables, a reroll, and picking perks.
     */
    private static void checkMenuFirstInsert(ServerLevel level, BlockPos pos) {
        ServerPlayer fake = fakePlayer(level);
        PlantUpgradeMenu menu = new PlantUpgradeMenu(1, fake.getInventory(), pos);

        ItemStack fresh = new ItemStack(HorrrsPvzModItems.PEASHOOTER_CARD.get());
        boolean seedBefore = PlantPerks.hasRollSeed(fresh);
        menu.getSlot(0).setByPlayer(fresh);
        // Read back from the menu's card.
        LOGGER.info("perk menu firstinsert: seedBefore={} seedAfter={} rolled={} ids={}", seedBefore, PlantPerks.hasRollSeed(menu.card()),
                menu.getRolledIds().size(), menu.getRolledIds());

        // Inserting an empty stack.
        PlantUpgradeMenu empty = new PlantUpgradeMenu(2, fake.getInventory(), pos);
        empty.getSlot(0).setByPlayer(ItemStack.EMPTY);
        LOGGER.info("perk menu emptyinsert: rolled={}", empty.getRolledIds().size());

        // The same card inserted into two tables should show the same candidates.
        ItemStack sameCard = new ItemStack(HorrrsPvzModItems.PEASHOOTER_CARD.get());
        PlantUpgradeMenu firstTable = new PlantUpgradeMenu(3, fake.getInventory(), pos);
        firstTable.getSlot(0).setByPlayer(sameCard);
        // Copied, so later changes to the menu's list cannot alter the recorded candidates.
        List<String> onFirst = List.copyOf(firstTable.getRolledIds());
        PlantUpgradeMenu secondTable = new PlantUpgradeMenu(4, fake.getInventory(), pos);
        // The same stack object goes into both tables.
        secondTable.getSlot(0).setByPlayer(sameCard);
        List<String> onSecond = List.copyOf(secondTable.getRolledIds());
        LOGGER.info("perk menu stable across tables: first={} second={} same={}", onFirst, onSecond, onFirst.equals(onSecond));

        // Give the player a sun, then reroll and compare the card's seed.
        fake.getInventory().add(new ItemStack(HorrrsPvzModItems.SUN.get()));
        long seedBeforeReroll = PlantPerks.rollSeed(secondTable.card());
        // The reroll is tried after the sun is in the inventory. Whether it was accepted is logged
        // rather than assumed.
        boolean rerolled = secondTable.tryReroll(fake);
        long seedAfterReroll = PlantPerks.rollSeed(secondTable.card());
        LOGGER.info("perk menu reroll: accepted={} seedChanged={} rolled={}", rerolled, seedBeforeReroll != seedAfterReroll, secondTable.getRolledIds());

        // Opening a new table with the rerolled card should show the rerolled set.
        PlantUpgradeMenu reopened = new PlantUpgradeMenu(5, fake.getInventory(), pos);
        // The rerolled card, read back from the second table, goes into a new menu.
        reopened.getSlot(0).setByPlayer(secondTable.card());
        LOGGER.info("perk menu reroll persisted: reopened={} equalsAfterReroll={}", reopened.getRolledIds(),
                reopened.getRolledIds().equals(secondTable.getRolledIds()));

        // Picking one candidate locks it and leaves the others.
        PlantUpgradeMenu picking = new PlantUpgradeMenu(6, fake.getInventory(), pos);
        picking.getSlot(0).setByPlayer(new ItemStack(HorrrsPvzModItems.PEASHOOTER_CARD.get()));
        List<String> beforePick = List.copyOf(picking.getRolledIds());
        boolean picked = picking.tryPick(fake, 0);
        boolean lockedAfterPick = picking.isUsed(0);
        // A second pick of the same candidate should be refused.
        boolean stillPickable = picking.tryPick(fake, 0);
        // Nor should the pick redraw the candidates.
        boolean candidatesUnchanged = picking.getRolledIds().equals(beforePick);
        LOGGER.info("perk menu pick locks: picked={} locked={} secondPickRejected={} candidatesUnchanged={} cardPerks={}", picked, lockedAfterPick,
                !stillPickable, candidatesUnchanged, PlantPerks.of(picking.card()).size());
        // ...and another candidate should still be pickable.
        boolean otherStillOpen = !picking.isUsed(1) && picking.tryPick(fake, 1);
        LOGGER.info("perk menu pick keeps others: otherPickAccepted={}", otherStillOpen);
        fake.discard();
    }

    private static ServerPlayer fakePlayer(ServerLevel level) {
        // A random UUID on every call. The player is never added to the level.
        return new ServerPlayer(level.getServer(), level, new GameProfile(UUID.randomUUID(), "pvz_selfcheck"), ClientInformation.createDefault());
    }

    /** A pult card, so the pult-only perks can reach the pool. */
    private static ItemStack pultProbe() {
        return new ItemStack(HorrrsPvzModItems.CABBAGE_PULT_CARD.get());
    }

    /** A green pea source, so the turbo perk can reach the pool. */
    private static ItemStack greenPeaProbe() {
        return new ItemStack(HorrrsPvzModItems.PEASHOOTER_CARD.get());
    }

    /** A card that is neither a pult nor a green pea source, used as the negative control. */
    private static ItemStack plainProbe() {
        // Cactus belongs to neither the pult nor the green pea group, so neither restricted perk
        // should ever reach it.
        return new ItemStack(HorrrsPvzModItems.CACTUS_CARD.get());
    }

    /** Exercises perk stat accumulation, reapplying, card round-trip, the cap, and rolling. */
    private static void checkPerks(ServerLevel level, BlockPos pos) {
        // The perk plant stands ROUND_TRIP_OFFSET blocks along Z from the base, and its restored
        // copy 8 blocks along Z, clear of the cells along X used by the round trip.
        Entity spawned = spawnPlant(level, pos.offset(0, 0, ROUND_TRIP_OFFSET));
        if (!(spawned instanceof LivingEntity plant)) {
            LOGGER.warn("perk selfcheck failed: could not spawn a plant for the check");
            return;
        }
        // Values before any perk is set, so the logged increases come from the perks alone.
        double healthBefore = attribute(plant, Attributes.MAX_HEALTH);
        double attackBefore = attribute(plant, Attributes.ATTACK_DAMAGE);
        double armorBefore = attribute(plant, Attributes.ARMOR);

        // Apply a known set: two endurance (health), one strength (attack), two armor (armor).
        List<PlantPerk> perks = List.of(PlantPerk.ENDURANCE, PlantPerk.ENDURANCE, PlantPerk.STRENGTH,
                PlantPerk.ARMOR, PlantPerk.ARMOR);
        PlantPerks.set(plant, perks);
        double healthAfter = attribute(plant, Attributes.MAX_HEALTH);
        LOGGER.info("perk attributes: health {}->{} (+{}) attack {}->{} (+{}) armor {}->{} (+{})", healthBefore, healthAfter,
                round(healthAfter - healthBefore), attackBefore, attribute(plant, Attributes.ATTACK_DAMAGE), round(attribute(plant, Attributes.ATTACK_DAMAGE) - attackBefore),
                armorBefore, attribute(plant, Attributes.ARMOR), round(attribute(plant, Attributes.ARMOR) - armorBefore));

        // Reapply must not stack: health should be unchanged after a second apply.
        PlantPerks.applyAttributes(plant);
        LOGGER.info("perk idempotent: health={} attack={} armor={} modifiers={}", attribute(plant, Attributes.MAX_HEALTH), attribute(plant, Attributes.ATTACK_DAMAGE),
                attribute(plant, Attributes.ARMOR), perkModifierCount(plant));

        // Store into a card and read back.
        ItemStack card = new ItemStack(HorrrsPvzModItems.PEASHOOTER_CARD.get());
        PlantCardData.store(card, plant);
        List<PlantPerk> inCard = PlantPerks.of(card);

        // Place an unperked plant, restore the card's perks onto it, and confirm they round-trip.
        Entity replanted = spawnPlant(level, pos.offset(0, 0, 8));
        int onPlant = -1;
        if (replanted instanceof LivingEntity second) {
            PlantCardData.restore(card, second);
            onPlant = PlantPerks.of(second).size();
            second.discard();
        }
        // Read from the restored plant after it was discarded. The value is -1 when nothing living
        // was spawned there.
        LOGGER.info("perk roundtrip: inCard={} onPlant={} healthAfterRestore={}", inCard.size(), onPlant, attributeOn(replanted, Attributes.MAX_HEALTH));
        plant.discard();

        // Recovery drop chance at a few levels.
        LOGGER.info("perk recovery chance: none={} I={} II={} VI={}", PlantPerk.RECOVERY.dropChance(0), PlantPerk.RECOVERY.dropChance(1),
                PlantPerk.RECOVERY.dropChance(2), PlantPerk.RECOVERY.dropChance(6));

        // Cap: adding far more perks than allowed should store only maxPerks(current).
        ItemStack capped = new ItemStack(HorrrsPvzModItems.PEASHOOTER_CARD.get());
        int accepted = 0;
        for (int i = 0; i < 14; i++) {
            // Cycles through the perk values and wraps around, so duplicates are offered once i
            // passes the number of values. With 10 values, for example, i = 12 picks values[2].
            if (PlantPerks.add(capped, PlantPerk.values()[i % PlantPerk.values().length]))
                accepted++;
        }
        List<PlantPerk> stored = PlantPerks.of(capped);
        // The extra add runs while the log arguments are built, after stored, its size and
        // maxPerks have been read. A true overflowRejected means the card refused a fifteenth
        // perk.
        LOGGER.info("perk cap: accepted={} stored={} max={} overflowRejected={} distinct={}", accepted, stored.size(), PlantPerks.maxPerks(stored),
                !PlantPerks.add(capped, PlantPerk.ENDURANCE), PlantPerks.distinct(stored).size());

        // A roll from a fixed random source, with its size and distinct count.
        RandomSource random = RandomSource.create(42L);
        // A fixed random source, so the logged roll repeats from run to run.
        List<PlantPerk> roll = PlantPerks.roll(random);
        LOGGER.info("perk roll: size={} distinct={} ids={}", roll.size(), PlantPerks.distinct(roll).size(), PlantPerks.ids(roll));

        // Both run after the perk plant was discarded, so they can reuse the same cells.
        checkHealingPerks(level, pos);
        checkDoubleBlast(level, pos);
    }

    /**
     * Drives the cherry bomb's attack procedure directly, once without the double blast perk and once
     * with it, and logs whether the bomb survives the first blast, the gap until the second, and the
     * damage each blast did to a witness beside it.
     */
    private static void checkDoubleBlast(ServerLevel level, BlockPos pos) {
        // pos is the base here, so the bomb sits 12 blocks toward negative Z while the lightning
        // check works 12 blocks toward positive Z. The two areas stay on opposite sides of the
        // base.
        BlockPos bombAt = pos.offset(0, 0, -BLAST_OFFSET);
        BlockPos victimAt = pos.offset(2, 0, -BLAST_OFFSET);
        // Loads the chunk before the bomb and witness are spawned in it.
        level.getChunk(bombAt);

        // Baseline, no perk.
        Entity plain = spawnBomb(level, bombAt);
        if (plain == null) {
            LOGGER.warn("doubleblast selfcheck failed: could not spawn a bomb");
            return;
        }
        // A bomb without the perk gets the same 20 runs, which gives the baseline that rearmed is
        // compared against.
        driveBomb(plain, BLAST_FRAME);
        LOGGER.info("perk doubleblast without perk: removedAfterFirst={}", plain.isRemoved());
        plain.discard();

        ItemStack card = new ItemStack(HorrrsPvzModItems.CHERRY_BOMB_CARD.get());
        // The result of add is ignored, so the card may hold fewer than BLAST_FULL_LEVEL copies if
        // the cap stops it. The level that actually landed is logged as onCard.
        for (int i = 0; i < BLAST_FULL_LEVEL; i++)
            PlantPerks.add(card, PlantPerk.DOUBLE_BLAST);

        Entity bomb = spawnBomb(level, bombAt);
        Entity witness = spawnWitness(level, victimAt);
        if (bomb == null || !(witness instanceof LivingEntity target)) {
            LOGGER.warn("doubleblast selfcheck failed: could not spawn bomb/witness");
            return;
        }
        PlantCardData.restore(card, bomb);
        driveBomb(bomb, BLAST_FRAME);
        // Still present after the first 20 runs means the bomb survived its first blast.
        boolean rearmed = !bomb.isRemoved();
        // CompoundTag.getDouble returns 0.0 when the key is absent, so a bomb that never set it
        // logs zero, not an error.
        double attacktime = bomb.getPersistentData().getDouble("attacktime");
        double healthAfterFirst = target.getHealth();

        // Drive one tick at a time until the bomb is gone, up to the limit.
        int gap = 0;
        // At most BLAST_GAP_MAX single runs. If the bomb is still there after 60, the gap logs 60
        // and removedAfterSecond logs false.
        while (!bomb.isRemoved() && gap < BLAST_GAP_MAX) {
            driveBomb(bomb, 1);
            gap++;
        }
        boolean goneAfterSecond = bomb.isRemoved();
        // Damage of the first blast, measured from the witness's known starting health. For
        // example, 150 health left after the first blast logs first=50.
        double first = round(WITNESS_HEALTH - healthAfterFirst);
        // Damage of the second blast alone, measured from the health left after the first.
        double second = round(healthAfterFirst - target.getHealth());

        LOGGER.info("perk doubleblast load: onCard={} onBomb={}", PlantPerks.doubleBlastLevel(PlantPerks.of(card)),
                PlantPerks.doubleBlastLevel(PlantPerks.of(bomb)));
        LOGGER.info("perk doubleblast survive: rearmed={} attacktime={} removedAfterSecond={} hpAfterFirst={}", rearmed, attacktime, goneAfterSecond,
                round(healthAfterFirst));
        // A gap of ten ticks or more counts as visible.
        LOGGER.info("perk doubleblast gap: ticks={} visible={}", gap, gap >= DoubleBlastProcedure.MIN_VISIBLE_GAP_TICKS);
        // A first blast that did no damage logs a ratio of -1 instead of dividing by zero. For
        // example, first 50 and second 25 give 0.5.
        LOGGER.info("perk doubleblast damage: first={} second={} ratio={}", first, second, first <= 0 ? -1.0 : round(second / first));

        bomb.discard();
        target.discard();
    }

    /** Runs the cherry bomb's attack procedure the given number of times. */
    private static void driveBomb(Entity bomb, int times) {
        for (int i = 0; i < times; i++) {
            CherryBombAttackProcedure.execute(bomb.level(), bomb.getX(), bomb.getY(), bomb.getZ(), bomb);
        }
    }

    private static Entity spawnBomb(ServerLevel level, BlockPos pos) {
        return HorrrsPvzModEntities.CHERRY_BOMB.get().spawn(level, pos, MobSpawnType.COMMAND);
    }

    /**
     * A cow with raised health, so the damage of both blasts can be read off it.
     */
    private static Entity spawnWitness(ServerLevel level, BlockPos pos) {
        Entity witness = EntityType.COW.spawn(level, pos, MobSpawnType.COMMAND);
        if (witness instanceof LivingEntity living) {
            AttributeInstance maxHealth = living.getAttribute(Attributes.MAX_HEALTH);
            // The max health is raised before the health is set, because setHealth clamps to the
            // current maximum and a cow's default maximum would cut 200 down.
            if (maxHealth != null)
                maxHealth.setBaseValue(WITNESS_HEALTH);
            living.setHealth(WITNESS_HEALTH);
        }
        return witness;
    }

    /** Heal values for the healing perks and a direct check of lifesteal and regeneration on a plant. */
    private static void checkHealingPerks(ServerLevel level, BlockPos pos) {
        // Surfaced from PlantPerk so any curve change shows up here without recomputing.
        LOGGER.info("perk heal values: lifesteal(none={} I={} III={}) regeneration(none={} I={} III={})", PlantPerk.STRENGTH.lifestealAmount(0),
                PlantPerk.LIFESTEAL.lifestealAmount(1), PlantPerk.LIFESTEAL.lifestealAmount(3), PlantPerk.STRENGTH.regenerationAmount(0),
                PlantPerk.REGENERATION.regenerationAmount(1), PlantPerk.REGENERATION.regenerationAmount(3));

        Entity spawned = spawnPlant(level, pos.offset(0, 0, ROUND_TRIP_OFFSET));
        Entity victim = spawnVictim(level, pos.offset(VICTIM_OFFSET, 0, ROUND_TRIP_OFFSET));
        if (!(spawned instanceof LivingEntity plant) || !(victim instanceof LivingEntity target)) {
            LOGGER.warn("heal selfcheck failed: could not spawn plant/victim");
            return;
        }

        // Lifesteal: a hit by the plant on the victim.
        PlantPerks.set(plant, List.of(PlantPerk.LIFESTEAL));
        // Low health leaves room for the heal to show.
        plant.setHealth(2.0F);
        float beforeLifesteal = plant.getHealth();
        // The damage source names the plant as attacker, which is what ties the hit to the plant's
        // lifesteal.
        target.hurt(level.damageSources().mobAttack(plant), 1.0F);
        float afterLifesteal = plant.getHealth();
        LOGGER.info("perk lifesteal: plantHp {}->{} victimHp={} delta={}", round(beforeLifesteal), round(afterLifesteal), round(target.getHealth()),
                round(afterLifesteal - beforeLifesteal));

        // The same hit without the perk.
        PlantPerks.set(plant, List.of());
        plant.setHealth(2.0F);
        float beforeNone = plant.getHealth();
        // Resets the hurt cooldown left by the lifesteal hit. Without it the second hit lands
        // inside the victim's invulnerability window and may do no damage at all, so "without
        // perk" would not be a like-for-like hit.
        target.invulnerableTime = 0;
        target.hurt(level.damageSources().mobAttack(plant), 1.0F);
        LOGGER.info("perk lifesteal without perk: {}->{} delta={}", round(beforeNone), round(plant.getHealth()), round(plant.getHealth() - beforeNone));

        // Regeneration: one regeneration step, with and without the perk.
        PlantPerks.set(plant, List.of(PlantPerk.REGENERATION));
        plant.setHealth(2.0F);
        float beforeRegen = plant.getHealth();
        PlantRegeneration.regenerate(plant);
        LOGGER.info("perk regeneration: plantHp {}->{} delta={}", round(beforeRegen), round(plant.getHealth()), round(plant.getHealth() - beforeRegen));

        PlantPerks.set(plant, List.of());
        plant.setHealth(2.0F);
        float beforeRegenNone = plant.getHealth();
        PlantRegeneration.regenerate(plant);
        LOGGER.info("perk regeneration without perk: {}->{} delta={}", round(beforeRegenNone), round(plant.getHealth()),
                round(plant.getHealth() - beforeRegenNone));

        plant.discard();
        target.discard();
    }

    private static Entity spawnVictim(ServerLevel level, BlockPos pos) {
        // Any non-player living body will do; a zombie is at hand and takes damage like one.
        return EntityType.ZOMBIE.spawn(level, pos, MobSpawnType.COMMAND);
    }

    /**
     * -1 marks a missing attribute in the log.
     */
    private static double attribute(LivingEntity entity, Holder<Attribute> attribute) {
        AttributeInstance instance = entity.getAttribute(attribute);
        return instance == null ? -1 : instance.getValue();
    }

    private static double attributeOn(Entity entity, Holder<Attribute> attribute) {
        return entity instanceof LivingEntity living ? attribute(living, attribute) : -1;
    }

    /** Counts how many of the perk-prefixed modifiers are on a plant's health attribute. */
    private static int perkModifierCount(LivingEntity entity) {
        AttributeInstance health = entity.getAttribute(Attributes.MAX_HEALTH);
        if (health == null)
            return -1;
        int count = 0;
        // Count every perk-owned modifier on the health attribute, whichever perk added it.
        for (AttributeModifier modifier : health.getModifiers()) {
            // Only the path of the modifier id is tested, so the prefix match ignores the
            // namespace.
            if (modifier.id().getPath().startsWith("plant_perk_"))
                count++;
        }
        return count;
    }

    private static double round(double value) {
        // Rounds to two decimals. For example, 3.14159 becomes 314.159, which Math.round makes
        // 314, giving 3.14.
        return Math.round(value * 100) / 100.0;
    }

    /**
     * Returns null when the spawn fails. Every caller tests the result with instanceof, which also
     * covers null.
     */
    private static Entity spawnPlant(ServerLevel level, BlockPos pos) {
        // Every check uses a peashooter.
        return HorrrsPvzModEntities.PEASHOOTER.get().spawn(level, pos, MobSpawnType.COMMAND);
    }
}
