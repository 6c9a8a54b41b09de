// Stand-in for Minecraft's TextureAtlas: textures are not loaded, so every sprite asked for is a placeholder spanning the whole atlas.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlas extends AbstractTexture {
	public static final ResourceLocation LOCATION_BLOCKS = ResourceLocation.withDefaultNamespace("textures/atlas/blocks.png");
	public static final ResourceLocation LOCATION_PARTICLES = ResourceLocation.withDefaultNamespace("textures/atlas/particles.png");
	private final Map<ResourceLocation, TextureAtlasSprite> sprites = new HashMap<>();

	/**
	 * Vanilla gives unknown names the missing-texture sprite.
	 */
	public TextureAtlasSprite getSprite(ResourceLocation name) {
		return sprites.computeIfAbsent(name, n -> new TextureAtlasSprite(new SpriteContents(n), 0, 1, 0, 1));
	}
}
