// Stand-in for Minecraft's TagParser: reads SNBT (compounds, lists, quoted or bare strings, numbers with b/s/l/f/d suffixes, true/false).
package net.minecraft.nbt;

public class TagParser {
	private final String s;
	private int i;

	private TagParser(String s) {
		this.s = s;
	}

	/**
	 * Errors throw IllegalArgumentException here, where Minecraft's parser throws
	 * CommandSyntaxException.
	 */
	public static CompoundTag parseTag(String s) {
		TagParser p = new TagParser(s);
		Tag tag = p.value();
		p.skip();
		if (!(tag instanceof CompoundTag c) || p.i != s.length())
			throw new IllegalArgumentException("invalid SNBT at " + p.i + ": " + s);
		return c;
	}

	private void skip() {
		while (i < s.length() && Character.isWhitespace(s.charAt(i)))
			i++;
	}

	private boolean eat(char c) {
		skip();
		if (i < s.length() && s.charAt(i) == c) {
			i++;
			return true;
		}
		return false;
	}

	private void expect(char c) {
		if (!eat(c))
			throw new IllegalArgumentException("expected '" + c + "' at " + i + ": " + s);
	}

	private Tag value() {
		if (eat('{')) {
			CompoundTag tag = new CompoundTag();
			if (!eat('}')) {
				do {
					String key = string();
					expect(':');
					tag.put(key, value());
				} while (eat(','));
				expect('}');
			}
			return tag;
		}
		// Typed arrays such as [I;1,2] are not read here (the ';' fails the ']' check), and mixed
		// element types are accepted; Minecraft's parser reads the first and rejects the second.
		if (eat('[')) {
			ListTag list = new ListTag();
			if (!eat(']')) {
				do
					list.add(value());
				while (eat(','));
				expect(']');
			}
			return list;
		}
		skip();
		boolean quoted = i < s.length() && (s.charAt(i) == '"' || s.charAt(i) == '\'');
		String word = string();
		return quoted ? StringTag.valueOf(word) : scalar(word);
	}

	private String string() {
		skip();
		if (i < s.length() && (s.charAt(i) == '"' || s.charAt(i) == '\'')) {
			char quote = s.charAt(i++);
			StringBuilder sb = new StringBuilder();
			while (i < s.length() && s.charAt(i) != quote) {
				if (s.charAt(i) == '\\')
					i++;
				sb.append(s.charAt(i++));
			}
			expect(quote);
			return sb.toString();
		}
		int start = i;
		while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || "_-.+".indexOf(s.charAt(i)) >= 0))
			i++;
		if (start == i)
			throw new IllegalArgumentException("expected a value at " + i + ": " + s);
		return s.substring(start, i);
	}

	private static Tag scalar(String w) {
		if (w.equals("true") || w.equals("false"))
			return new NumericTag((byte) Tag.TAG_BYTE, (byte) (w.equals("true") ? 1 : 0));
		String n = w.substring(0, w.length() - 1);
		try {
			switch (Character.toLowerCase(w.charAt(w.length() - 1))) {
				case 'b': return new NumericTag((byte) Tag.TAG_BYTE, Byte.parseByte(n));
				case 's': return new NumericTag((byte) Tag.TAG_SHORT, Short.parseShort(n));
				case 'l': return new NumericTag((byte) Tag.TAG_LONG, Long.parseLong(n));
				case 'f': return new NumericTag((byte) Tag.TAG_FLOAT, Float.parseFloat(n));
				case 'd': return new NumericTag((byte) Tag.TAG_DOUBLE, Double.parseDouble(n));
				default: return w.contains(".") ? new NumericTag((byte) Tag.TAG_DOUBLE, Double.parseDouble(w)) : new NumericTag((byte) Tag.TAG_INT, Integer.parseInt(w));
			}
		} catch (NumberFormatException e) {
			return StringTag.valueOf(w);
		}
	}
}
