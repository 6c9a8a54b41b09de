// Stand-in for DataFixerUpper's MapCodec: reads a value from a JSON object.
package com.mojang.serialization;

import java.util.function.Function;
import java.util.function.Supplier;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public abstract class MapCodec<A> {
	public abstract A decode(JsonObject obj);

	public static <A> MapCodec<A> unit(Supplier<A> value) {
		return new MapCodec<>() {
			public A decode(JsonObject obj) {
				return value.get();
			}
		};
	}

	public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
		// The getter is ignored here; DataFixerUpper keeps it for encoding.
		return new RecordCodecBuilder<>(this::decode);
	}
}
