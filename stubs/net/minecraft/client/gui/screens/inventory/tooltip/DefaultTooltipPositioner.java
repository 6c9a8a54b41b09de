// Stand-in for Minecraft's DefaultTooltipPositioner: vanilla's placement beside the mouse, kept on screen.
package net.minecraft.client.gui.screens.inventory.tooltip;

import org.joml.Vector2i;
import org.joml.Vector2ic;

public class DefaultTooltipPositioner {
	public static final DefaultTooltipPositioner INSTANCE = new DefaultTooltipPositioner();

	public Vector2ic positionTooltip(int screenWidth, int screenHeight, int mouseX, int mouseY, int tooltipWidth, int tooltipHeight) {
		Vector2i pos = new Vector2i(mouseX + 12, mouseY - 12);
		if (pos.x + tooltipWidth > screenWidth)
			pos.x = Math.max(mouseX - 12 - tooltipWidth, 4);
		if (pos.y + tooltipHeight + 3 > screenHeight)
			pos.y = screenHeight - tooltipHeight - 3;
		return pos;
	}
}
