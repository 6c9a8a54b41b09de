// Stand-in for Minecraft's Registry: ids to values, holders and tags.
package net.minecraft.core;

import java.util.*;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Registry<T> implements Iterable<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final ResourceLocation defaultId;
	private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
	private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
	private final Map<ResourceLocation, Set<ResourceLocation>> tags = new HashMap<>();

	public Registry(ResourceKey<? extends Registry<T>> key, String defaultId) {
		this.key = key;
		this.defaultId = defaultId == null ? null : ResourceLocation.parse(defaultId);
	}

	public ResourceKey<? extends Registry<T>> key() {
		return key;
	}

	/**
	 * No frozen state is checked, so registering works at any time; Minecraft's registries throw
	 * once frozen.
	 */
	public Holder.Reference<T> register(ResourceLocation id, T value) {
		if (byId.containsKey(id))
			throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
		Holder.Reference<T> ref = new Holder.Reference<>(this, ResourceKey.create(key, id), value);
		byId.put(id, ref);
		byValue.put(value, ref);
		return ref;
	}

	public T get(ResourceLocation id) {
		Holder.Reference<T> ref = id == null ? null : byId.get(id);
		if (ref == null && defaultId != null)
			ref = byId.get(defaultId);
		return ref == null ? null : ref.value();
	}

	public ResourceLocation getKey(T value) {
		Holder.Reference<T> ref = byValue.get(value);
		return ref != null ? ref.key().location() : defaultId;
	}

	public Optional<ResourceKey<T>> getResourceKey(T value) {
		return Optional.ofNullable(byValue.get(value)).map(Holder.Reference::key);
	}

	public boolean containsKey(ResourceLocation id) {
		return byId.containsKey(id);
	}

	/**
	 * Only the key's location is looked up, so a same-named key of another registry also matches,
	 * unlike Minecraft.
	 */
	public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key) {
		return Optional.ofNullable(byId.get(key.location()));
	}

	public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) {
		return Optional.ofNullable(byId.get(id));
	}

	public Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) {
		return getHolder(key).orElseThrow(() -> new IllegalStateException("Missing key in " + this.key.location() + ": " + key.location()));
	}

	public Holder<T> wrapAsHolder(T value) {
		Holder.Reference<T> ref = byValue.get(value);
		return ref != null ? ref : new Holder.Direct<>(value);
	}

	public Stream<Holder.Reference<T>> holders() {
		return byId.values().stream();
	}

	public Set<ResourceLocation> keySet() {
		return Collections.unmodifiableSet(byId.keySet());
	}

	public int size() {
		return byId.size();
	}

	@Override
	public Iterator<T> iterator() {
		return byId.values().stream().map(Holder.Reference::value).iterator();
	}

	public void bindTags(Map<ResourceLocation, Set<ResourceLocation>> loaded) {
		tags.clear();
		tags.putAll(loaded);
	}

	public boolean tagContains(TagKey<T> tag, ResourceLocation id) {
		Set<ResourceLocation> members = tags.get(tag.location());
		return members != null && members.contains(id);
	}

	public List<T> getTagValues(TagKey<T> tag) {
		List<T> out = new ArrayList<>();
		for (ResourceLocation id : tags.getOrDefault(tag.location(), Set.of()))
			if (byId.containsKey(id))
				out.add(byId.get(id).value());
		return out;
	}
}
