// Stand-in for Minecraft's Sheets: the block-atlas render types.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.texture.TextureAtlas;

public class Sheets {
	public static RenderType translucentCullBlockSheet() {
		return RenderType.entityTranslucentCull(TextureAtlas.LOCATION_BLOCKS);
	}
}
