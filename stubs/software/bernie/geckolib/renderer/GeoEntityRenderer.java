// Stand-in for GeckoLib's GeoEntityRenderer: turns the entity by its body yaw (and tips it over while dying), runs its animation controllers, then draws.
package software.bernie.geckolib.renderer;

import javax.annotation.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.model.GeoModel;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
	protected final GeoModel<T> model;

	public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
		super(context);
		this.model = model;
	}

	@Override
	public GeoModel<T> getGeoModel() {
		return model;
	}

	@Override
	public ResourceLocation getTextureLocation(T animatable) {
		return model.getTextureResource(animatable);
	}

	@Override
	public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
		defaultRender(poseStack, entity, bufferSource, null, null, entityYaw, partialTick, packedLight);
		super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
	}

	@Override
	public void actuallyRender(PoseStack poseStack, T animatable, BakedGeoModel model, @Nullable RenderType renderType, MultiBufferSource bufferSource, @Nullable VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
		poseStack.pushPose();
		LivingEntity living = animatable instanceof LivingEntity l ? l : null;
		float bodyYaw = living != null ? Mth.rotLerp(partialTick, living.yBodyRotO, living.yBodyRot) : Mth.rotLerp(partialTick, animatable.yRotO, animatable.getYRot());
		applyRotations(animatable, poseStack, animatable.tickCount + partialTick, bodyYaw, partialTick, living != null ? living.getScale() : 1);
		if (!isReRender)
			this.model.handleAnimations(animatable, animatable.getId(), new AnimationState<>(), partialTick);
		GeoRenderer.super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, colour);
		poseStack.popPose();
	}

	protected void applyRotations(T animatable, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick, float nativeScale) {
		poseStack.mulPose(Axis.YP.rotationDegrees(180 - rotationYaw));
		// Only dying tips the model over here, and nativeScale goes unused; GeckoLib's version
		// also poses sleeping, riptide-spinning and upside-down-named entities.
		if (animatable instanceof LivingEntity living && living.deathTime > 0)
			poseStack.mulPose(Axis.ZP.rotationDegrees(Math.min(Mth.sqrt((living.deathTime + partialTick - 1) / 20 * 1.6F), 1) * 90));
	}
}
