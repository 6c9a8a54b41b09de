/*
 * Draws the sun projectile as its held item stack, turned to face the camera, and then draws a
 * glow trail through BulletGlowLayer using the entity's glow ticks and color. The item model is
 * left out only while the bullet is very young and close to the camera entity.
 */
package net.mcreator.horrrspvz.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.horrrspvz.entity.SunBulletEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemDisplayContext;

public class SunBulletRenderer extends EntityRenderer<SunBulletEntity> {

    private static final float SCALE               = 1.0f; // render scale
    private static final float MIN_CAMERA_DISTANCE_SQUARED = 12.25f; // 3.5 blocks ^ 2 — suppress model when this close during the first ticks

    private final ItemRenderer itemRenderer;

    public SunBulletRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemRenderer = context.getItemRenderer();
    }

    @Override
    public void render(SunBulletEntity entityIn, float entityYaw, float partialTicks,
                       PoseStack poseStack, MultiBufferSource bufferIn, int packedLightIn) {
        // The model is skipped only when both hold; for example at tickCount 1 with a squared
        // distance of 9 it is hidden, while at 16 it is drawn.
        if (entityIn.tickCount >= 2 || !(entityRenderDispatcher.camera.getEntity()
                .distanceToSqr(entityIn) < MIN_CAMERA_DISTANCE_SQUARED)) {
            poseStack.pushPose();
            poseStack.scale(SCALE, SCALE, SCALE);
            // Applying the camera's orientation makes the flat item face the viewer from any
            // angle.
            poseStack.mulPose(entityRenderDispatcher.cameraOrientation());

            // The entity id is passed as the seed for the item model.
            itemRenderer.renderStatic(entityIn.getItem(), ItemDisplayContext.GROUND,
                    packedLightIn, OverlayTexture.NO_OVERLAY, poseStack, bufferIn,
                    entityIn.level(), entityIn.getId());

            poseStack.popPose();
        }

        // Runs even when the item model was skipped above.
        BulletGlowLayer.renderTrailIfGlowing(entityIn,
                entityIn.getGlowTicks(), entityIn.getGlowColor(),
                poseStack, bufferIn, partialTicks);

        super.render(entityIn, entityYaw, partialTicks, poseStack, bufferIn, packedLightIn);
    }

    @Override
    public ResourceLocation getTextureLocation(SunBulletEntity entity) {
        // render never calls this; the item renderer chooses the textures it draws with.
        return InventoryMenu.BLOCK_ATLAS;
    }
}
