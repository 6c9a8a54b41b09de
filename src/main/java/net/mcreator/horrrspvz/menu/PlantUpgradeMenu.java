package net.mcreator.horrrspvz.menu;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.mcreator.horrrspvz.block.PlantUpgradeTableBlock;
import net.mcreator.horrrspvz.init.HorrrsPvzModItems;
import net.mcreator.horrrspvz.init.HorrrsPvzModMenus;
import net.mcreator.horrrspvz.network.UpgradeTableSync;
import net.mcreator.horrrspvz.utils.PerkScope;
import net.mcreator.horrrspvz.utils.PerkUpgradeCosts;
import net.mcreator.horrrspvz.utils.PlantPerk;
import net.mcreator.horrrspvz.utils.PlantPerks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PlantUpgradeMenu extends AbstractContainerMenu {

	// Card slot position.
	public static final int CARD_SLOT_X = 20, CARD_SLOT_Y = 22;

	// Reroll button geometry.
	public static final int REROLL_SLOT_X = 20, REROLL_SLOT_Y = 47, REROLL_W = 16, REROLL_H = 16;
	// Sun cost the next reroll will ask for. The cost doubles per reroll already done on the
	// current card, capped at 64.
	public static final int REROLL_BASE_COST = 1;
	public static final int REROLL_MAX_COST = 64;
	// The cost stops growing after this many rerolls on a card (1 << 6 = the 64 cap), so the
	// shift stays small -- higher counts stay at the cap.
	private static final int REROLLS_TO_MAX = 6;

	public static int rerollCost(int rerolls) {
		// Clamped to 0..6 before shifting: 0 rerolls costs 1 sun, 3 costs 8, 6 or more costs 64,
		// and a negative count costs 1.
		int steps = Math.max(0, Math.min(REROLLS_TO_MAX, rerolls));
		return Math.min(REROLL_MAX_COST, REROLL_BASE_COST << steps);
	}

	private static final Logger LOGGER = LoggerFactory.getLogger("horrrs_pvz/upgrade_menu");

	private final Container cardSlot;
	private final ContainerLevelAccess access;
	private final Player player;
	// The rolled candidate perks; the client refills it from the server's sync.
	private final List<PlantPerk> rolled = new ArrayList<>();
	private final Set<Integer> used = new HashSet<>();
	/**
	 * -1 is the empty-slot token, so opening the menu with no card neither rolls nor syncs.
	 */
	private int lastCardToken = -1;
	// Re-entrancy guard: assigning the roll seed dirties the card slot, which re-fires
	// slotsChanged() -- this flag turns that into a no-op instead of a recursive refresh.
	private boolean refreshing;

	// Network-spawn side: read the upgrade-table position from the extra-data buffer.
	public PlantUpgradeMenu(int id, Inventory inventory, RegistryFriendlyByteBuf data) {
		// Must read what the opener wrote into the buffer, in the same order.
		this(id, inventory, newCardSlot(), ContainerLevelAccess.create(inventory.player.level(), data.readBlockPos()));
	}

	public PlantUpgradeMenu(int id, Inventory inventory, BlockPos pos) {
		this(id, inventory, newCardSlot(), ContainerLevelAccess.create(inventory.player.level(), pos));
	}

	private static CardSlotContainer newCardSlot() {
		return new CardSlotContainer();
	}

	/**
	 * Single-stack container that reports its own change to the menu the instant it fires,
	 * so a card swapped straight in/out re-rolls right away.
	 */
	private static final class CardSlotContainer extends SimpleContainer {
		private PlantUpgradeMenu owner;

		CardSlotContainer() {
			super(1);
		}

		@Override
		public void setChanged() {
			super.setChanged();
			// owner is null until the menu constructor links it, so changes before then notify
			// nobody.
			if (owner != null)
				owner.slotsChanged(this);
		}
	}

	private PlantUpgradeMenu(int id, Inventory inventory, Container cardSlot, ContainerLevelAccess access) {
		super(HorrrsPvzModMenus.PLANT_UPGRADE.get(), id);
		this.cardSlot = cardSlot;
		this.access = access;
		this.player = inventory.player;

		// The card slot is the menu's own single-stack container; it reports its own changes
		// back to this menu so a card swapped in re-rolls instantly.
		if (cardSlot instanceof CardSlotContainer owned)
			owned.owner = this;
		// Slot 0 is the card; the player inventory follows at 1-27 and the hotbar at 28-36, which
		// quickMoveStack relies on.
		addSlot(new CardSlot(cardSlot, 0, CARD_SLOT_X, CARD_SLOT_Y));

		// Player inventory + hotbar (standard vanilla coordinates).
		for (int row = 0; row < 3; ++row)
			for (int col = 0; col < 9; ++col)
				addSlot(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
		// The hotbar is inventory indices 0-8.
		for (int col = 0; col < 9; ++col)
			addSlot(new Slot(inventory, col, 8 + col * 18, 142));
	}

	// ---- card + automatic perk roll ----------------------------------------------------

	/**
	 * Re-rolls the candidates when the card changes. The `refreshing` guard turns the
	 * notifications the refresh itself causes into no-ops.
	 */
	private void refreshForCardChange() {
		if (refreshing)
			return;
		refreshing = true;
		try {
			refreshLocked();
		} finally {
			// Cleared in finally so an exception during one refresh does not block every later
			// one.
			refreshing = false;
		}
	}

	private void refreshLocked() {
		ItemStack card = cardSlot.getItem(0);
		int token = cardToken(card);
		if (token == lastCardToken)
			return;
		lastCardToken = token;
		// Bought rows belong to the previous card's roll, so a new card starts with none.
		used.clear();
		if (card.isEmpty()) {
			rolled.clear();
		} else {
			// assignRollSeed dirties the slot -> slotsChanged -> this method again; the guard
			// makes that re-entrant call return early, so reroll() runs exactly once per change.
			ensureSeed(card);
			reroll();
		}
		// One sync per actual card change.
		UpgradeTableSync.syncCandidates(player, this);
	}

	// Identity token for "is this a different card?". Folds in the stack itself, the count, the
	// item and the number of perks, so a swapped card or a new upgrade re-keys the roll.
	private static int cardToken(ItemStack card) {
		// The identity hash differs for each ItemStack instance, so re-inserting a card re-keys it
		// even when it is the same item. An empty slot maps to -1, the initial lastCardToken.
		return card.isEmpty() ? -1 : System.identityHashCode(card) * 17 + card.getCount() * 31 + card.getItem().hashCode() * 7 + PlantPerks.of(card).size();
	}

	@Override
	public void slotsChanged(Container container) {
		super.slotsChanged(container);
		// Only changes to the card slot re-roll the candidates, on the server: the client's come from its sync.
		if (container == cardSlot && !player.level().isClientSide())
			refreshForCardChange();
	}

	// Give the card a seed it doesn't have yet (fresh / never rolled). No-op once it has one.
	private void ensureSeed(ItemStack card) {
		if (!PlantPerks.hasRollSeed(card)) {
			PlantPerks.assignRollSeed(card, randomSource());
			// Inside a refresh the refreshing flag is set, so the slotsChanged this triggers
			// returns at once.
			cardSlot.setChanged();
		}
	}

	// Roll `rolled` from the card's current seed. An identical roll leaves `rolled` and `used`
	// untouched; a different one replaces the candidates and clears `used`, so a row bought
	// before the re-roll can't be bought again.
	private void reroll() {
		ItemStack card = cardSlot.getItem(0);
		// Roll into a fresh list and compare against the current one.
		List<PlantPerk> previous = List.copyOf(rolled);
		List<PlantPerk> fresh = card.isEmpty() ? List.of() : PlantPerks.rollFor(card, PlantPerks.rollSeed(card));
		if (fresh.equals(previous))
			return;
		rolled.clear();
		rolled.addAll(fresh);
		used.clear();
	}

	private static RandomSource randomSource() {
		return RandomSource.create();
	}

	public List<String> getRolledIds() {
		List<String> ids = new ArrayList<>(rolled.size());
		for (PlantPerk perk : rolled)
			ids.add(perk.id());
		return ids;
	}

	/** Client side: repopulate the panel from the server-synced ids. */
	public void setRolledFromClient(List<String> ids) {
		rolled.clear();
		for (String id : ids) {
			// Ids the client cannot resolve are skipped.
			PlantPerk perk = PlantPerk.byId(id);
			if (perk != null)
				rolled.add(perk);
		}
	}

	// ---- input ---------------------------------------------------------------------------

	public ItemStack card() {
		return cardSlot.getItem(0);
	}

	/** Server-authoritative pick; duplicates rejected, cards only. Returns true if applied. */
	public boolean tryPick(Player player, int index) {
		// Indices are positions in rolled. A bought row stays blocked until the candidates change.
		if (used.contains(index))
			return false;
		PlantPerk perk = PlantPerks.pick(rolled, index);
		ItemStack card = cardSlot.getItem(0);
		if (perk == null || card.isEmpty())
			return false;
		// Re-check the gates server-side (a forged click must not bypass them).
		if (!PlantPerks.hasRoom(card, perk) || (!player.isCreative() && !hasPerkCost(player, perk)))
			return false;
		// The perk is added before anything is charged, so a failed add costs nothing.
		if (!PlantPerks.add(card, perk))
			return false;
		// If counts fell since hasPerkCost, this logs and takes nothing, while the perk stays
		// added.
		consumePerkCost(player, perk);
		used.add(index);
		// Re-key the token to the upgraded card so the setChanged below doesn't re-roll
		// the candidates.
		lastCardToken = cardToken(card);
		// This fires slotsChanged, but the token was just re-keyed, so refreshLocked returns
		// before rolling or syncing.
		cardSlot.setChanged();
		playEnchantSound(player);
		return true;
	}

	/** The upgrade-seal sound on a successful pick (Enchantment Table "use"). Server-authoritative
	 *  and broadcast (null source) at the picking player so nearby players hear it too. */
	private static void playEnchantSound(Player player) {
		// Client-side calls play nothing. The null source means the picking player hears it as
		// well.
		if (player instanceof ServerPlayer serverPlayer)
			serverPlayer.level().playSound(null, serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ(), SoundEvents.ENCHANTMENT_TABLE_USE, SoundSource.PLAYERS, 0.8F, 1.0F);
	}

	public boolean isUsed(int index) {
		return used.contains(index);
	}

	// `used` lives only on the menu, so it reaches the client panel through these.
	public List<Integer> getUsedIndices() {
		// Returns a copy, so callers cannot change the menu's set.
		return List.copyOf(used);
	}

	public void setUsedFromClient(List<Integer> usedIndices) {
		used.clear();
		// Replaced wholesale, since each sync carries the full set.
		used.addAll(usedIndices);
	}

	/**
	 * Re-roll: rebuild the rolled perks from a FRESH seed, spend the doubling sun cost
	 * (1, 2, 4, ... 64 by reroll count) and bump the card's reroll count. Creative re-rolls free.
	 *
	 * Reroll is rejected outright when the card slot is empty.
	 */
	public boolean tryReroll(Player player) {
		ItemStack card = cardSlot.getItem(0);
		if (card.isEmpty())
			return false;
		int cost = rerollCost(PlantPerks.rerollCount(card));
		// The player must carry at least the current cost; only then is it charged.
		if (!player.isCreative() && !consumeSun(player, cost))
			return false;
		// Order matters: the cost was read from the count before the bump, and reroll() reads the
		// seed just assigned. The first reroll costs 1, the second 2.
		PlantPerks.assignRollSeed(card, randomSource());
		PlantPerks.bumpRerollCount(card);
		reroll();
		// Stack, count, item and perk count are unchanged, so the token still matches. The
		// slotsChanged this fires does not roll again, because reroll() above already applied the
		// new seed.
		cardSlot.setChanged();
		return true;
	}

	/** Sun the next reroll will ask for (doubles per reroll on the current card, capped 64). */
	public int rerollCost() {
		return rerollCost(PlantPerks.rerollCount(cardSlot.getItem(0)));
	}

	/** Total sun across the player's inventory+hotbar (sun is a normal stackable item). */
	private static int sunCount(Player player) {
		return countItem(player, HorrrsPvzModItems.SUN.get());
	}

	private static int countItem(Player player, Item item) {
		Inventory inventory = player.getInventory();
		int total = 0;
		for (int i = 0; i < inventory.getContainerSize(); i++) {
			ItemStack stack = inventory.getItem(i);
			if (stack.is(item))
				total += stack.getCount();
		}
		return total;
	}

	/** Remove up to `count` of `item` from the player's inventory+hotbar. */
	private static void takeItem(Player player, Item item, int count) {
		Inventory inventory = player.getInventory();
		int left = count;
		// Stops once the count is met; if fewer exist, it takes all there are.
		for (int i = 0; i < inventory.getContainerSize() && left > 0; i++) {
			ItemStack stack = inventory.getItem(i);
			if (stack.is(item)) {
				int take = Math.min(left, stack.getCount());
				stack.shrink(take);
				left -= take;
			}
		}
	}

	/** Take exactly `cost` suns from the player's inventory; all-or-nothing (no partial spend). */
	private static boolean consumeSun(Player player, int cost) {
		// Checking the total first means takeItem never takes only part of the cost.
		if (sunCount(player) < cost)
			return false;
		takeItem(player, HorrrsPvzModItems.SUN.get(), cost);
		player.getInventory().setChanged();
		return true;
	}

	/**
	 * Whether the player can afford {@code perk}'s configured cost. Cost entries naming an
	 * unknown item are skipped. Creative players, and a null perk, always can.
	 */
	public static boolean hasPerkCost(Player player, PlantPerk perk) {
		if (player.isCreative() || perk == null)
			return true;
		List<PerkUpgradeCosts.Entry> cost = PerkUpgradeCosts.costFor(perk.id());
		for (PerkUpgradeCosts.Entry entry : cost) {
			Item item = resolveCostItem(entry);
			// Skipped entries count as affordable, so a cost made only of unknown items is free.
			if (item == null)
				continue;
			if (countItem(player, item) < entry.count())
				return false;
		}
		return true;
	}

	/**
	 * Charge the configured purchase for a single unlocked perk slot. The run that was just checked
	 * by {@link #hasPerkCost(Player, PlantPerk)} is repeated as the authoritative mutation.
	 */
	private static void consumePerkCost(Player player, PlantPerk perk) {
		if (player.isCreative() || perk == null)
			return;
		List<PerkUpgradeCosts.Entry> cost = PerkUpgradeCosts.costFor(perk.id());
		if (cost.isEmpty())
			return; // an empty cost list means the perk is free

		// Verify everything before mutating anything.
		for (PerkUpgradeCosts.Entry entry : cost) {
			Item item = resolveCostItem(entry);
			if (item != null && countItem(player, item) < entry.count()) {
				LOGGER.warn("perk '{}' cost changed between check and consume; nothing was taken", perk.id());
				return;
			}
		}
		for (PerkUpgradeCosts.Entry entry : cost) {
			Item item = resolveCostItem(entry);
			if (item != null)
				takeItem(player, item, entry.count());
		}
		player.getInventory().setChanged();
	}

	private static Item resolveCostItem(PerkUpgradeCosts.Entry entry) {
		Item item = BuiltInRegistries.ITEM.get(entry.item());
		// The item registry returns air for an unknown id, which is treated here as missing.
		if (item == Items.AIR) {
			LOGGER.warn("perk upgrade cost references unknown item '{}', that entry is ignored", entry.item());
			return null;
		}
		return item;
	}

	/** Whether the player carries enough suns to re-roll right now (always true in creative). */
	public boolean hasSun(Player player) {
		return player.isCreative() || sunCount(player) >= rerollCost();
	}

	@Override
	public void removed(Player player) {
		super.removed(player);
		// Return any still-held card; drop if the player is dead or gone, or the inventory is full (never destroy it).
		ItemStack card = cardSlot.removeItemNoUpdate(0);
		// Only the server hands the card back. A failed add (full inventory) or a dead player
		// falls through to a drop.
		if (!card.isEmpty() && !player.level().isClientSide() && (!player.isAlive() || !player.getInventory().add(card)))
			player.drop(card, false);
	}

	@Override
	public boolean stillValid(Player player) {
		// Closes the menu once the player is out of range or the table block at the position is
		// gone.
		return AbstractContainerMenu.stillValid(this.access, player, PlantUpgradeTableBlock.block());
	}

	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		Slot slot = this.slots.get(index);
		if (!slot.hasItem())
			return ItemStack.EMPTY;
		ItemStack stack = slot.getItem();
		ItemStack original = stack.copy();
		int containerSize = 1; // cardSlot only
		// From the card slot, move into the player slots, trying the last one first. Otherwise
		// move into the card slot, where mayPlace and the stack size of 1 limit what goes in.
		if (index < containerSize) {
			if (!this.moveItemStackTo(stack, containerSize, this.slots.size(), true))
				return ItemStack.EMPTY;
		} else if (!this.moveItemStackTo(stack, 0, containerSize, false)) {
			return ItemStack.EMPTY;
		}
		// Both branches mark the card container changed, which re-runs the card refresh on the
		// server.
		if (stack.isEmpty())
			slot.setByPlayer(ItemStack.EMPTY);
		else
			slot.setChanged();
		return original;
	}

	// The container's only slot: plant cards only, one at a time.
	private static final class CardSlot extends Slot {
		CardSlot(Container container, int index, int x, int y) {
			super(container, index, x, y);
		}

		@Override
		public boolean mayPlace(ItemStack stack) {
			return isCard(stack);
		}

		@Override
		public int getMaxStackSize() {
			// One card at a time: a shift-clicked stack moves only one card and the rest stays
			// put.
			return 1;
		}
	}

	// The generic cards that aren't plant families -- they can't go in the card slot.
	private static final Set<String> BLANK_CARDS = Set.of("plant_card", "epic_plant_card");

	/** A perk card -- any registered item whose id ends in "_card", except the blank cards. */
	public static boolean isCard(ItemStack stack) {
		if (stack.isEmpty())
			return false;
		// Only the path is checked, so an item from any namespace ending in _card qualifies.
		String path = stack.getItem().builtInRegistryHolder().key().location().getPath();
		return path.endsWith("_card") && !BLANK_CARDS.contains(path);
	}

	public static boolean isPultCard(ItemStack stack) {
		return PerkScope.PULT.matches(stack);
	}

	public static boolean isGreenPeaCard(ItemStack stack) {
		return PerkScope.GREEN_PEA.matches(stack);
	}
}
