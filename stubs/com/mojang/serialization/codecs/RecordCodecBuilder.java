// Stand-in for DataFixerUpper's RecordCodecBuilder: one field's reader, grouped into a record reader.
package com.mojang.serialization.codecs;

import java.util.function.Function;

import com.google.gson.JsonObject;
import com.mojang.serialization.MapCodec;

public final class RecordCodecBuilder<O, F> {
	private final Function<JsonObject, F> reader;

	public RecordCodecBuilder(Function<JsonObject, F> reader) {
		this.reader = reader;
	}

	public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
		RecordCodecBuilder<O, O> built = builder.apply(new Instance<>());
		return new MapCodec<>() {
			public O decode(JsonObject obj) {
				return built.reader.apply(obj);
			}
		};
	}

	public static final class Instance<O> {
		/**
		 * Only a one-field group exists in this stub, whereas DataFixerUpper's Instance groups up
		 * to sixteen fields.
		 */
		public <T1> Group1<O, T1> group(RecordCodecBuilder<O, T1> f1) {
			return new Group1<>(f1);
		}
	}

	public record Group1<O, T1>(RecordCodecBuilder<O, T1> f1) {
		public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function<T1, O> factory) {
			return new RecordCodecBuilder<>(obj -> factory.apply(f1.reader.apply(obj)));
		}
	}
}
