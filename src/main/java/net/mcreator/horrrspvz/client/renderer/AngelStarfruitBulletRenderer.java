/*
 * Renders the bullet entity on the client by posing a baked starfruit-bullet model and drawing it
 * twice into one cutout buffer. The constructor bakes the model once. Each frame, render combines
 * the interpolated yaw and pitch with a tick-based spin inside a push/pop pair. getTextureLocation
 * supplies the texture for the buffer's render type.
 */
package net.mcreator.horrrspvz.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.mcreator.horrrspvz.client.model.Modelstarfruitbullet;
import net.mcreator.horrrspvz.entity.AngelStarfruitBulletEntity;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class AngelStarfruitBulletRenderer extends EntityRenderer<AngelStarfruitBulletEntity> {

    private static final ResourceLocation TEXTURE = ResourceLocation.parse("horrrs_pvz:textures/entities/angelstarfruitbullet.png");

    private final Modelstarfruitbullet<AngelStarfruitBulletEntity> model;
    /**
     * Degrees of extra yaw added per tick, so the model makes a full turn every 18 ticks.
     */
    private final float fixedRotationSpeed = 20.0F;

    public AngelStarfruitBulletRenderer(EntityRendererProvider.Context context) {
        super(context);
        // Ensure the model uses the correct layer location.
        this.model = new Modelstarfruitbullet<>(context.bakeLayer(Modelstarfruitbullet.LAYER_LOCATION));
    }

    @Override
    public void render(AngelStarfruitBulletEntity entityIn, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferIn, int packedLightIn) {
        VertexConsumer vertexConsumer = bufferIn.getBuffer(RenderType.entityCutout(getTextureLocation(entityIn)));
        // Pushed so these rotations affect only this bullet; popping before super.render gives the
        // base renderer and later entities an unchanged stack.
        poseStack.pushPose();

        // Interpolate entity rotations for smooth movement.
        float interpolatedYRot = Mth.lerp(partialTicks, entityIn.yRotO, entityIn.getYRot());
        float interpolatedXRot = Mth.lerp(partialTicks, entityIn.xRotO, entityIn.getXRot());

        // Compute a continuous Y-axis spin based on the entity's tick count.
        float rotationAngle = (entityIn.tickCount * fixedRotationSpeed) % 360;
        // The spin uses the integer tick count, not partialTicks, so it steps 20 degrees per tick:
        // at tickCount 20, 400 % 360 gives 40 degrees on top of the yaw minus 90.
        poseStack.mulPose(Axis.YP.rotationDegrees(interpolatedYRot - 90.0F + rotationAngle));
        // Pitch is applied as a roll about Z, offset by 90 degrees, in the frame already turned by
        // the yaw above.
        poseStack.mulPose(Axis.ZP.rotationDegrees(90.0F + interpolatedXRot));
        // Render the model using the computed transformations.
        this.model.renderToBuffer(poseStack, vertexConsumer, packedLightIn, OverlayTexture.NO_OVERLAY, -1);

        // Second pass with the same texture at full brightness so the bullet appears to glow.
        final int FULL_BRIGHT = LightTexture.pack(15, 15);
        this.model.renderToBuffer(poseStack, vertexConsumer, FULL_BRIGHT, OverlayTexture.NO_OVERLAY, 0xFFFFFFFF);
        poseStack.popPose();
        super.render(entityIn, entityYaw, partialTicks, poseStack, bufferIn, packedLightIn);
    }

    @Override
    public ResourceLocation getTextureLocation(AngelStarfruitBulletEntity entity) {
        return TEXTURE;
    }
}
