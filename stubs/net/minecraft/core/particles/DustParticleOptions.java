// Stand-in for Minecraft's DustParticleOptions: a coloured dust particle of a given scale.
package net.minecraft.core.particles;

import org.joml.Vector3f;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mojang.serialization.MapCodec;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public class DustParticleOptions implements ParticleOptions {
	public static final MapCodec<DustParticleOptions> CODEC = new MapCodec<>() {
		public DustParticleOptions decode(JsonObject obj) {
			JsonArray c = obj.getAsJsonArray("color");
			return new DustParticleOptions(new Vector3f(c.get(0).getAsFloat(), c.get(1).getAsFloat(), c.get(2).getAsFloat()), obj.get("scale").getAsFloat());
		}
	};
	// Floats travel as their raw bits (the stand-in buffer has no float writer).
	public static final StreamCodec<RegistryFriendlyByteBuf, DustParticleOptions> STREAM_CODEC = StreamCodec.of((buf, o) -> {
		buf.writeVarInt(Float.floatToIntBits(o.getColor().x));
		buf.writeVarInt(Float.floatToIntBits(o.getColor().y));
		buf.writeVarInt(Float.floatToIntBits(o.getColor().z));
		buf.writeVarInt(Float.floatToIntBits(o.getScale()));
	}, buf -> new DustParticleOptions(new Vector3f(readFloat(buf), readFloat(buf), readFloat(buf)), readFloat(buf)));
	private final Vector3f color;
	private final float scale;

	public DustParticleOptions(Vector3f color, float scale) {
		this.color = color;
		this.scale = Math.max(0.01F, Math.min(4.0F, scale));
	}

	private static float readFloat(RegistryFriendlyByteBuf buf) {
		return Float.intBitsToFloat(buf.readVarInt());
	}

	public Vector3f getColor() {
		return color;
	}

	public float getScale() {
		return scale;
	}

	@Override
	public ParticleType<DustParticleOptions> getType() {
		return ParticleTypes.DUST;
	}
}
