package net.mcreator.horrrspvz.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.mcreator.horrrspvz.entity.SatelliteBeamEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.joml.Matrix4f;

/**
 * Renderer for {@link SatelliteBeamEntity} - a vertical beam made of an outer
 * shell and a brighter core, with a wider impact radius at the start that
 * settles into the steady beam width.
 */
public final class SatelliteBeamRenderer extends EntityRenderer<SatelliteBeamEntity> {
	private static final ResourceLocation TEXTURE = SatelliteBeamRenderType.TEXTURE;

	/** Final (steady beam) radius of the outer shell, in blocks. */
	public static final float OUTER_RADIUS = 1.15F;
	/** Starting radius of the impact ring, settles down to {@link #OUTER_RADIUS}. */
	public static final float IMPACT_RADIUS = 2.6F;
	/** Ticks for the impact ring to settle into the steady beam. */
	public static final float IMPACT_TICKS = 5.0F;
	/** Inner core radius as a fraction of the outer shell. */
	public static final float CORE_SCALE = 0.48F;
	/** World-space top of the beam. */
	public static final float TOP_Y = 250.0F;

	/** Outer shell brightness (color-multiplied). */
	private static final float OUTER_GAIN = 0.34F;
	/** Inner core gain, washed toward white over the color. */
	private static final float CORE_GAIN = 0.62F;
	/**
	 * Fraction the core colour is moved toward white. Example: pure red (1, 0, 0) becomes (1, 0.6,
	 * 0.6) before CORE_GAIN.
	 */
	private static final float CORE_WHITENESS = 0.6F;
	/** Ticks over which the beam fades in. */
	private static final float FADE_IN_TICKS = 3.0F;
	/** Beam-lifetime fraction (0-1) at which the fade-out begins. */
	private static final float FADE_OUT_AT = 0.82F;
	/** Brightness pulse strength - repeats every 10 ticks, bright-and-fading. */
	private static final float PULSE_GAIN = 0.28F;
	/** Blocks scanned below the beam when matching the block surface. */
	private static final int GROUND_SCAN = 8;

	public SatelliteBeamRenderer(EntityRendererProvider.Context context) {
		super(context);
	}

	@Override
	public boolean shouldRender(SatelliteBeamEntity entity, Frustum frustum, double camX, double camY, double camZ) {
		// The beam reaches far beyond the entity's own bounding box, so it is never culled.
		return true;
	}

	@Override
	public ResourceLocation getTextureLocation(SatelliteBeamEntity entity) {
		return TEXTURE;
	}

	@Override
	public void render(SatelliteBeamEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
		// Alpha bits are ignored; only RGB is read, and vertices always use alpha 1. Brightness is
		// carried in the colour alone.
		int argb = entity.color();
		float cr = ((argb >> 16) & 0xFF) / 255.0F;
		float cg = ((argb >> 8) & 0xFF) / 255.0F;
		float cb = (argb & 0xFF) / 255.0F;

		double t = entity.tickCount + partialTick;
		float fadeIn = Mth.clamp((float) t / FADE_IN_TICKS, 0.0F, 1.0F);
		// Fraction of the beam's lifetime; drives the fade-out.
		float life = Mth.clamp((float) t / SatelliteBeamEntity.MAX_LIFE_TICKS, 0.0F, 1.0F);
		// Stays 1 until 82% of the lifetime, then falls linearly to 0 at the end. Example: life
		// 0.91 gives 0.5.
		float fadeOut = 1.0F - Mth.clamp((life - FADE_OUT_AT) / (1.0F - FADE_OUT_AT), 0.0F, 1.0F);
		float bright = fadeIn * fadeOut;
		// Returns before pushPose, so nothing needs popping; super.render is skipped too.
		if (bright <= 0.02F) {
			return; // too dim to draw
		}
		// Applied after the dim check, so bright can reach 1.28. With the gains, the core peaks
		// near 0.79 per channel.
		bright *= pulse(t);

		// Impact ring: radius settles from wide to the steady beam width.
		float collapse = Mth.clamp((float) t / IMPACT_TICKS, 0.0F, 1.0F);
		// Quadratic ease-out: fast early, slow at the end. Example: at t 2.5, collapse 0.5 gives
		// ease 0.75, so the radius is about 1.51.
		float ease = 1.0F - (1.0F - collapse) * (1.0F - collapse);
		float radius = Mth.lerp(ease, IMPACT_RADIUS, OUTER_RADIUS);
		radius *= Mth.lerp(fadeOut, 0.55F, 1.0F); // tighten as it dissipates

		float yMin = groundOffset(entity); // entity-local; negative below origin
		// Entity-local top. It stays at least one block above the bottom even when the entity is
		// at or above TOP_Y.
		float top = Math.max(yMin + 1.0F, TOP_Y - (float) entity.getY());
		float deltaUV = (float) (-t % 10.0); // texture scroll offset
		// deltaUV lies in (-10, 0], so vMax is in [0, 1). Example: t 3 gives vMax 0.4 and vMin
		// -0.6, one full texture repeat per face.
		float vMax = Mth.frac(deltaUV * 0.2F - Mth.floor(deltaUV * 0.1F));
		float vMin = -1.0F + vMax;

		VertexConsumer vc = buffers.getBuffer(SatelliteBeamRenderType.BEAM);
		poseStack.pushPose();
		// finally keeps push and pop balanced if writing vertices throws.
		try {
			// Read once. Each face lands on a new side only because mulPose turns this same matrix
			// in place.
			Matrix4f mat = poseStack.last().pose();
			for (int i = 0; i < 4; i++) {
				// Outer shell and brighter core, one side per 90-degree turn.
				face(vc, mat, radius, yMin, top, vMin, vMax,
						cr * OUTER_GAIN * bright, cg * OUTER_GAIN * bright, cb * OUTER_GAIN * bright);
				face(vc, mat, radius * CORE_SCALE, yMin, top, vMin, vMax,
						Mth.lerp(CORE_WHITENESS, cr, 1.0F) * CORE_GAIN * bright,
						Mth.lerp(CORE_WHITENESS, cg, 1.0F) * CORE_GAIN * bright,
						Mth.lerp(CORE_WHITENESS, cb, 1.0F) * CORE_GAIN * bright);
				poseStack.mulPose(Axis.YP.rotationDegrees(90.0F));
			}
		} finally {
			poseStack.popPose();
		}
		super.render(entity, entityYaw, partialTick, poseStack, buffers, packedLight);
	}

