// Stand-in for Minecraft's RenderStateShard: named pieces of draw state (nothing is set up: there is no GPU).
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderStateShard {
	public static final RenderStateShard RENDERTYPE_ENTITY_TRANSLUCENT_SHADER = new RenderStateShard("rendertype_entity_translucent_shader");
	public static final RenderStateShard RENDERTYPE_ENERGY_SWIRL_SHADER = new RenderStateShard("rendertype_energy_swirl_shader");
	public static final RenderStateShard TRANSLUCENT_TRANSPARENCY = new RenderStateShard("translucent_transparency");
	public static final RenderStateShard ADDITIVE_TRANSPARENCY = new RenderStateShard("additive_transparency");
	public static final RenderStateShard CULL = new RenderStateShard("cull");
	public static final RenderStateShard NO_CULL = new RenderStateShard("no_cull");
	public static final RenderStateShard LIGHTMAP = new RenderStateShard("lightmap");
	public static final RenderStateShard OVERLAY = new RenderStateShard("overlay");
	public static final RenderStateShard NO_OVERLAY = new RenderStateShard("no_overlay");
	public static final RenderStateShard COLOR_WRITE = new RenderStateShard("color_write");
	protected final String name;

	public RenderStateShard(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}

	public static class TextureStateShard extends RenderStateShard {
		/**
		 * blur and mipmap are ignored; in Minecraft they set the texture's filtering when the
		 * state is set up.
		 */
		public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {
			super("texture(" + texture + ")");
		}
	}
}
