// Stand-in for Minecraft's Tooltip: splitting a message into tooltip lines.
package net.minecraft.client.gui.components;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Tooltip {
	public static List<FormattedCharSequence> splitTooltip(Minecraft minecraft, Component message) {
		return minecraft.font.split(message, 170);
	}
}
