// Stand-in for Minecraft's chat Component: plain text, and translatable text read through Language when its string is asked for.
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
		return new MutableComponent(key, args);
	}

	default MutableComponent withStyle(ChatFormatting... formats) {
		return copy().withStyle(formats);
	}
}
