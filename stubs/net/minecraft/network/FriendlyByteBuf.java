// Stand-in for Minecraft's FriendlyByteBuf: a growable byte buffer with Minecraft's encodings.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private ByteBuffer in;

	private ByteBuffer in() {
		if (in == null)
			in = ByteBuffer.wrap(out.toByteArray());
		return in;
	}

	public FriendlyByteBuf writeByte(int b) {
		out.write(b);
		in = null;
		return this;
	}

	public byte readByte() {
		return in().get();
	}

	public FriendlyByteBuf writeVarInt(int v) {
		while ((v & -128) != 0) {
			writeByte(v & 127 | 128);
			v >>>= 7;
		}
		return writeByte(v);
	}

	public int readVarInt() {
		int v = 0, shift = 0;
		byte b;
		do {
			b = readByte();
			v |= (b & 127) << shift;
			shift += 7;
		} while ((b & 128) != 0);
		return v;
	}

	public FriendlyByteBuf writeUtf(String s) {
		byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
		writeVarInt(bytes.length);
		out.write(bytes, 0, bytes.length);
		in = null;
		return this;
	}

	/**
	 * Reads any length the prefix gives, unlike Minecraft, which rejects strings over its maximum
	 * length.
	 */
	public String readUtf() {
		byte[] bytes = new byte[readVarInt()];
		in().get(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	public FriendlyByteBuf writeResourceLocation(ResourceLocation id) {
		return writeUtf(id.toString());
	}

	public ResourceLocation readResourceLocation() {
		return ResourceLocation.parse(readUtf());
	}

	/**
	 * Writes the position as three VarInts, unlike Minecraft, which packs it into one long.
	 */
	public FriendlyByteBuf writeBlockPos(BlockPos pos) {
		writeVarInt(pos.getX());
		writeVarInt(pos.getY());
		return writeVarInt(pos.getZ());
	}

	public BlockPos readBlockPos() {
		return new BlockPos(readVarInt(), readVarInt(), readVarInt());
	}
}
