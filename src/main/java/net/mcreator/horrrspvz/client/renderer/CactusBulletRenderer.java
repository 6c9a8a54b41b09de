/*
 * Draws the cactus projectile from a baked model, facing its flight yaw and tumbling as it ages.
 * Each frame pushes a pose, applies the yaw and spin rotations and renders the model with a fixed
 * texture. It then pops the pose and lets the base renderer draw its own extras.
 */
package net.mcreator.horrrspvz.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.mcreator.horrrspvz.client.model.Modelcactusbullet;
import net.mcreator.horrrspvz.entity.CactusBulletEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class CactusBulletRenderer extends EntityRenderer<CactusBulletEntity> {
	private static final ResourceLocation texture = ResourceLocation.parse("horrrs_pvz:textures/entities/cactusbullet.png");
	private final Modelcactusbullet<CactusBulletEntity> model;
	/**
	 * Degrees of spin per tick, so one full turn takes 36 ticks.
	 */
	private final float rotationSpeed = 10.0F;

	public CactusBulletRenderer(EntityRendererProvider.Context context) {
		super(context);
		this.model = new Modelcactusbullet<>(context.bakeLayer(Modelcactusbullet.LAYER_LOCATION));
	}

	@Override
	public void render(CactusBulletEntity entityIn, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferIn, int packedLightIn) {
		VertexConsumer vb = bufferIn.getBuffer(RenderType.entityCutout(getTextureLocation(entityIn)));
		poseStack.pushPose();
		// Interpolating between last and current yaw by partialTicks keeps the heading smooth
		// between ticks.
		float yaw = Mth.lerp(partialTicks, entityIn.yRotO, entityIn.getYRot());
		// The angle uses whole ticks only. Example: at tickCount 40 the angle is 400 % 360 = 40
		// degrees.
		float rotationAngle = (entityIn.tickCount * rotationSpeed) % 360;
		// The model is turned to the interpolated yaw minus 90 degrees before the spin is applied.
		poseStack.mulPose(Axis.YP.rotationDegrees(yaw - 90));
		poseStack.mulPose(Axis.XP.rotationDegrees(rotationAngle));
		// The Z turn runs half a turn ahead of the X turn, so at an angle of 40 it is 220 degrees.
		poseStack.mulPose(Axis.ZP.rotationDegrees((rotationAngle + 180) % 360));
		model.renderToBuffer(poseStack, vb, packedLightIn, OverlayTexture.NO_OVERLAY, -1);
		// Popping before super.render keeps these rotations off anything the base renderer draws.
		poseStack.popPose();
		super.render(entityIn, entityYaw, partialTicks, poseStack, bufferIn, packedLightIn);
	}

	@Override
	public ResourceLocation getTextureLocation(CactusBulletEntity entity) {
		return texture;
	}
}
