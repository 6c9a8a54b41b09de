// Stand-in for Minecraft's EntityRenderer: the base of entity renderers (it draws nothing itself: no name tags here).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
	protected final EntityRenderDispatcher entityRenderDispatcher;
	protected float shadowRadius;

	protected EntityRenderer(EntityRendererProvider.Context context) {
		this.entityRenderDispatcher = context.getEntityRenderDispatcher();
	}

	/**
	 * The frustum is ignored; Minecraft also requires the entity's culling box to be in view.
	 */
	public boolean shouldRender(T entity, Frustum frustum, double camX, double camY, double camZ) {
		return entity.shouldRenderAtSqrDistance(entity.distanceToSqr(camX, camY, camZ));
	}

	public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
	}

	public abstract ResourceLocation getTextureLocation(T entity);
}
