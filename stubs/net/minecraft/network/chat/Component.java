// Stand-in for Minecraft's chat Component: plain text, translation keys shown as they are.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.util.FormattedCharSequence;

public interface Component {
	String getString();

	MutableComponent copy();

	default FormattedCharSequence getVisualOrderText() {
		return FormattedCharSequence.forward(getString());
	}

	static MutableComponent literal(String text) {
		return new MutableComponent(text);
	}

	static MutableComponent empty() {
		return new MutableComponent("");
	}

	static MutableComponent translatable(String key, Object... args) {
		StringBuilder sb = new StringBuilder(key);
		for (Object a : args)
			sb.append(' ').append(a instanceof Component c ? c.getString() : String.valueOf(a));
		return new MutableComponent(sb.toString());
	}

	default MutableComponent withStyle(ChatFormatting... formats) {
		return copy().withStyle(formats);
	}
}
