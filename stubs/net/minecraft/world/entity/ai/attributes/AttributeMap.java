// Stand-in for Minecraft's AttributeMap: the instances of an entity's attributes.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;

public class AttributeMap {
	private final AttributeSupplier supplier;
	private final Map<Holder<Attribute>, AttributeInstance> instances = new HashMap<>();

	public AttributeMap(AttributeSupplier supplier) {
		this.supplier = supplier;
	}

	@Nullable
	public AttributeInstance getInstance(Holder<Attribute> a) {
		Double base = supplier.values.get(a);
		if (base == null)
			return null;
		return instances.computeIfAbsent(a, k -> new AttributeInstance(k, base));
	}

	public boolean hasAttribute(Holder<Attribute> a) {
		return supplier.hasAttribute(a);
	}

	public double getValue(Holder<Attribute> a) {
		AttributeInstance i = getInstance(a);
		if (i == null)
			throw new IllegalArgumentException("Can't find attribute " + a);
		return i.getValue();
	}
}
