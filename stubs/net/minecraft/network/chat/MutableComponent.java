// Stand-in for Minecraft's MutableComponent: literal text or a translation key with its arguments, appended siblings, and formatting kept aside.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
	private final String text;
	// Null for literal text; else text is a translation key and these its arguments.
	private final Object[] args;
	private final List<Component> siblings = new ArrayList<>();
	private final List<ChatFormatting> formats = new ArrayList<>();
	private int color = -1;

	public MutableComponent(String text) {
		this(text, null);
	}

	MutableComponent(String key, Object[] args) {
		this.text = key;
		this.args = args;
	}

	public MutableComponent append(Component c) {
		siblings.add(c);
		return this;
	}

	@Override
	public MutableComponent withStyle(ChatFormatting... f) {
		formats.addAll(List.of(f));
		return this;
	}

	public MutableComponent withColor(int color) {
		this.color = color;
		return this;
	}

	public int color() {
		return color;
	}

	public String getString() {
		StringBuilder sb = new StringBuilder(args == null ? text : Language.getInstance().format(text, args));
		for (Component c : siblings)
			sb.append(c.getString());
		return sb.toString();
	}

	public MutableComponent copy() {
		MutableComponent c = new MutableComponent(text, args);
		c.siblings.addAll(siblings);
		c.formats.addAll(formats);
		c.color = color;
		return c;
	}

	@Override
	public String toString() {
		return getString();
	}
}
