// Stand-in for Minecraft's RenderType: a named draw state; the vanilla types carry their texture in the name.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.ResourceLocation;

public class RenderType extends RenderStateShard {
	private RenderType(String name) {
		super(name);
	}

	/**
	 * Only the name and shard list are kept; Minecraft also stores the format, mode, buffer size
	 * and both flags.
	 */
	public static RenderType create(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
		return new RenderType(name + state.shards);
	}

	public static RenderType entityCutout(ResourceLocation texture) {
		return new RenderType("entity_cutout(" + texture + ")");
	}

	public static RenderType entityCutoutNoCull(ResourceLocation texture) {
		return new RenderType("entity_cutout_no_cull(" + texture + ")");
	}

	public static RenderType entityTranslucentCull(ResourceLocation texture) {
		return new RenderType("entity_translucent_cull(" + texture + ")");
	}

	public static RenderType itemEntityTranslucentCull(ResourceLocation texture) {
		return new RenderType("item_entity_translucent_cull(" + texture + ")");
	}

	public static RenderType entityTranslucentEmissive(ResourceLocation texture) {
		return new RenderType("entity_translucent_emissive(" + texture + ")");
	}

	/**
	 * u and v are ignored; Minecraft offsets the swirl texture by them.
	 */
	public static RenderType energySwirl(ResourceLocation texture, float u, float v) {
		return new RenderType("energy_swirl(" + texture + ")");
	}

	public static final class CompositeState {
		private final List<RenderStateShard> shards;

		private CompositeState(List<RenderStateShard> shards) {
			this.shards = shards;
		}

		public static CompositeStateBuilder builder() {
			return new CompositeStateBuilder();
		}

		public static class CompositeStateBuilder {
			private final List<RenderStateShard> shards = new ArrayList<>();

			/**
			 * Every setter appends, so a kind set twice keeps both, where Minecraft's builder
			 * keeps the last.
			 */
			private CompositeStateBuilder add(RenderStateShard shard) {
				shards.add(shard);
				return this;
			}

			public CompositeStateBuilder setShaderState(RenderStateShard shard) {
				return add(shard);
			}

			public CompositeStateBuilder setTextureState(RenderStateShard shard) {
				return add(shard);
			}

			public CompositeStateBuilder setTransparencyState(RenderStateShard shard) {
				return add(shard);
			}

			public CompositeStateBuilder setCullState(RenderStateShard shard) {
				return add(shard);
			}

			public CompositeStateBuilder setLightmapState(RenderStateShard shard) {
				return add(shard);
			}

			public CompositeStateBuilder setOverlayState(RenderStateShard shard) {
				return add(shard);
			}

			public CompositeStateBuilder setWriteMaskState(RenderStateShard shard) {
				return add(shard);
			}

			public CompositeState createCompositeState(boolean outline) {
				return new CompositeState(List.copyOf(shards));
			}
		}
	}
}
