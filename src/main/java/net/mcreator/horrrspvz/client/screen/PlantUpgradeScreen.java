package net.mcreator.horrrspvz.client.screen;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.horrrspvz.init.HorrrsPvzModItems;
import net.mcreator.horrrspvz.init.HorrrsPvzModMenus;
import net.mcreator.horrrspvz.menu.PlantUpgradeMenu;
import net.mcreator.horrrspvz.network.UpgradeTablePayload;
import net.mcreator.horrrspvz.utils.PerkUpgradeCosts;
import net.mcreator.horrrspvz.utils.PlantPerk;
import net.mcreator.horrrspvz.utils.PlantPerks;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.tooltip.DefaultTooltipPositioner;
import net.minecraft.client.gui.screens.inventory.tooltip.TooltipRenderUtil;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.joml.Vector2ic;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Plant Upgrade Table's client screen.
 *
 * <p>The background art ({@code textures/gui/plant_upgrade_table.png}) is drawn at the panel's
 * top-left corner. The widgets here -- the perk rows and the reroll button -- are drawn as
 * overlays on top of that art at the positions given by the layout constants
 * ({@link #PERK_BUTTON_X} / {@link #REROLL_X} and friends).
 *
 * <p>The rolled set is read out of the menu's synced data, so the rows rebuild as soon as that
 * data changes. Clicks go up as a {@link UpgradeTablePayload.Action}; this screen never applies
 * anything itself.
 */
@EventBusSubscriber(modid = "horrrs_pvz", value = Dist.CLIENT)
public class PlantUpgradeScreen extends AbstractContainerScreen<PlantUpgradeMenu> {
	private static final Logger LOGGER = LoggerFactory.getLogger("horrrs_pvz/upgrade_screen");
	private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "textures/gui/plant_upgrade_table.png");

	/** Panel width. */
	private static final int WIDTH = 176;
	/** Panel height. */
	private static final int HEIGHT = 166;
	/** The texture's full size, for {@code blit}'s UV maths. */
	private static final int TEX_SIZE = 256;

	/** Perk row rectangles, relative to the panel; rows are stacked {@link #PERK_BUTTON_STRIDE} apart. */
	private static final int PERK_BUTTON_X = 55;
	private static final int PERK_BUTTON_Y = 14;
	private static final int PERK_BUTTON_W = 113;
	private static final int PERK_BUTTON_H = 19;
	private static final int PERK_BUTTON_STRIDE = 19;

	/** Text inset inside the perk row (perk name), clear of the icon. */
	private static final int PERK_TEXT_X_OFFSET = 20;
	/**
	 * Vertical offset that places the perk name text inside the 19px bar.
	 */
	private static final int PERK_TEXT_Y_OFFSET = 5;
	/** The perk icon: a 16px sprite at the row's left edge. */
	private static final int PERK_ICON_X_OFFSET = 1;
	private static final int PERK_ICON_Y_OFFSET = 1;
	private static final int PERK_ICON_SIZE = 16;

	/** Reroll button, relative to the panel. */
	private static final int REROLL_X = 20;
	private static final int REROLL_Y = 47;
	private static final int REROLL_W = 16;
	private static final int REROLL_H = 16;

	/** The perk row bar sprite. */
	private static final ResourceLocation BAR_NORMAL = ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "textures/gui/perk_bar_normal.png");

	/** Pure white so the perk name reads clean on the bar; drawn with a shadow. */
	private static final int PERK_TEXT_COLOR = 0xFFFFFFFF;
	/** Translucent white highlight for the hovered reroll button, and a dark overlay
	 * greying it out when no card sits in the slot. */
	private static final int REROLL_HOVER_OVERLAY = 0x38FFFFFF;
	/**
	 * Dark overlay at about 30% alpha that greys out the reroll button while no card is slotted.
	 */
	private static final int REROLL_OFF_OVERLAY = 0x4D000000;

	// Tooltip geometry -- the vanilla tooltip box (drawn by
	// TooltipRenderUtil.renderTooltipBackground) wraps content of TIP_LINE_HEIGHT-tall lines,
	// TIP_ROW_GAP apart, behind a TIP_ICON_SIZE icon with a TIP_ICON_GAP-wide gutter.
	private static final int TIP_LINE_HEIGHT = 10;
	private static final int TIP_ROW_GAP = 2;
	private static final int TIP_ICON_SIZE = 16;
	private static final int TIP_ICON_GAP = 2;
	/** Pure white so the tooltip text is clean instead of the vanilla grey default. */
	private static final int TIP_TEXT_COLOR = 0xFFFFFFFF;

	/** What this screen shows, rebuilt whenever the synced data changes. */
	private List<PlantPerk> rolled = List.of();
	/** A signature of the last-seen synced state; the per-tick poll is an equality check. */
	private String lastSignature = "";
	/** The sun stack drawn in the reroll tooltip's cost row. */
	private ItemStack sunIcon = ItemStack.EMPTY;

	public PlantUpgradeScreen(PlantUpgradeMenu menu, Inventory inventory, Component title) {
		super(menu, inventory, title);
		// Set before super.init runs, because the base screen centres leftPos/topPos from
		// imageWidth/imageHeight.
		this.imageWidth = WIDTH;
		this.imageHeight = HEIGHT;
	}

	@SubscribeEvent
	public static void registerScreens(RegisterMenuScreensEvent event) {
		event.register(HorrrsPvzModMenus.PLANT_UPGRADE.get(), (PlantUpgradeMenu menu, Inventory inventory, Component title) -> new PlantUpgradeScreen(menu, inventory, title));
	}

	@Override
	protected void init() {
		super.init();
		// Built once per init and reused by every reroll tooltip frame.
		sunIcon = new ItemStack(HorrrsPvzModItems.SUN.get());
		// Fills rolled before the first render, so the rows show without waiting a tick.
		readState();
		logTextureCheck();
		logBarCheck();
	}

	/** One-shot sanity check: are both perk bar textures present and sized to a perk row? */
	private void logBarCheck() {
		if (minecraft == null)
			return;
		String[] names = {"normal", "hover"};
		ResourceLocation[] locs = {BAR_NORMAL, BAR_HOVER};
		for (int k = 0; k < locs.length; k++) {
			try {
				// A missing bar texture is logged and the loop moves on, so the other bar is still
				// checked.
				Resource resource = minecraft.getResourceManager().getResource(locs[k]).orElse(null);
				if (resource == null) {
					LOGGER.warn("upgrade screen: perk bar texture '{}' ({}) not found -- the perk rows will stay as the empty dark slot. Regenerate with tools/make_upgrade_table_gui.py", names[k], locs[k]);
					continue;
				}
				try (InputStream stream = resource.open()) {
					NativeImage image = NativeImage.read(stream);
					int w = image.getWidth();
					int h = image.getHeight();
					// The image is closed right after reading its size to release its native
					// memory. A read failure lands in the catch below and is only logged.
					image.close();
					if (w != PERK_BUTTON_W || h != PERK_BUTTON_H) {
						LOGGER.warn("upgrade screen: perk bar '{}' is {}x{} but the row is {}x{} -- it will be stretched. Regenerate with tools/make_upgrade_table_gui.py", names[k], w, h, PERK_BUTTON_W, PERK_BUTTON_H);
						continue;
					}
					LOGGER.info("upgrade screen: perk bar '{}' {}x{} ok", names[k], w, h);
				}
			} catch (Exception e) {
				LOGGER.warn("upgrade screen: perk bar '{}' self-check failed: {}", names[k], e.toString());
			}
		}
	}

	/**
	 * Declared below its first use but still a static constant, so it is set during class
	 * initialisation, before any instance method such as logBarCheck can read it.
	 */
	private static final ResourceLocation BAR_HOVER = ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "textures/gui/perk_bar_hover.png");

	/** One-shot sanity check: is the background texture present and {@link #TEX_SIZE} square?
	 * A wrong size is silent otherwise -- the art gets cropped or stretched rather than throwing. */
	private void logTextureCheck() {
		if (minecraft == null)
			return;
		try {
			Resource resource = minecraft.getResourceManager().getResource(TEXTURE).orElse(null);
			if (resource == null) {
				LOGGER.warn("upgrade screen: texture {} not found", TEXTURE);
				return;
			}
			try (InputStream stream = resource.open()) {
				NativeImage image = NativeImage.read(stream);
				int w = image.getWidth();
				int h = image.getHeight();
				image.close();
				// Only the background file size is checked here. The 176x166 draw region inside it
				// is not validated.
				if (w != TEX_SIZE || h != TEX_SIZE) {
					LOGGER.warn("upgrade screen: texture is {}x{} but TEX_SIZE={} -- the GUI will be cropped/stretched. Regenerate it with tools/make_upgrade_table_gui.py", w, h, TEX_SIZE);
				} else {
					LOGGER.info("upgrade screen: texture {}x{} ok, drawing {}x{} from it", w, h, WIDTH, HEIGHT);
				}
			}
		} catch (Exception e) {
			LOGGER.warn("upgrade screen: texture self-check failed: {}", e.toString());
		}
	}

	private void readState() {
		List<PlantPerk> current = readRolled();
		// The signature joins the perk ids with the used indices, so a row being marked used
		// counts as a change even when the rolled ids stay the same. Setting it here keeps the
		// first tick from seeing a spurious change.
		this.lastSignature = signature(current) + "|" + menu.getUsedIndices();
		this.rolled = current;
	}

	@Override
	protected void containerTick() {
		super.containerTick();
		// Mirror the menu's synced data into Java state; a cheap equality check each tick.
		List<PlantPerk> current = readRolled();
		String sig = signature(current) + "|" + menu.getUsedIndices();
		if (!sig.equals(lastSignature)) {
			lastSignature = sig;
			this.rolled = current;
		}
	}

	private List<PlantPerk> readRolled() {
		List<PlantPerk> perks = new ArrayList<>();
		for (String id : menu.getRolledIds()) {
			// Ids that PlantPerk.byId does not resolve are dropped, so the list can be shorter
			// than menu.getRolledIds().
			PlantPerk perk = PlantPerk.byId(id);
			if (perk != null)
				perks.add(perk);
		}
		// Immutable copy, so the list render iterates can't be changed after it is published.
		return List.copyOf(perks);
	}

	private static String signature(List<PlantPerk> perks) {
		StringBuilder sb = new StringBuilder();
		// The trailing comma keeps ["a","b"] and ["a,b"] from producing the same signature. An
		// empty list gives an empty signature.
		for (PlantPerk perk : perks)
			sb.append(perk.id()).append(',');
		return sb.toString();
	}

	private void pick(int index) {
		// With no connection there is nowhere to send, so the click does nothing locally.
		if (minecraft == null || minecraft.getConnection() == null)
			return;
		// The index is the row position in the rolled list. The server decides whether the pick
		// applies.
		PacketDistributor.sendToServer(new UpgradeTablePayload.Action(menu.containerId, UpgradeTablePayload.Action.Kind.PICK, index));
	}

	private void reroll() {
		if (minecraft == null || minecraft.getConnection() == null)
			return;
		// A reroll names no row, so the index slot carries 0.
		PacketDistributor.sendToServer(new UpgradeTablePayload.Action(menu.containerId, UpgradeTablePayload.Action.Kind.REROLL, 0));
	}

	/** Left edge of the perk list rectangle, in absolute screen coords. */
	private int perkLeft() {
		return leftPos + PERK_BUTTON_X;
	}

	/** Top edge of perk row {@code index}, in absolute screen coords. */
	private int perkTop(int index) {
		return topPos + PERK_BUTTON_Y + index * PERK_BUTTON_STRIDE;
	}

	/** The index of the perk row under {@code (mouseX, mouseY)}, or {@code -1}. Used rows
	 * are skipped -- they are not clickable. */
	private int perkAt(double mouseX, double mouseY) {
		for (int i = 0; i < rolled.size(); i++) {
			// A used row never counts as hovered, so it gets no hover bar and no tooltip, and a
			// click on it falls through to super.mouseClicked.
			if (menu.isUsed(i))
				continue;
			int x = perkLeft();
			int y = perkTop(i);
			// The rectangle is half-open, and the stride equals the row height (19), so
			// neighbouring rows touch without overlapping. A pixel on the shared edge belongs to
			// the lower row.
			if (mouseX >= x && mouseX < x + PERK_BUTTON_W && mouseY >= y && mouseY < y + PERK_BUTTON_H)
				return i;
		}
		return -1;
	}

	private boolean rerollHit(double mouseX, double mouseY) {
		int x = leftPos + REROLL_X;
		int y = topPos + REROLL_Y;
		return mouseX >= x && mouseX < x + REROLL_W && mouseY >= y && mouseY < y + REROLL_H;
	}

	/** Whether the slotted card can take more perks; a perk-full card must not send a pick. */
	private boolean cardHasRoom() {
		List<PlantPerk> owned = PlantPerks.of(this.menu.card());
		// The cap comes from PlantPerks.maxPerks on the card's own perks. A card already at or
		// over it reports no room.
		return owned.size() < PlantPerks.maxPerks(owned);
	}

	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		// Only the left button is handled here. Other buttons go straight to the vanilla handling.
		if (button == 0) {
			int hovered = perkAt(mouseX, mouseY);
			if (hovered >= 0) {
				// A perk-full card ignores the pick; the click is still consumed.
				if (cardHasRoom())
					pick(hovered);
				return true;
			}
			if (rerollHit(mouseX, mouseY)) {
				// An empty slot rerolls nothing, so the click is inert too.
				if (!this.menu.card().isEmpty())
					reroll();
				return true;
			}
		}
		return super.mouseClicked(mouseX, mouseY, button);
	}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		super.render(graphics, mouseX, mouseY, partialTick);
		// Computed once per frame and reused for both the bar variant and the tooltip, so the two
		// always agree on the hovered row.
		int hovered = perkAt(mouseX, mouseY);
		for (int i = 0; i < rolled.size(); i++) {
			if (menu.isUsed(i))
				continue; // used rows draw nothing
			PlantPerk perk = rolled.get(i);
			int bx = perkLeft();
			int by = perkTop(i);
			// The bar sprite, swapped for the hover variant under the mouse.
			graphics.blit(i == hovered ? BAR_HOVER : BAR_NORMAL, bx, by, 0, 0, PERK_BUTTON_W, PERK_BUTTON_H, PERK_BUTTON_W, PERK_BUTTON_H);
			graphics.blit(perk.icon(), bx + PERK_ICON_X_OFFSET, by + PERK_ICON_Y_OFFSET, 0, 0, PERK_ICON_SIZE, PERK_ICON_SIZE, PERK_ICON_SIZE, PERK_ICON_SIZE);
			graphics.drawString(this.font, perk.displayName(1), bx + PERK_TEXT_X_OFFSET, by + PERK_TEXT_Y_OFFSET, PERK_TEXT_COLOR);
		}
		// Reroll button: greyed out while there's no card slotted, highlighted on hover otherwise.
		boolean rerollHover = rerollHit(mouseX, mouseY);
		boolean rerollOff = this.menu.card().isEmpty();
		int rx = leftPos + REROLL_X;
		int ry = topPos + REROLL_Y;
		if (rerollOff) {
			graphics.fill(rx, ry, rx + REROLL_W, ry + REROLL_H, REROLL_OFF_OVERLAY);
			// Flushed straight away so the overlay is drawn before the tooltip pass below.
			graphics.flush();
		} else if (rerollHover) {
			graphics.fill(rx, ry, rx + REROLL_W, ry + REROLL_H, REROLL_HOVER_OVERLAY);
			graphics.flush();
		}
		// Custom tooltips for the perk rows and the reroll button; the vanilla slot tooltip is
		// drawn last.
		if (hovered >= 0) {
			renderPerkTooltip(graphics, rolled.get(hovered), mouseX, mouseY);
		} else if (rerollHover) {
			renderRerollTooltip(graphics, mouseX, mouseY);
		}
		// Draws only when a slot with an item is hovered. It comes after the custom tooltips, so
		// it ends up on top of them.
		this.renderTooltip(graphics, mouseX, mouseY);
	}

	/** The perk tooltip: the vanilla box behind the wrapped description, plus the cost -- a
	 * heading and one row per item (icon + hover name + count), red when the player can't
	 * afford it. */
	private void renderPerkTooltip(GuiGraphics graphics, PlantPerk perk, int mouseX, int mouseY) {
		Font font = this.font;
		List<TipRow> rows = buildPerkTipRows(perk);
		int contentW = 0;
		for (TipRow row : rows)
			contentW = Math.max(contentW, row.width(font));
		int contentH = 0;
		for (int i = 0; i < rows.size(); i++)
			contentH += rows.get(i).height() + (i > 0 ? TIP_ROW_GAP : 0);
		Vector2ic pos = DefaultTooltipPositioner.INSTANCE.positionTooltip(graphics.guiWidth(), graphics.guiHeight(), mouseX, mouseY, contentW, contentH);
		final int tipX = pos.x();
		final int tipY = pos.y();
		final int tipW = contentW;
		final int tipH = contentH;
		graphics.pose().pushPose();
		// The box is drawn at z 400 and the pose is moved to the same depth before the rows are
		// drawn, so icons and text land on top of the box. Push/pop puts the pose back before the
		// vanilla slot tooltip is drawn.
		graphics.drawManaged(() -> TooltipRenderUtil.renderTooltipBackground(graphics, tipX, tipY, tipW, tipH, 400));
		graphics.pose().translate(0.0F, 0.0F, 400.0F);
		int y = tipY;
		for (int i = 0; i < rows.size(); i++) {
			TipRow row = rows.get(i);
			if (i > 0)
				y += TIP_ROW_GAP;
			int textX = tipX;
			int textY = y;
			if (row.icon() != null) {
				graphics.renderItem(row.icon(), tipX, y);
				textX = tipX + TIP_ICON_SIZE + TIP_ICON_GAP;
				// Vertically centres one text line on a 16px icon. With the vanilla 9px line
				// height, (16 - 9 + 1) / 2 = 4, so the text starts 4px below the icon's top.
				textY = y + (TIP_ICON_SIZE - font.lineHeight + 1) / 2; // centre the text on the icon
			}
			graphics.drawString(font, row.text(), textX, textY, TIP_TEXT_COLOR);
			y += row.height();
		}
		graphics.pose().popPose();
	}

	/** One display row of the perk tooltip: an optional item icon (cost rows) and a
	 * FormattedCharSequence line beside it. */
	private record TipRow(@Nullable ItemStack icon, FormattedCharSequence text) {
		static TipRow textOnly(FormattedCharSequence text) {
			return new TipRow(null, text);
		}

		int height() {
			return icon == null ? TIP_LINE_HEIGHT : TIP_ICON_SIZE;
		}

		int width(Font font) {
			return (icon == null ? 0 : TIP_ICON_SIZE + TIP_ICON_GAP) + font.width(text);
		}
	}

	/** The perk tooltip's rows: the description wrapped by Tooltip.splitTooltip, then the cost
	 * block when the perk has a cost. */
	private List<TipRow> buildPerkTipRows(PlantPerk perk) {
		List<TipRow> rows = new ArrayList<>();
		for (FormattedCharSequence line : Tooltip.splitTooltip(this.minecraft, perk.description()))
			rows.add(TipRow.textOnly(line));
		List<PerkUpgradeCosts.Entry> cost = PerkUpgradeCosts.costFor(perk.id());
		if (cost.isEmpty())
			return rows;
		// With no player, missing stays false and the cost block is drawn grey.
		boolean missing = this.minecraft != null && this.minecraft.player != null && !PlantUpgradeMenu.hasPerkCost(this.minecraft.player, perk);
		// The cost block goes RED when the player can't afford it.
		ChatFormatting color = missing ? ChatFormatting.RED : ChatFormatting.GRAY;
		// Blank line separating the description from the cost block. It counts as a 10px text row.
		rows.add(TipRow.textOnly(Component.empty().getVisualOrderText()));
		rows.add(TipRow.textOnly(Component.translatable("gui.horrrs_pvz.upgrade.perk.cost").withStyle(color)
				.getVisualOrderText()));
		for (PerkUpgradeCosts.Entry entry : cost) {
			Item item = BuiltInRegistries.ITEM.get(entry.item());
			ItemStack stack = new ItemStack(item);
			rows.add(new TipRow(stack, Component.translatable("gui.horrrs_pvz.upgrade.perk.cost.entry", stack.getHoverName(), Component.literal(String.valueOf(entry.count()))).withStyle(color)
					.getVisualOrderText()));
		}
		if (missing)
			rows.add(TipRow.textOnly(Component.translatable("gui.horrrs_pvz.upgrade.perk.cost.missing").withStyle(ChatFormatting.RED)
					.getVisualOrderText()));
		return rows;
	}

	/** The reroll tooltip: title, then "Cost: <sun icon> N", plus a red hint row when there's
	 * no card to reroll. */
	private void renderRerollTooltip(GuiGraphics graphics, int mouseX, int mouseY) {
		Font font = this.font;
		Component title = Component.translatable("gui.horrrs_pvz.upgrade.reroll");
		Component costLabel = Component.translatable("gui.horrrs_pvz.upgrade.reroll.cost").withStyle(ChatFormatting.GRAY);
		Component amount = Component.literal(String.valueOf(menu.rerollCost())).withStyle(ChatFormatting.WHITE);
		Component noCardHint = Component.translatable("gui.horrrs_pvz.upgrade.reroll.nocard").withStyle(ChatFormatting.RED);
		boolean noCard = menu.card().isEmpty();
		int labelW = font.width(costLabel);
		int amountW = font.width(amount);
		// Label, gap, 16px sun icon, gap, then the amount: labelW + 2 + 16 + 2 + amountW.
		int row2W = labelW + TIP_ICON_GAP + TIP_ICON_SIZE + TIP_ICON_GAP + amountW;
		int contentW = Math.max(font.width(title), row2W);
		// Title line plus gap plus the icon row: 10 + 2 + 16 = 28. The no-card hint adds 2 + 10,
		// giving 40.
		int contentH = TIP_LINE_HEIGHT + TIP_ROW_GAP + TIP_ICON_SIZE;
		if (noCard) {
			contentW = Math.max(contentW, font.width(noCardHint));
			contentH += TIP_ROW_GAP + TIP_LINE_HEIGHT;
		}
		Vector2ic pos = DefaultTooltipPositioner.INSTANCE.positionTooltip(graphics.guiWidth(), graphics.guiHeight(), mouseX, mouseY, contentW, contentH);
		int x = pos.x();
		int y = pos.y();
		final int tipX = x, tipY = y, tipW = contentW, tipH = contentH;
		graphics.pose().pushPose();
		// Same depth handling as the perk tooltip: box at z 400, then the pose is raised so the
		// title, sun icon and amount sit on top of it.
		graphics.drawManaged(() -> TooltipRenderUtil.renderTooltipBackground(graphics, tipX, tipY, tipW, tipH, 400));
		graphics.pose().translate(0.0F, 0.0F, 400.0F);
		graphics.drawString(font, title, x, y, TIP_TEXT_COLOR);
		int row2Y = y + TIP_LINE_HEIGHT + TIP_ROW_GAP;
		// Same centring as in the perk tooltip: label and amount are lined up on the 16px sun
		// icon.
		int textY = row2Y + (TIP_ICON_SIZE - font.lineHeight + 1) / 2;
		graphics.drawString(font, costLabel, x, textY, TIP_TEXT_COLOR);
		int iconX = x + labelW + TIP_ICON_GAP;
		graphics.renderItem(sunIcon, iconX, row2Y);
		graphics.drawString(font, amount, iconX + TIP_ICON_SIZE + TIP_ICON_GAP, textY, TIP_TEXT_COLOR);
		if (noCard) {
			int row3Y = row2Y + TIP_ICON_SIZE + TIP_ROW_GAP;
			graphics.drawString(font, noCardHint, x, row3Y, TIP_TEXT_COLOR);
		}
		graphics.pose().popPose();
	}

	@Override
	protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
		// Draws the 176x166 panel from the top-left of a 256x256 sheet. TEX_SIZE must match the
		// real file or the UVs scale wrongly.
		graphics.blit(TEXTURE, leftPos, topPos, 0, 0, WIDTH, HEIGHT, TEX_SIZE, TEX_SIZE);
	}

	@Override
	protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
		// Only the title and the player-inventory label.
		graphics.drawString(this.font, this.title, this.titleLabelX, this.titleLabelY, 0x404040, false);
		graphics.drawString(this.font, this.playerInventoryTitle, this.inventoryLabelX, this.inventoryLabelY, 0x404040, false);
	}
}
