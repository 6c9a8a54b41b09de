// Stand-in for Minecraft's ItemRenderer: an item with client extensions goes to its custom renderer; any other is drawn as a one-pixel-thick 16x16 slab of its item texture (models are not loaded).
package net.minecraft.client.renderer.entity;

import javax.annotation.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

public class ItemRenderer {
	/**
	 * level and seed go unused; Minecraft uses them to choose the item's model and random quads.
	 */
	public void renderStatic(ItemStack stack, ItemDisplayContext displayContext, int packedLight, int packedOverlay, PoseStack poseStack, MultiBufferSource bufferSource, @Nullable Level level, int seed) {
		if (stack.isEmpty())
			return;
		poseStack.pushPose();
		poseStack.translate(-0.5F, -0.5F, -0.5F);
		IClientItemExtensions extensions = IClientItemExtensions.of(stack);
		if (extensions != IClientItemExtensions.DEFAULT) {
			extensions.getCustomRenderer().renderByItem(stack, displayContext, poseStack, bufferSource, packedLight, packedOverlay);
		} else {
			// displayContext changes nothing on this path, unlike Minecraft's per-context model
			// transforms.
			ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
			ResourceLocation texture = ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "textures/item/" + id.getPath() + ".png");
			new ModelPart.Cube(0, 0, 0, 0, 7.5F, 16, 16, 1, 16, 16).compile(poseStack.last(), bufferSource.getBuffer(RenderType.itemEntityTranslucentCull(texture)), packedLight, packedOverlay, -1);
		}
		poseStack.popPose();
	}
}
