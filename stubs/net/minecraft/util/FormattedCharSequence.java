// Stand-in for Minecraft's FormattedCharSequence: here a plain string.
package net.minecraft.util;

public interface FormattedCharSequence {
	String text();

	static FormattedCharSequence forward(String s) {
		return () -> s;
	}
}
