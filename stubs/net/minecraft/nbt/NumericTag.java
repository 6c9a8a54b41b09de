// Stand-in for Minecraft's numeric NBT tags (byte, short, int, long, float, double in one class).
package net.minecraft.nbt;

public final class NumericTag implements Tag {
	private final byte id;
	private final Number value;

	public NumericTag(byte id, Number value) {
		this.id = id;
		this.value = value;
	}

	public byte getId() {
		return id;
	}

	public Number value() {
		return value;
	}

	public Tag copy() {
		return this;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof NumericTag n && n.id == id && n.value.equals(value);
	}

	@Override
	public int hashCode() {
		return value.hashCode();
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
