// Stand-in for Minecraft's TextureAtlasSprite: a sprite's rectangle in its atlas, in 0..1 UVs.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
	private final SpriteContents contents;
	private final float u0, u1, v0, v1;

	/**
	 * UV bounds are passed in directly; Minecraft derives them from atlas size and position.
	 */
	public TextureAtlasSprite(SpriteContents contents, float u0, float u1, float v0, float v1) {
		this.contents = contents;
		this.u0 = u0;
		this.u1 = u1;
		this.v0 = v0;
		this.v1 = v1;
	}

	public SpriteContents contents() {
		return contents;
	}

	public float getU0() {
		return u0;
	}

	public float getU1() {
		return u1;
	}

	public float getV0() {
		return v0;
	}

	public float getV1() {
		return v1;
	}

	public float getU(float u) {
		return u0 + (u1 - u0) * u;
	}

	public float getV(float v) {
		return v0 + (v1 - v0) * v;
	}
}
