// Stand-in for Minecraft's AttributeInstance: a base value with modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class AttributeInstance {
	private final Holder<Attribute> attribute;
	private final Map<ResourceLocation, AttributeModifier> modifiers = new LinkedHashMap<>();
	private double baseValue;

	public AttributeInstance(Holder<Attribute> attribute, double baseValue) {
		this.attribute = attribute;
		this.baseValue = baseValue;
	}

	public double getBaseValue() {
		return baseValue;
	}

	public void setBaseValue(double v) {
		baseValue = v;
	}

	public Set<AttributeModifier> getModifiers() {
		return Set.copyOf(modifiers.values());
	}

	public void addTransientModifier(AttributeModifier m) {
		if (modifiers.putIfAbsent(m.id(), m) != null)
			throw new IllegalArgumentException("Modifier is already applied on this attribute!");
	}

	public boolean removeModifier(ResourceLocation id) {
		return modifiers.remove(id) != null;
	}

	/**
	 * Recomputed on every call, while Minecraft caches the value until the base or a modifier
	 * changes.
	 */
	public double getValue() {
		Collection<AttributeModifier> all = modifiers.values();
		double v = baseValue;
		for (AttributeModifier m : all)
			if (m.operation() == AttributeModifier.Operation.ADD_VALUE)
				v += m.amount();
		double total = v;
		for (AttributeModifier m : all)
			if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_BASE)
				total += v * m.amount();
		for (AttributeModifier m : all)
			if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)
				total *= 1.0 + m.amount();
		return attribute.value().sanitizeValue(total);
	}
}
