// Stand-in for Minecraft's BlockRenderDispatcher: a block is drawn as a full cube (models are not loaded); air draws nothing.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.data.ModelData;

public class BlockRenderDispatcher {
	public void renderSingleBlock(BlockState state, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay, ModelData modelData, RenderType renderType) {
		// Vanilla skips any INVISIBLE render shape, beyond air.
		if (!state.isAir())
			new ModelPart.Cube(0, 0, 0, 0, 0, 16, 16, 16, 16, 16).compile(poseStack.last(), bufferSource.getBuffer(renderType), packedLight, packedOverlay, -1);
	}
}
