/*
 * Draws a fire pea projectile as a baked model that faces the entity's interpolated yaw and spins
 * about its X and Z axes, driven by the tick count. A glow pass from BulletGlowLayer then runs on
 * that same spun pose. After the pose is popped, a trail pass runs in plain entity space. Both
 * passes receive the entity's glow ticks and glow colour and decide for themselves whether to
 * draw.
 */
package net.mcreator.horrrspvz.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.mcreator.horrrspvz.client.model.Modelfirepeabullet;
import net.mcreator.horrrspvz.entity.FirePeaBulletEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class FirePeaBulletRenderer extends EntityRenderer<FirePeaBulletEntity> {
	/**
	 * Parsed once and shared by every instance; the texture lives under the horrrs_pvz namespace.
	 */
	private static final ResourceLocation texture = ResourceLocation.parse("horrrs_pvz:textures/entities/firepeabullet.png");
	private final Modelfirepeabullet model;
	/**
	 * Degrees added per tick; at 10 the model makes a full turn every 36 ticks.
	 */
	private final float rotationSpeed = 10.0F; // 旋转速度调整点 1

	public FirePeaBulletRenderer(EntityRendererProvider.Context context) {
		super(context);
		// The model is baked from its registered layer once, when the renderer is built.
		this.model = new Modelfirepeabullet<>(context.bakeLayer(Modelfirepeabullet.LAYER_LOCATION));
	}

	@Override
	public void render(FirePeaBulletEntity entityIn, float entityYaw, float partialTicks, PoseStack poseStack,
			MultiBufferSource bufferIn, int packedLightIn) {
		// Cutout discards fully transparent texels instead of blending them, so the bullet needs
		// no depth sorting.
		VertexConsumer vertexconsumer = bufferIn.getBuffer(RenderType.entityCutout(getTextureLocation(entityIn)));
		poseStack.pushPose();
		// Blends last tick's yaw with the current one so the heading moves smoothly between ticks;
		// yRotO 80, yaw 100 and partialTicks 0.5 give 90. The spin angles below use only
		// tickCount, so the spin advances in 10-degree steps once per tick.
		float yaw = Mth.lerp(partialTicks, entityIn.yRotO, entityIn.getYRot());
		// 旋转轴调整点：用新的公式计算X和Z轴的旋转角度
		float rotationAngle = (entityIn.tickCount * rotationSpeed) % 360;
		// 为X轴和Z轴使用不同的旋转角度，以错开旋转轴
		float rotationAngle2 = (entityIn.tickCount * rotationSpeed + 180) % 360;
		// 设置方向
		// 将Y轴设置为实体的朝向
		poseStack.mulPose(Axis.YP.rotationDegrees(yaw - 90));
		// 以X轴为轴心旋转
		poseStack.mulPose(Axis.XP.rotationDegrees(rotationAngle));
		// 还以Z轴为轴心旋转，但使用不同的旋转角度
		poseStack.mulPose(Axis.ZP.rotationDegrees(rotationAngle2));
		// A colour of -1 is opaque white in packed ARGB, leaving the texture colours unchanged.
		this.model.renderToBuffer(poseStack, vertexconsumer, packedLightIn, OverlayTexture.NO_OVERLAY, -1);
		// Called before popPose so the glow shares the spun pose; it is given tickCount plus
		// partialTicks as a smooth time value.
		BulletGlowLayer.renderIfGlowing(entityIn.getGlowTicks(), entityIn.getGlowColor(), this.model, poseStack,
				bufferIn, entityIn.tickCount + partialTicks);
		poseStack.popPose();
		// Runs after popPose, so the trail is drawn from the entity origin without the spin and is
		// handed the entity itself.
		BulletGlowLayer.renderTrailIfGlowing(entityIn, entityIn.getGlowTicks(), entityIn.getGlowColor(), poseStack,
				bufferIn, partialTicks);
		// The base renderer adds shared extras such as a name tag.
		super.render(entityIn, entityYaw, partialTicks, poseStack, bufferIn, packedLightIn);
	}

	@Override
	public ResourceLocation getTextureLocation(FirePeaBulletEntity entity) {
		return texture;
	}

}
