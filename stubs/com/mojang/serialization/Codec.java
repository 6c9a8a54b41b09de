// Stand-in for DataFixerUpper's Codec: here it only reads a value from JSON.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public interface Codec<A> {
	A parse(JsonElement json);

	default MapCodec<A> fieldOf(String name) {
		return new MapCodec<>() {
			public A decode(com.google.gson.JsonObject obj) {
				return parse(obj.get(name));
			}
		};
	}
}
