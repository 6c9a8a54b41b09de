/*
 * Draws the butter bullet with a baked model and one fixed texture, tumbling it as it flies. Each
 * frame it turns the model to the interpolated yaw less 90 degrees, then spins it about X and Z by
 * angles taken from the tick count, and finally hands off to the base renderer.
 */
package net.mcreator.horrrspvz.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.mcreator.horrrspvz.client.model.Modelbutterbullet;
import net.mcreator.horrrspvz.entity.ButterBulletEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class ButterBulletRenderer extends EntityRenderer<ButterBulletEntity> {

    private static final ResourceLocation texture = ResourceLocation.parse("horrrs_pvz:textures/entities/butterbullet.png");

    private final Modelbutterbullet<ButterBulletEntity> model;
    /**
     * Degrees of spin added per entity tick; at tick 5 the X angle is 50.
     */
    private final float rotationSpeed = 10.0F; // Adjust the speed of rotation

    public ButterBulletRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new Modelbutterbullet<>(context.bakeLayer(Modelbutterbullet.LAYER_LOCATION));
    }

    @Override
    public void render(ButterBulletEntity entityIn, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferIn, int packedLightIn) {
        VertexConsumer vb = bufferIn.getBuffer(RenderType.entityCutout(getTextureLocation(entityIn)));
        poseStack.pushPose();

        float interpolatedYRot = Mth.lerp(partialTicks, entityIn.yRotO, entityIn.getYRot());
        // Uses whole ticks without partialTicks, so the spin steps once per tick instead of moving
        // smoothly between frames.
        float tickCount = entityIn.tickCount * rotationSpeed;

        // Calculate rotation angles
        float xRotationAngle = (tickCount % 360);
        // Z runs half a turn ahead of X: at tick 20 (200 degrees), X is 200 and Z is 20.
        float zRotationAngle = (180 + tickCount) % 360;
        // Yaw comes first so the tumble happens around the bullet's own heading.
        poseStack.mulPose(Axis.YP.rotationDegrees(interpolatedYRot - 90.0F));
        poseStack.mulPose(Axis.XP.rotationDegrees(xRotationAngle));
        poseStack.mulPose(Axis.ZP.rotationDegrees(zRotationAngle));
        // A color of -1 sets every channel to full, so the model is drawn untinted.
        model.renderToBuffer(poseStack, vb, packedLightIn, OverlayTexture.NO_OVERLAY, -1);
        poseStack.popPose();
        // Called after popPose so the base renderer does not inherit the spin.
        super.render(entityIn, entityYaw, partialTicks, poseStack, bufferIn, packedLightIn);
    }

    @Override
    public ResourceLocation getTextureLocation(ButterBulletEntity entity) {
        return texture;
    }
}
