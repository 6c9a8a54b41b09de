// Stand-in for Minecraft's RegistryAccess: the built-in registries plus the server's data-driven ones.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class RegistryAccess implements HolderLookup.Provider {
	private final Map<ResourceLocation, Registry<?>> dynamic = new HashMap<>();

	public <T> void add(Registry<T> registry) {
		dynamic.put(registry.key().location(), registry);
	}

	@SuppressWarnings("unchecked")
	public <T> Registry<T> registryOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
		Registry<?> r = dynamic.get(key.location());
		if (r == null)
			r = BuiltInRegistries.REGISTRY.get(key.location());
		if (r == null)
			throw new IllegalStateException("Missing registry: " + key.location());
		return (Registry<T>) r;
	}
}
