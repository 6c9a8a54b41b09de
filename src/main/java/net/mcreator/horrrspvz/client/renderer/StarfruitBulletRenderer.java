/*
 * Draws the starfruit projectile from its baked model, turned to follow the entity's smoothed yaw
 * and pitch plus a spin that grows with its tick count. Each frame, render builds one pose and
 * draws the model into one cutout buffer twice, first with the world light and then fully lit,
 * before handing off to the base renderer.
 */
package net.mcreator.horrrspvz.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.mcreator.horrrspvz.client.model.Modelstarfruitbullet;
import net.mcreator.horrrspvz.entity.StarfruitBulletEntity;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class StarfruitBulletRenderer extends EntityRenderer<StarfruitBulletEntity> {


    private static final ResourceLocation TEXTURE = ResourceLocation.parse("horrrs_pvz:textures/entities/starfruitbullet.png");


    private final Modelstarfruitbullet model;


    /**
     * Degrees added per tick of entity age, so one full spin takes 18 ticks.
     */
    private final float fixedRotationSpeed = 20.0F;

    public StarfruitBulletRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new Modelstarfruitbullet<>(context.bakeLayer(Modelstarfruitbullet.LAYER_LOCATION));
    }

    @Override
    public void render(StarfruitBulletEntity entityIn, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferIn, int packedLightIn) {
        VertexConsumer vertexConsumer = bufferIn.getBuffer(RenderType.entityCutout(getTextureLocation(entityIn)));
        poseStack.pushPose();
        // Blends last tick's rotation with the current one by partialTicks so the model turns
        // smoothly between ticks.
        float interpolatedYRot = Mth.lerp(partialTicks, entityIn.yRotO, entityIn.getYRot());
        float interpolatedXRot = Mth.lerp(partialTicks, entityIn.xRotO, entityIn.getXRot());
        // The modulo keeps the angle within one turn; at tickCount 20 this is 400 % 360 = 40
        // degrees.
        float rotationAngle = (entityIn.tickCount * fixedRotationSpeed) % 360;
        // Yaw, a fixed -90 degree offset and the spin are combined into one turn about the
        // vertical axis.
        poseStack.mulPose(Axis.YP.rotationDegrees(interpolatedYRot - 90F + rotationAngle));
        poseStack.mulPose(Axis.ZP.rotationDegrees(90f + interpolatedXRot));
        model.renderToBuffer(poseStack, vertexConsumer, packedLightIn, OverlayTexture.NO_OVERLAY, -1);
        // Second fullbright pass so the projectile glows.
        int light = LightTexture.pack(15, 15);
        // Reuses the same vertex consumer and pose, so both passes cover identical geometry.
        model.renderToBuffer(poseStack, vertexConsumer, light, OverlayTexture.NO_OVERLAY, -1);
        poseStack.popPose();
        // Called after popPose so the base renderer works in the unrotated pose.
        super.render(entityIn, entityYaw, partialTicks, poseStack, bufferIn, packedLightIn);
    }


    @Override
    public ResourceLocation getTextureLocation(StarfruitBulletEntity entity) {
        return TEXTURE;
    }
}
