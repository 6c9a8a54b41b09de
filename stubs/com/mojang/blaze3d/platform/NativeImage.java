// Stand-in for Minecraft's NativeImage: a PNG read for its size (the pixels are not kept).
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public final class NativeImage implements AutoCloseable {
	private final int width;
	private final int height;

	private NativeImage(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public static NativeImage read(InputStream stream) throws IOException {
		BufferedImage image = ImageIO.read(stream);
		if (image == null)
			throw new IOException("Bad PNG");
		return new NativeImage(image.getWidth(), image.getHeight());
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * This frees nothing here; Minecraft's NativeImage frees its native pixel memory.
	 */
	@Override
	public void close() {
	}
}
