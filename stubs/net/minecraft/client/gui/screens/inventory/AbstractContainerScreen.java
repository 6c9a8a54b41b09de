// Stand-in for Minecraft's AbstractContainerScreen: a centred panel with the menu's slot items and labels; ticks run containerTick.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
	protected int imageWidth = 176;
	protected int imageHeight = 166;
	protected int titleLabelX = 8;
	protected int titleLabelY = 6;
	protected int inventoryLabelX = 8;
	protected int inventoryLabelY;
	protected final T menu;
	protected final Component playerInventoryTitle;
	protected int leftPos;
	protected int topPos;

	public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
		super(title);
		this.menu = menu;
		this.playerInventoryTitle = Component.translatable("container.inventory");
		this.inventoryLabelY = imageHeight - 94;
	}

	@Override
	protected void init() {
		this.leftPos = (width - imageWidth) / 2;
		this.topPos = (height - imageHeight) / 2;
	}

	@Override
	public final void tick() {
		// containerTick runs unconditionally here; Minecraft's closes the container instead when
		// the player is dead or removed.
		containerTick();
	}

	protected void containerTick() {
	}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		renderBg(graphics, partialTick, mouseX, mouseY);
		graphics.pose().pushPose();
		graphics.pose().translate(leftPos, topPos, 0);
		for (Slot slot : menu.slots)
			if (slot.hasItem())
				graphics.renderItem(slot.getItem(), slot.x, slot.y);
		renderLabels(graphics, mouseX, mouseY);
		graphics.pose().popPose();
	}

	protected abstract void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

	protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
		graphics.drawString(font, title, titleLabelX, titleLabelY, 0x404040, false);
		graphics.drawString(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY, 0x404040, false);
	}

	protected void renderTooltip(GuiGraphics graphics, int x, int y) {
		for (Slot slot : menu.slots)
			if (slot.hasItem() && x - leftPos >= slot.x - 1 && x - leftPos < slot.x + 17 && y - topPos >= slot.y - 1 && y - topPos < slot.y + 17)
				graphics.renderTooltip(font, slot.getItem().getHoverName(), x, y);
	}
}
