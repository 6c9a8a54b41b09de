/*
 * Positions a GeckoLib flowerpot car item model for each display context before GeckoLib draws it.
 * renderByItem pushes a pose, and applyBlockDisplay moves to the block centre and applies a
 * per-context offset, rotation and uniform scale. Super then renders and the pose is popped. Every
 * context except GROUND finally lowers the model by its centre height, so rotation and scale pivot
 * on that point rather than on the model origin. Rotations are built once at class load from
 * degree triples.
 */
package net.mcreator.horrrspvz.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.horrrspvz.entity.model.FlowerpotCarItemModel;
import net.mcreator.horrrspvz.item.FlowerpotCarItem;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Quaternionf;

import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * 花盆车物品渲染器：按显示场景（GUI / 地面 / 展示框 / 第三人称 / 第一人称）调整位移、旋转与缩放。
 */
public class FlowerpotCarItemRenderer extends GeoItemRenderer<FlowerpotCarItem> {
	private static final float GUI_SCALE = 0.625F;
	private static final float GUI_PITCH = 30.0F;
	private static final float GUI_YAW = 225.0F;
	/**
	 * Precomputed quaternions: the GUI view uses 30 degrees of pitch and 225 of yaw, the same
	 * rotation the default case uses.
	 */
	private static final Quaternionf GUI_ROTATION = euler(GUI_PITCH, GUI_YAW, 0.0F);
	private static final Quaternionf THIRD_ROTATION = euler(75.0F, 45.0F, 0.0F);
	private static final Quaternionf FIRST_RIGHT_ROTATION = euler(0.0F, 45.0F, 0.0F);
	private static final Quaternionf FIRST_LEFT_ROTATION = euler(0.0F, 225.0F, 0.0F);
	/**
	 * Height of the model's pivot point, subtracted last so that rotation and scale act around it.
	 */
	private static final float MODEL_CENTER_Y = 0.3203125F;

	/** GUI 中心偏移：(shift, y, shift) */
	private static final float GUI_CENTER_SHIFT = 0.43F;
	/**
	 * GUI offsets are applied before the rotation, so they move along unrotated axes.
	 */
	private static final float GUI_CENTER_Y = -0.32F;
	/**
	 * On the ground the model is raised by this amount instead of being lowered to its centre.
	 */
	private static final float GROUND_LIFT = 0.1875F;
	private static final float GROUND_SCALE = 0.25F;
	private static final float FIXED_SCALE = 0.5F;
	private static final float THIRD_SCALE = 0.375F;
	private static final float THIRD_LIFT = 0.15625F;
	private static final float FIRST_SCALE = 0.4F;

	public FlowerpotCarItemRenderer() {
		super(new FlowerpotCarItemModel());
	}

	@Override
	public void renderByItem(ItemStack stack, ItemDisplayContext context, PoseStack poseStack,
			MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
		poseStack.pushPose();
		// Kept inside push/pop so the display transform does not leak into the caller's pose
		// stack.
		applyBlockDisplay(context, poseStack);
		super.renderByItem(stack, context, poseStack, bufferSource, packedLight, packedOverlay);
		poseStack.popPose();
	}

	private static void applyBlockDisplay(ItemDisplayContext context, PoseStack poseStack) {
		// Moves to the centre of the unit block, so every context transform below pivots there.
		poseStack.translate(0.5D, 0.5D, 0.5D);
		// Only GROUND clears this, because it applies no rotation and uses its own lift.
		boolean rotates = true;

		switch (context) {
			case GUI -> {
				// Shifted along x and z by the same amount and lowered, then turned and shrunk to
				// 0.625.
				poseStack.translate(GUI_CENTER_SHIFT, GUI_CENTER_Y, GUI_CENTER_SHIFT);
				poseStack.mulPose(GUI_ROTATION);
				poseStack.scale(GUI_SCALE, GUI_SCALE, GUI_SCALE);
			}
			case GROUND -> {
				poseStack.translate(0.0D, GROUND_LIFT, 0.0D);
				poseStack.scale(GROUND_SCALE, GROUND_SCALE, GROUND_SCALE);
				rotates = false;
			}
			// Item frames only scale to half size, with no turn; the centre lowering still
			// applies.
			case FIXED -> poseStack.scale(FIXED_SCALE, FIXED_SCALE, FIXED_SCALE);
			// Both third-person hands share one lift, a 75-degree pitch with 45 of yaw, and 0.375
			// scale.
			case THIRD_PERSON_RIGHT_HAND, THIRD_PERSON_LEFT_HAND -> {
				poseStack.translate(0.0D, THIRD_LIFT, 0.0D);
				poseStack.mulPose(THIRD_ROTATION);
				poseStack.scale(THIRD_SCALE, THIRD_SCALE, THIRD_SCALE);
			}
			// The right hand yaws 45 degrees and the left hand 225, half a turn apart, both at 0.4
			// scale.
			case FIRST_PERSON_RIGHT_HAND -> {
				poseStack.mulPose(FIRST_RIGHT_ROTATION);
				poseStack.scale(FIRST_SCALE, FIRST_SCALE, FIRST_SCALE);
			}
			case FIRST_PERSON_LEFT_HAND -> {
				poseStack.mulPose(FIRST_LEFT_ROTATION);
				poseStack.scale(FIRST_SCALE, FIRST_SCALE, FIRST_SCALE);
			}
			// Every remaining context reuses the GUI rotation and scale, but without the GUI
			// centring shift.
			default -> {
				poseStack.mulPose(GUI_ROTATION);
				poseStack.scale(GUI_SCALE, GUI_SCALE, GUI_SCALE);
			}
		}

		// This is the last pose change, so it applies to vertices first: the model point at
		// MODEL_CENTER_Y lands on the pivot before scaling and rotating.
		if (rotates)
			poseStack.translate(0.0D, -MODEL_CENTER_Y, 0.0D);
	}

	private static Quaternionf euler(float pitchDeg, float yawDeg, float rollDeg) {
		// JOML's rotationXYZ takes radians and applies the X, Y and Z angles in that order.
		return new Quaternionf().rotationXYZ((float) Math.toRadians(pitchDeg), (float) Math.toRadians(yawDeg),
				(float) Math.toRadians(rollDeg));
	}
}
