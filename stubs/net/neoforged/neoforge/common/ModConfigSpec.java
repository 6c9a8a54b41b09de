// Stand-in for NeoForge's ModConfigSpec: typed values with defaults, loaded from a night-config TOML, out-of-range values corrected.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.CommentedConfig;

/**
 * Values are kept in definition order and checked only in load; unlike NeoForge, defineInRange
 * adds no range line to the written comment.
 */
public class ModConfigSpec {
	private final List<ConfigValue<?>> values;
	private boolean loaded;

	private ModConfigSpec(List<ConfigValue<?>> values) {
		this.values = values;
		for (ConfigValue<?> v : values)
			v.spec = this;
	}

	/** Reads each value from the config; a missing or invalid value gets its default, written back as NeoForge corrects it. */
	public int load(CommentedConfig config) {
		int corrected = 0;
		for (ConfigValue<?> v : values) {
			Object raw = config.get(v.path);
			if (raw instanceof Number n && v.defaultValue instanceof Double)
				raw = n.doubleValue();
			if (raw instanceof Number n && v.defaultValue instanceof Integer && n.doubleValue() == n.intValue())
				raw = n.intValue();
			if (raw == null || !v.validator.test(raw)) {
				raw = v.defaultValue;
				config.set(v.path, raw);
				corrected++;
			}
			if (v.comment != null)
				config.setComment(v.path, v.comment);
			v.loadedValue = raw;
		}
		loaded = true;
		return corrected;
	}

	public static class Builder {
		private final List<ConfigValue<?>> values = new ArrayList<>();
		private final List<String> currentPath = new ArrayList<>();
		private String pendingComment;

		public Builder comment(String... lines) {
			pendingComment = lines.length == 0 ? null : String.join("\n", lines);
			return this;
		}

		public Builder push(String path) {
			currentPath.addAll(Arrays.asList(path.split("\\.")));
			return this;
		}

		public Builder pop() {
			currentPath.remove(currentPath.size() - 1);
			return this;
		}

		private <V, T extends ConfigValue<V>> T add(String path, T value) {
			List<String> full = new ArrayList<>(currentPath);
			full.addAll(Arrays.asList(path.split("\\.")));
			value.path = full;
			value.comment = pendingComment;
			pendingComment = null;
			values.add(value);
			return value;
		}

		public BooleanValue define(String path, boolean defaultValue) {
			return add(path, new BooleanValue(defaultValue));
		}

		public IntValue defineInRange(String path, int defaultValue, int min, int max) {
			return add(path, new IntValue(defaultValue, o -> o instanceof Integer i && i >= min && i <= max));
		}

		public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
			return add(path, new DoubleValue(defaultValue, o -> o instanceof Double d && d >= min && d <= max));
		}

		public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
			return add(path, new ConfigValue<List<? extends T>>(defaultValue, o -> o instanceof List<?> l && l.stream().allMatch(elementValidator)));
		}

		public ModConfigSpec build() {
			return new ModConfigSpec(List.copyOf(values));
		}
	}

	public static class ConfigValue<T> {
		List<String> path;
		String comment;
		final T defaultValue;
		final Predicate<Object> validator;
		Object loadedValue;
		ModConfigSpec spec;

		ConfigValue(T defaultValue, Predicate<Object> validator) {
			this.defaultValue = defaultValue;
			this.validator = validator;
		}

		@SuppressWarnings("unchecked")
		public T get() {
			if (spec == null || !spec.loaded)
				throw new IllegalStateException("Cannot get config value before config is loaded.");
			return (T) loadedValue;
		}

		/**
		 * Only replaces the held value, without writing it into the loaded config as NeoForge
		 * does.
		 */
		public void set(T value) {
			loadedValue = value;
		}
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(boolean defaultValue) {
			super(defaultValue, o -> o instanceof Boolean);
		}
	}

	public static class IntValue extends ConfigValue<Integer> {
		IntValue(int defaultValue, Predicate<Object> validator) {
			super(defaultValue, validator);
		}
	}

	public static class DoubleValue extends ConfigValue<Double> {
		DoubleValue(double defaultValue, Predicate<Object> validator) {
			super(defaultValue, validator);
		}
	}
}
