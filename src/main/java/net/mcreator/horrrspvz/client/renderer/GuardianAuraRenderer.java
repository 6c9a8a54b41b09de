/*
 * Static helper that draws one flat, textured square, 3 blocks wide, centred on the origin of the
 * pose it receives and just above it. The square uses full brightness and an alpha that rises and
 * falls over time. It writes four vertices into an emissive translucent buffer, and the caller's
 * pose decides where the square lands.
 */
package net.mcreator.horrrspvz.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.horrrspvz.entity.AbstractPvzPlant;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.joml.Matrix4f;

/**
 * 守护者光环渲染：在植物脚下略高于地面处铺一张 3x3 的发光贴图，透明度随时间轻微脉动。
 */
public final class GuardianAuraRenderer {
	private static final ResourceLocation TEXTURE = ResourceLocation
			.parse("horrrs_pvz:textures/effect/angel_guardian_range.png");
	/**
	 * A small lift so the quad does not z-fight with the ground surface.
	 */
	private static final float GROUND_OFFSET = 0.02F;
	/**
	 * With ALPHA_WAVE the opacity swings between 0.52 and 0.72, which is 132 to 183 out of 255.
	 */
	private static final float ALPHA_BASE = 0.62F;
	private static final float ALPHA_WAVE = 0.1F;
	/**
	 * Phase step per tick; one full pulse takes 2π / 0.12, about 52 ticks.
	 */
	private static final float ALPHA_SPEED = 0.12F;

	private GuardianAuraRenderer() {
	}

	public static void render(AbstractPvzPlant plant, PoseStack poseStack, MultiBufferSource buffers,
			float partialTick) {
		VertexConsumer vc = buffers.getBuffer(RenderType.entityTranslucentEmissive(TEXTURE));
		Matrix4f mat = poseStack.last().pose();
		// Half-width 1.5 makes the square span 3 blocks on x and z.
		float half = 1.5F;
		float y = GROUND_OFFSET;
		// 透明度按正弦脉动
		float phase = (plant.tickCount + partialTick) * ALPHA_SPEED;
		// The clamp keeps the value in byte range should the constants change.
		int alpha = Mth.clamp((int) ((ALPHA_BASE + ALPHA_WAVE * Mth.sin(phase)) * 255.0F), 0, 255);
		// The corners go around the square in order, mapping the texture's 0 to 1 UV range across
		// the full 3x3 area.
		quadVertex(vc, mat, -half, y, -half, 0.0F, 0.0F, alpha);
		quadVertex(vc, mat, -half, y, half, 0.0F, 1.0F, alpha);
		quadVertex(vc, mat, half, y, half, 1.0F, 1.0F, alpha);
		quadVertex(vc, mat, half, y, -half, 1.0F, 0.0F, alpha);
	}

	private static void quadVertex(VertexConsumer vc, Matrix4f mat, float x, float y, float z, float u, float v,
			int alpha) {
		// 全亮光照，法线朝上
		vc.addVertex(mat, x, y, z).setColor(255, 255, 255, alpha).setUv(u, v).setOverlay(OverlayTexture.NO_OVERLAY)
				.setLight(15728880).setNormal(0.0F, 1.0F, 0.0F);
	}
}
