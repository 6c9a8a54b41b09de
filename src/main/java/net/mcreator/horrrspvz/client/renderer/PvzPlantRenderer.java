package net.mcreator.horrrspvz.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.horrrspvz.entity.AbstractPvzPlant;
import net.mcreator.horrrspvz.entity.model.PvzPlantModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

// Shared by every plant renderer: the body turns by visualBodyYaw (synced while riding a flowerpot car),
// and the Angel Guardian aura is drawn under a plant that has it.
public class PvzPlantRenderer<T extends AbstractPvzPlant> extends GeoEntityRenderer<T> {
	public PvzPlantRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
		super(context, model);
		this.shadowRadius = 0.5F;
	}

	public PvzPlantRenderer(EntityRendererProvider.Context context, String stem) {
		this(context, new PvzPlantModel<>(stem));
	}

	@Override
	public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
		super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
		if (entity.hasGuardianAura())
			GuardianAuraRenderer.render(entity, poseStack, bufferSource, partialTick);
	}

	@Override
	protected void applyRotations(T entity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick, float nativeScale) {
		super.applyRotations(entity, poseStack, ageInTicks, entity.visualBodyYaw(partialTick), partialTick, nativeScale);
	}
}
