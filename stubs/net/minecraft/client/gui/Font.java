// Stand-in for Minecraft's Font: every glyph is 6 pixels wide (vanilla's usual advance), lines 9 high; splitting wraps at spaces.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {
	public final int lineHeight = 9;

	public int width(String text) {
		return text.replaceAll("\u00A7.", "").length() * 6;
	}

	public int width(Component text) {
		return width(text.getString());
	}

	public int width(FormattedCharSequence text) {
		return width(text.text());
	}

	public List<FormattedCharSequence> split(Component text, int maxWidth) {
		List<FormattedCharSequence> lines = new ArrayList<>();
		String line = "";
		for (String word : text.getString().split(" ")) {
			String joined = line.isEmpty() ? word : line + " " + word;
			// A word wider than maxWidth stays whole here; Minecraft's splitter breaks it.
			if (!line.isEmpty() && width(joined) > maxWidth) {
				lines.add(FormattedCharSequence.forward(line));
				line = word;
			} else
				line = joined;
		}
		lines.add(FormattedCharSequence.forward(line));
		return lines;
	}
}
