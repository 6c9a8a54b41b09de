// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
	private final Map<String, Tag> tags = new LinkedHashMap<>();

	public byte getId() {
		return TAG_COMPOUND;
	}

	public CompoundTag copy() {
		CompoundTag out = new CompoundTag();
		tags.forEach((k, v) -> out.tags.put(k, v.copy()));
		return out;
	}

	public int size() {
		return tags.size();
	}

	public boolean isEmpty() {
		return tags.isEmpty();
	}

	public Tag put(String key, Tag value) {
		return tags.put(key, value);
	}

	public Tag get(String key) {
		return tags.get(key);
	}

	public void remove(String key) {
		tags.remove(key);
	}

	public boolean contains(String key) {
		return tags.containsKey(key);
	}

	public boolean contains(String key, int type) {
		Tag t = tags.get(key);
		return t != null && (t.getId() == type || type == TAG_ANY_NUMERIC && t instanceof NumericTag);
	}

	private Number num(String key) {
		return tags.get(key) instanceof NumericTag n ? n.value() : 0;
	}

	public void putByte(String key, byte v) {
		put(key, new NumericTag((byte) TAG_BYTE, v));
	}

	public void putShort(String key, short v) {
		put(key, new NumericTag((byte) TAG_SHORT, v));
	}

	public void putInt(String key, int v) {
		put(key, new NumericTag((byte) TAG_INT, v));
	}

	public void putLong(String key, long v) {
		put(key, new NumericTag((byte) TAG_LONG, v));
	}

	public void putFloat(String key, float v) {
		put(key, new NumericTag((byte) TAG_FLOAT, v));
	}

	public void putDouble(String key, double v) {
		put(key, new NumericTag((byte) TAG_DOUBLE, v));
	}

	public void putBoolean(String key, boolean v) {
		putByte(key, (byte) (v ? 1 : 0));
	}

	public void putString(String key, String v) {
		put(key, StringTag.valueOf(v));
	}

	public void putUUID(String key, UUID id) {
		long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
		put(key, new IntArrayTag(new int[] {(int) (m >> 32), (int) m, (int) (l >> 32), (int) l}));
	}

	public byte getByte(String key) {
		return num(key).byteValue();
	}

	public short getShort(String key) {
		return num(key).shortValue();
	}

	public int getInt(String key) {
		return num(key).intValue();
	}

	public long getLong(String key) {
		return num(key).longValue();
	}

	public float getFloat(String key) {
		return num(key).floatValue();
	}

	public double getDouble(String key) {
		return num(key).doubleValue();
	}

	public boolean getBoolean(String key) {
		return getByte(key) != 0;
	}

	public String getString(String key) {
		return tags.get(key) instanceof StringTag s ? s.value() : "";
	}

	public boolean hasUUID(String key) {
		return tags.get(key) instanceof IntArrayTag a && a.value().length == 4;
	}

	public UUID getUUID(String key) {
		int[] a = ((IntArrayTag) tags.get(key)).value();
		return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
	}

	public CompoundTag getCompound(String key) {
		return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
	}

	public ListTag getList(String key, int type) {
		if (tags.get(key) instanceof ListTag l && (l.isEmpty() || l.getElementType() == type))
			return l;
		return new ListTag();
	}

	public CompoundTag merge(CompoundTag other) {
		other.tags.forEach((k, v) -> {
			if (v instanceof CompoundTag c && tags.get(k) instanceof CompoundTag mine)
				mine.merge(c);
			else
				tags.put(k, v.copy());
		});
		return this;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CompoundTag c && c.tags.equals(tags);
	}

	@Override
	public int hashCode() {
		return tags.hashCode();
	}

	@Override
	public String toString() {
		// Keys are written bare and values by their own toString, so the text can differ from
		// Minecraft's SNBT, which quotes keys that need it.
		StringBuilder sb = new StringBuilder("{");
		tags.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k).append(':').append(v));
		return sb.append('}').toString();
	}
}
