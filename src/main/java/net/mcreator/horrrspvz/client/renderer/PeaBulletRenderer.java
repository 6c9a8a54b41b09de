/*
 * Draws the pea bullet model facing its interpolated yaw while it tumbles on two axes driven by
 * its tick count. The lit model is drawn first, and then a glow overlay is added inside the same
 * transformed pose. A trail is drawn after the pose is popped. The overlay and the trail both take
 * the entity's glow ticks and glow colour.
 */
package net.mcreator.horrrspvz.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.mcreator.horrrspvz.client.model.Modelpeabullet;
import net.mcreator.horrrspvz.entity.PeaBulletEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class PeaBulletRenderer extends EntityRenderer<PeaBulletEntity> {
	private static final ResourceLocation texture = ResourceLocation.parse("horrrs_pvz:textures/entities/peabullet.png");
	private final Modelpeabullet model;

	public PeaBulletRenderer(EntityRendererProvider.Context context) {
		super(context);
		this.model = new Modelpeabullet(context.bakeLayer(Modelpeabullet.LAYER_LOCATION));
	}

	@Override
	public void render(PeaBulletEntity entityIn, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferIn, int packedLightIn) {
		VertexConsumer vb = bufferIn.getBuffer(RenderType.entityCutout(getTextureLocation(entityIn)));
		poseStack.pushPose();

		float interpolatedYRot = Mth.lerp(partialTicks, entityIn.yRotO, entityIn.getYRot());
		// Only yaw is interpolated here, and the entity's pitch plays no part in this pose.
		poseStack.mulPose(Axis.YP.rotationDegrees(interpolatedYRot - 90.0F));

		float rotationSpeed = 10.0F;
		float tickCount = entityIn.tickCount * rotationSpeed;
		float xRotationAngle = tickCount % 360.0F;
		// The Z angle runs half a turn ahead of X; at tickCount 40 the product is 400, giving X =
		// 40 and Z = (400 + 180) % 360 = 220 degrees.
		float zRotationAngle = (tickCount + 180.0F) % 360.0F;

		poseStack.mulPose(Axis.XP.rotationDegrees(xRotationAngle));
		poseStack.mulPose(Axis.ZP.rotationDegrees(zRotationAngle));

		// 0xFFFFFFFF is an opaque white tint, which leaves the texture colours unchanged.
		model.renderToBuffer(poseStack, vb, packedLightIn, OverlayTexture.NO_OVERLAY, 0xFFFFFFFF);

		// Glow overlay on the bullet model, drawn only while the bullet is glowing.
		BulletGlowLayer.renderIfGlowing(entityIn.getGlowTicks(), entityIn.getGlowColor(), model,
				poseStack, bufferIn, entityIn.tickCount + partialTicks);

		// Popping here means the trail below is drawn without the yaw and tumble rotations that
		// were applied to the model.
		poseStack.popPose();

		// Trail behind the bullet while it is glowing.
		BulletGlowLayer.renderTrailIfGlowing(entityIn, entityIn.getGlowTicks(),
				entityIn.getGlowColor(), poseStack, bufferIn, partialTicks);

		// Runs with the pose restored, so anything the base renderer draws is not rotated with the
		// bullet.
		super.render(entityIn, entityYaw, partialTicks, poseStack, bufferIn, packedLightIn);
	}

	@Override
	public ResourceLocation getTextureLocation(PeaBulletEntity entity) {
		return texture;
	}
}
