/*
 * Holds one static render type for the satellite beam, built once when the class loads from the
 * energy-swirl shader and the beam texture; the class is package-private, so only code in this
 * package can reach BEAM.
 */
package net.mcreator.horrrspvz.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

// The satellite beam: additive, double-sided, no depth write; the texture repeats along V as it scrolls.
final class SatelliteBeamRenderType {
	/**
	 * The texture shard's two false flags turn off blur and mipmaps for this texture.
	 */
	static final ResourceLocation TEXTURE = ResourceLocation.parse("horrrs_pvz:textures/entity/satellite_beam.png");
	/**
	 * Arguments after the mode: buffer size 1536, no crumbling overlay, sorted on upload;
	 * createCompositeState(false) marks it as not an outline type.
	 */
	static final RenderType BEAM = RenderType.create("horrrs_pvz_satellite_beam", DefaultVertexFormat.NEW_ENTITY, VertexFormat.Mode.QUADS, 1536, false, true,
			RenderType.CompositeState.builder()
					.setShaderState(RenderStateShard.RENDERTYPE_ENERGY_SWIRL_SHADER)
					.setTextureState(new RenderStateShard.TextureStateShard(TEXTURE, false, false))
					.setTransparencyState(RenderStateShard.ADDITIVE_TRANSPARENCY)
					.setCullState(RenderStateShard.NO_CULL)
					.setLightmapState(RenderStateShard.LIGHTMAP)
					.setOverlayState(RenderStateShard.OVERLAY)
					.setWriteMaskState(RenderStateShard.COLOR_WRITE)
					.createCompositeState(false));

	/**
	 * Private constructor: the class is only a holder for the two constants.
	 */
	private SatelliteBeamRenderType() {
	}
}