	/** Pulse repeating with the beam's damage pulses: flare at the start of each period, decaying to 1. */
	private static float pulse(double t) {
		// Phase runs from 0 to 1 over each PULSE_INTERVAL. The pulse is 1.28 at phase 0, 1.07 at
		// 0.5, and nearly 1 at the end.
		float phase = (float) (t % SatelliteBeamEntity.PULSE_INTERVAL) / SatelliteBeamEntity.PULSE_INTERVAL;
		float rest = 1.0F - phase;
		return 1.0F + PULSE_GAIN * rest * rest;
	}

	/**
	 * Entity-local y of the first block surface up to 8 blocks below the beam.
	 * Negative values sink the beam bottom down to the block; capped so it
	 * never reaches further than the scan range.
	 */
	private static float groundOffset(SatelliteBeamEntity entity) {
		BlockPos base = entity.blockPosition();
		// Nine blocks are checked, from the entity's own block down to eight below.
		for (int dy = 0; dy <= GROUND_SCAN; dy++) {
			BlockPos pos = base.below(dy);
			if (!entity.level().getBlockState(pos).getCollisionShape(entity.level(), pos).isEmpty()) {
				// Top of the block minus the entity y, clamped to [-8, 0]. Example: entity y 70.3
				// and solid block 66 give -3.3.
				return Mth.clamp((pos.getY() + 1.0F) - (float) entity.getY(), -GROUND_SCAN, 0.0F);
			}
		}
		return -0.05F; // no ground found: tiny sink to avoid z-fight
	}

	/** One beam-side face: full-height rectangle in the X=const plane (normal +Y). */
	private static void face(VertexConsumer vc, Matrix4f mat, float r, float yMin, float top, float vMin, float vMax, float cr, float cg, float cb) {
		// The quad spans z from -r to r at x = -r, with u going 0 to 1. The four 90-degree turns
		// close it into a square tube.
		vertex(vc, mat, -r, yMin, -r, 0.0F, vMin, cr, cg, cb);
		vertex(vc, mat, -r, yMin, r, 1.0F, vMin, cr, cg, cb);
		vertex(vc, mat, -r, top, r, 1.0F, vMax, cr, cg, cb);
		vertex(vc, mat, -r, top, -r, 0.0F, vMax, cr, cg, cb);
	}

	private static void vertex(VertexConsumer vc, Matrix4f mat, float x, float y, float z, float u, float v, float cr, float cg, float cb) {
		// 0xF000F0 is full block and sky light, so the beam ignores world lighting.
		vc.addVertex(mat, x, y, z).setColor(cr, cg, cb, 1.0F).setUv(u, v)
				.setOverlay(OverlayTexture.NO_OVERLAY).setLight(0xF000F0)
				.setNormal(0.0F, 1.0F, 0.0F);
	}
}
