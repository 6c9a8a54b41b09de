// Stand-in for Minecraft's ListTag.
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Any tag can be added; Minecraft's ListTag refuses one whose type differs from the elements held.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
	public byte getId() {
		return TAG_LIST;
	}

	public byte getElementType() {
		return isEmpty() ? 0 : get(0).getId();
	}

	public ListTag copy() {
		ListTag out = new ListTag();
		for (Tag t : this)
			out.add(t.copy());
		return out;
	}

	public String getString(int i) {
		return i >= 0 && i < size() && get(i) instanceof StringTag s ? s.value() : "";
	}

	public CompoundTag getCompound(int i) {
		return i >= 0 && i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag();
	}

	public double getDouble(int i) {
		return i >= 0 && i < size() && get(i) instanceof NumericTag n ? n.value().doubleValue() : 0;
	}

	public float getFloat(int i) {
		return (float) getDouble(i);
	}
}
