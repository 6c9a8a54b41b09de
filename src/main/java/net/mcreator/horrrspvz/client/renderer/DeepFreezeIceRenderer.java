/*
 * Draws the entity as the vanilla ice block model stretched to the entity's side length and
 * height. The box is centred horizontally on the entity position and its base sits at the entity's
 * feet. The ground shadow is turned off, and the texture points at the block atlas that the block
 * model samples from.
 */
package net.mcreator.horrrspvz.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.horrrspvz.entity.DeepFreezeIceEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.client.model.data.ModelData;

/**
 * 深寒冰霜实体渲染器：用 1x1 方块模型拉伸成可变大小立方体，天然不卡脸。
 *
 * 规约：
 * - 渲染坐标原点为实体位置（脚底中心）
 * - 尺寸/高度来自实体
 */
public class DeepFreezeIceRenderer extends EntityRenderer<DeepFreezeIceEntity> {
	private final BlockRenderDispatcher blockRenderer;

	public DeepFreezeIceRenderer(EntityRendererProvider.Context context) {
		super(context);
		this.blockRenderer = context.getBlockRenderDispatcher();
		// A zero radius turns off the round ground shadow, which would not match a square block.
		this.shadowRadius = 0.0F;
	}

	@Override
	public void render(DeepFreezeIceEntity entity, float entityYaw, float partialTick, PoseStack poseStack,
			MultiBufferSource bufferSource, int packedLight) {
		float side = entity.getSide();
		float height = entity.getIceHeight();

		// The block model spans 0 to 1 on each axis, so after scaling it spans 0 to side; shifting
		// by minus half recentres it. With side 3, x runs from -1.5 to 1.5.
		float half = side / 2.0F;
		poseStack.pushPose();
		poseStack.translate(-half, 0.0F, -half);
		poseStack.scale(side, height, side);
		// Translucent sheet so the ice texture's partial transparency is blended rather than cut
		// out.
		blockRenderer.renderSingleBlock(Blocks.ICE.defaultBlockState(), poseStack, bufferSource, packedLight,
				OverlayTexture.NO_OVERLAY, ModelData.EMPTY, Sheets.translucentCullBlockSheet());
		// Popping before super.render keeps the stretch off anything the base renderer draws, such
		// as a name tag.
		poseStack.popPose();
		super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
	}

	@Override
	public ResourceLocation getTextureLocation(DeepFreezeIceEntity entity) {
		// Block model quads use block atlas UVs, so this atlas is reported instead of a standalone
		// texture.
		return TextureAtlas.LOCATION_BLOCKS;
	}
}
