// Stand-in for Minecraft's StringTag.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
	public static StringTag valueOf(String value) {
		return new StringTag(value);
	}

	public byte getId() {
		return TAG_STRING;
	}

	public Tag copy() {
		return this;
	}

	@Override
	public String getAsString() {
		return value;
	}

	/**
	 * Always double quotes, with no escaping, unlike Minecraft's quoting.
	 */
	@Override
	public String toString() {
		return '"' + value + '"';
	}
}
