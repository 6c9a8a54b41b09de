/*
 * Draws the primal fire pea bullet with a baked model. The model is turned to the entity's
 * interpolated yaw, then spun about X and Z by angles that grow with the tick count. Glow and
 * trail passes come from BulletGlowLayer. The glow pass runs inside the pushed pose, so it follows
 * the spin. The trail pass runs after the pop, in unrotated entity space.
 */
package net.mcreator.horrrspvz.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.mcreator.horrrspvz.client.model.Modelfireprimalpeabullet;
import net.mcreator.horrrspvz.entity.FirePrimalPeaBulletEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class FirePrimalPeaBulletRenderer extends EntityRenderer<FirePrimalPeaBulletEntity> {

	/**
	 * Resolved once at class load and returned for every entity.
	 */
	private static final ResourceLocation TEXTURE = ResourceLocation
			.parse("horrrs_pvz:textures/entities/fireprimalpeabullet.png");

	private final Modelfireprimalpeabullet model;

	public FirePrimalPeaBulletRenderer(EntityRendererProvider.Context context) {
		super(context);
		// Baked once per renderer from the model's registered layer location.
		this.model = new Modelfireprimalpeabullet<>(context.bakeLayer(Modelfireprimalpeabullet.LAYER_LOCATION));
	}

	@Override
	public void render(FirePrimalPeaBulletEntity entityIn, float entityYaw, float partialTicks, PoseStack poseStack,
			MultiBufferSource bufferIn, int packedLightIn) {

		// Cutout render type: texels with zero alpha are dropped, not blended.
		VertexConsumer vertexconsumer = bufferIn.getBuffer(RenderType.entityCutout(getTextureLocation(entityIn)));
		poseStack.pushPose();

		// Interpolated heading; partialTicks 0.25 between yRotO 0 and yaw 40 gives 10.
		float yaw = Mth.lerp(partialTicks, entityIn.yRotO, entityIn.getYRot());
		// 矩阵最后一个乘的旋转是 第一步 执行
		// 矩阵第一个乘的旋转是 最后一步 执行

		// 第一步（最后执行）：将Y轴设置为实体方向
		poseStack.mulPose(Axis.YP.rotationDegrees(yaw - 90));

		// Degrees per tick; 10 makes one full turn per 36 ticks.
		float rotationSpeed = 10.0F; // 旋转速度
		// The modulo keeps the angle in 0 to 360 while tickCount is non-negative. At tickCount 40,
		// X gets 400 % 360 = 40 and Z gets 580 % 360 = 220. Because partialTicks is not used, the
		// spin moves in whole-tick steps.
		float rotationAngle = (entityIn.tickCount * rotationSpeed) % 360;
		float rotationAngle2 = (entityIn.tickCount * rotationSpeed + 180) % 360;
		// 第二步：以X轴自转
		poseStack.mulPose(Axis.XP.rotationDegrees(rotationAngle));
		// 第三步：以Z轴自转
		poseStack.mulPose(Axis.ZP.rotationDegrees(rotationAngle2));

		// -1 is opaque white in packed ARGB, so the texture is drawn with its own colours.
		this.model.renderToBuffer(poseStack, vertexconsumer, packedLightIn, OverlayTexture.NO_OVERLAY, -1);

		// Sits before popPose so the glow model inherits the yaw and spin; the time argument
		// includes partialTicks and so advances smoothly.
		BulletGlowLayer.renderIfGlowing(entityIn.getGlowTicks(), entityIn.getGlowColor(), this.model, poseStack,
				bufferIn, entityIn.tickCount + partialTicks);
		poseStack.popPose();

		// Placed after popPose so the trail is built in the entity's unrotated space.
		BulletGlowLayer.renderTrailIfGlowing(entityIn, entityIn.getGlowTicks(), entityIn.getGlowColor(), poseStack,
				bufferIn, partialTicks);

		// Lets the base renderer draw shared extras such as the name tag.
		super.render(entityIn, entityYaw, partialTicks, poseStack, bufferIn, packedLightIn);
	}

	@Override
	public ResourceLocation getTextureLocation(FirePrimalPeaBulletEntity entity) {
		return TEXTURE;
	}

}
