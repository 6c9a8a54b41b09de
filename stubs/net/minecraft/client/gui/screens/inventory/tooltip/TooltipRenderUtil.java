// Stand-in for Minecraft's TooltipRenderUtil: the tooltip box as one fill with vanilla's 3-pixel margin and background colour.
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.minecraft.client.gui.GuiGraphics;

public class TooltipRenderUtil {
	public static void renderTooltipBackground(GuiGraphics graphics, int x, int y, int width, int height, int z) {
		graphics.fill(x - 3, y - 3, x + width + 3, y + height + 3, 0xF0100010);
	}
}
