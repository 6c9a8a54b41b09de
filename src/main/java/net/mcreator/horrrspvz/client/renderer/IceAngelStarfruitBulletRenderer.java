/*
 * Draws the ice angel starfruit bullet as a model that spins about its vertical axis while
 * following its heading. The constructor bakes the model layer once. render builds the rotation on
 * a pushed pose and draws the model twice into the same cutout buffer, first with the world light
 * and then at full brightness. It pops the pose before the base renderer runs.
 */
package net.mcreator.horrrspvz.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.mcreator.horrrspvz.client.model.Modelstarfruitbullet;
import net.mcreator.horrrspvz.entity.IceAngelStarfruitBulletEntity;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class IceAngelStarfruitBulletRenderer extends EntityRenderer<IceAngelStarfruitBulletEntity> {
    private static final ResourceLocation TEXTURE = ResourceLocation.parse("horrrs_pvz:textures/entities/iceangelstarfruitbullet.png");
    private final Modelstarfruitbullet model;
    /**
     * Degrees of spin added per tick, so at 20 the bullet makes one full turn every 18 ticks.
     */
    private final float fixedRotationSpeed = 20.0F;

    public IceAngelStarfruitBulletRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new Modelstarfruitbullet(context.bakeLayer(Modelstarfruitbullet.LAYER_LOCATION));
    }

    @Override
    public void render(IceAngelStarfruitBulletEntity entityIn, float entityYaw, float partialTicks, PoseStack poseStack,
                       MultiBufferSource bufferIn, int packedLightIn) {
        VertexConsumer vertexConsumer = bufferIn.getBuffer(RenderType.entityCutout(getTextureLocation(entityIn)));
        poseStack.pushPose();
        float interpolatedYRot = Mth.lerp(partialTicks, entityIn.yRotO, entityIn.getYRot());
        float interpolatedXRot = Mth.lerp(partialTicks, entityIn.xRotO, entityIn.getXRot());
        // The spin uses tickCount alone, so it advances once per tick and is not smoothed by
        // partialTicks; for example, tickCount 20 gives 400 % 360 = 40 degrees.
        float rotationAngle = (entityIn.tickCount * fixedRotationSpeed) % 360.0F;
        // Yaw and spin share a single Y rotation, shifted by -90 degrees from the interpolated
        // heading.
        poseStack.mulPose(Axis.YP.rotationDegrees(interpolatedYRot - 90.0F + rotationAngle));
        // Pitch is applied about Z after the Y rotation, offset by a quarter turn.
        poseStack.mulPose(Axis.ZP.rotationDegrees(90.0F + interpolatedXRot));
        model.renderToBuffer(poseStack, vertexConsumer, packedLightIn, OverlayTexture.NO_OVERLAY, -1);
        // Packs block and sky light at 15, the maximum, so this second pass does not depend on the
        // packedLightIn passed in.
        int light = LightTexture.pack(15, 15);
        model.renderToBuffer(poseStack, vertexConsumer, light, OverlayTexture.NO_OVERLAY, -1);
        poseStack.popPose();
        super.render(entityIn, entityYaw, partialTicks, poseStack, bufferIn, packedLightIn);
    }

    @Override
    public ResourceLocation getTextureLocation(IceAngelStarfruitBulletEntity entity) {
        return TEXTURE;
    }
}
