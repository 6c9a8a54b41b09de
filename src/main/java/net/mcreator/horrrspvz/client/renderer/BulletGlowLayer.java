package net.mcreator.horrrspvz.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.Map;

import net.mcreator.horrrspvz.client.model.Modelcabbagepultbullet;
import net.mcreator.horrrspvz.client.model.Modelcoconutrbullet;
import net.mcreator.horrrspvz.client.model.Modelcornbullet;
import net.mcreator.horrrspvz.client.model.Modelfirepeabullet;
import net.mcreator.horrrspvz.client.model.Modelfireprimalpeabullet;
import net.mcreator.horrrspvz.client.model.Modelpeabullet;
import net.mcreator.horrrspvz.client.model.Modelpepperpultbullet;
import net.mcreator.horrrspvz.client.model.Modelprimalpeabullet;
import net.mcreator.horrrspvz.client.model.Modelwatermelonpitcherbullet;
import net.mcreator.horrrspvz.entity.PvzBullet;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Glow rendering for bullets. Depending on the glow colour, a bullet model is
 * redrawn either with a scrolling energy swirl or, for the frozen colours
 * (2, 3, 5, 6), with a slightly enlarged translucent shell. Colours 2, 3, 4
 * and 5 also leave a trail ({@link BulletGlowTrail}).
 */
public final class BulletGlowLayer {

    /**
     * Static helpers only; never instantiated.
     */
    private BulletGlowLayer() {
    }

    private static final ResourceLocation SWIRL_TEXTURE =
            ResourceLocation.parse("horrrs_pvz:textures/entity/bullet_energy_swirl.png");

    /** Texture for the frozen glow shell and the trail ribbon. */
    private static final ResourceLocation GLOW_SHELL_TEXTURE =
            ResourceLocation.parse("horrrs_pvz:textures/entity/bullet_glow_shell.png");

    /** Vertical scroll speed of the swirl (UV units per tick). */
    private static final float SCROLL_PER_TICK = 0.035F;
    /** Slow horizontal drift of the swirl. */
    private static final float SCROLL_PER_TICK_U = 0.018F;

    /** Ticks over which the glow fades out. */
    private static final int FADE_TICKS = 20;

    /**
     * Fallback tint for any colour without its own entry below, including the swirl colours.
     */
    private static final int SWIRL_TINT_R = 230;
    private static final int SWIRL_TINT_G = 242;
    private static final int SWIRL_TINT_B = 255;

    /** Green tint (colour 2). */
    private static final int TINT_GREEN_R = 124;
    private static final int TINT_GREEN_G = 255;
    private static final int TINT_GREEN_B = 74;

    /** Yellow tint (colour 3). */
    private static final int TINT_YELLOW_R = 255;
    private static final int TINT_YELLOW_G = 242;
    private static final int TINT_YELLOW_B = 89;

    /** Warm gold tint (colour 4). */
    private static final int TINT_SUN_R = 255;
    private static final int TINT_SUN_G = 224;
    private static final int TINT_SUN_B = 102;

    /** Icy cyan tint (colour 5). */
    private static final int TINT_FREEZE_R = 111;
    private static final int TINT_FREEZE_G = 216;
    private static final int TINT_FREEZE_B = 255;

    /** Red tint (colour 6). */
    private static final int TINT_HELLFIRE_R = 255;
    private static final int TINT_HELLFIRE_G = 59;
    private static final int TINT_HELLFIRE_B = 30;

    /** Pixels the frozen shell grows beyond the model's outer size. */
    private static final float SHELL_INFLATE_PX = 1.0F;

    /** RenderType used for frozen-bullet glow shells. */
    static RenderType glowShellType() {
        // Culled, so only faces turned toward the camera after the pose transform are drawn.
        return shellRenderType("horrrs_pvz_bullet_glow_shell", true);
    }

    /** Same shell, double-sided (no cull), for the trail ribbon. */
    static RenderType trailRibbonType() {
        // Without culling both sides of the ribbon show, whichever way it faces the camera.
        return shellRenderType("horrrs_pvz_bullet_trail_ribbon", false);
    }

    private static RenderType shellRenderType(String name, boolean cull) {
        // Translucent blending with no overlay, so the hurt flash never tints the glow and lower
        // alpha lets the model show through.
        RenderType.CompositeState state = RenderType.CompositeState.builder()
                .setShaderState(RenderStateShard.RENDERTYPE_ENTITY_TRANSLUCENT_SHADER)
                .setTextureState(new RenderStateShard.TextureStateShard(GLOW_SHELL_TEXTURE, false, false))
                .setTransparencyState(RenderStateShard.TRANSLUCENT_TRANSPARENCY)
                .setCullState(cull ? RenderStateShard.CULL : RenderStateShard.NO_CULL)
                .setLightmapState(RenderStateShard.LIGHTMAP)
                .setOverlayState(RenderStateShard.NO_OVERLAY)
                .createCompositeState(false);
        // NEW_ENTITY matches the vertex layout EntityModel writes. Sort-on-upload is enabled so
        // translucent faces are ordered before drawing.
        return RenderType.create(name,
                DefaultVertexFormat.NEW_ENTITY,
                VertexFormat.Mode.QUADS,
                1536,
                false, true, state);
    }

    /** RGB tint for a glow colour; unknown colours get the white swirl tint. */
    private static int[] tintFor(int glowColor) {
        // Each branch returns a new array. Every component is 0-255, so it packs into one byte of
        // an ARGB int.
        if (glowColor == PvzBullet.GLOW_GREEN) {
            return new int[]{TINT_GREEN_R, TINT_GREEN_G, TINT_GREEN_B};
        }
        if (glowColor == PvzBullet.GLOW_YELLOW) {
            return new int[]{TINT_YELLOW_R, TINT_YELLOW_G, TINT_YELLOW_B};
        }
        if (glowColor == PvzBullet.GLOW_FREEZE) {
            return new int[]{TINT_FREEZE_R, TINT_FREEZE_G, TINT_FREEZE_B};
        }
        if (glowColor == PvzBullet.GLOW_SUN_YELLOW) {
            return new int[]{TINT_SUN_R, TINT_SUN_G, TINT_SUN_B};
        }
        if (glowColor == PvzBullet.GLOW_HELLFIRE) {
            return new int[]{TINT_HELLFIRE_R, TINT_HELLFIRE_G, TINT_HELLFIRE_B};
        }
        return new int[]{SWIRL_TINT_R, SWIRL_TINT_G, SWIRL_TINT_B};
    }

    /**
     * Outer body size in texture pixels per bullet model; used to size the
     * frozen shell.
     */
    private static final Map<Class<?>, Float> MODEL_OUTER_PX = Map.of(
            Modelpeabullet.class, 4f,
            Modelfirepeabullet.class, 5f,
            Modelcabbagepultbullet.class, 6f,
            Modelcornbullet.class, 4f,
            Modelpepperpultbullet.class, 6f,
            Modelwatermelonpitcherbullet.class, 11f,
            Modelprimalpeabullet.class, 5f,
            Modelfireprimalpeabullet.class, 6f,
            Modelcoconutrbullet.class, 4f);

    /** Outer size for models not in the table. */
    private static final float MODEL_OUTER_PX_FALLBACK = 4.0F;

    /** Sheet size the swirl UVs are laid out for. */
    private static final float SWIRL_TEXTURE_PX = 32.0F;

    /** Colours drawn with the glow shell instead of the swirl. */
    private static boolean isFrozen(int glowColor) {
        // Membership here switches rendering from swirl to shell, turns off UV scaling, and turns
        // on inflation and the Z mirror.
        return glowColor == PvzBullet.GLOW_GREEN
                || glowColor == PvzBullet.GLOW_YELLOW
                || glowColor == PvzBullet.GLOW_FREEZE
                || glowColor == PvzBullet.GLOW_HELLFIRE;
    }

    /** Colours that leave a trail. */
    private static boolean hasTrail(int glowColor) {
        // Hellfire is a frozen colour but leaves no trail. The check must run before the isFrozen
        // test, which would otherwise return true.
        if (glowColor == PvzBullet.GLOW_HELLFIRE) {
            return false;
        }
        return isFrozen(glowColor) || glowColor == PvzBullet.GLOW_SUN_YELLOW;
    }

    /** Outer size in texture px for this model (fallback for unknown models). */
    private static float outerSizePx(EntityModel<?> model) {
        // Lookup is by exact runtime class, so a subclass of a listed model gets the fallback.
        Float v = MODEL_OUTER_PX.get(model.getClass());
        return v != null ? v : MODEL_OUTER_PX_FALLBACK;
    }

    /**
     * Texture sheet size in pixels per bullet model; swirl UVs are scaled by
     * this over {@link #SWIRL_TEXTURE_PX} through a {@link UvScaleVertexConsumer}.
     */
    private static final Map<Class<?>, Float> MODEL_SHEET_PX = Map.of(
            Modelpeabullet.class, 16f,
            Modelfirepeabullet.class, 32f,
            Modelcabbagepultbullet.class, 32f,
            Modelcornbullet.class, 16f,
            Modelpepperpultbullet.class, 32f,
            Modelwatermelonpitcherbullet.class, 64f,
            Modelprimalpeabullet.class, 32f,
            Modelfireprimalpeabullet.class, 32f,
            Modelcoconutrbullet.class, 16f);

    /** Sheet size for models not in the table. */
    private static final float MODEL_SHEET_PX_FALLBACK = 32.0F;

    /**
     * Exact-class lookup, same as outerSizePx. Unlisted models give 32, which makes the swirl
     * scale 1.
     */
    private static float outerSheetPx(EntityModel<?> model) {
        Float v = MODEL_SHEET_PX.get(model.getClass());
        return v != null ? v : MODEL_SHEET_PX_FALLBACK;
    }

    /** UV scale for the swirl; frozen shells use the model's UVs unchanged. */
    private static float uvScaleFor(EntityModel<?> model, int glowColor) {
        // Example: Modelpeabullet gives 16 / 32 = 0.5, Modelwatermelonpitcherbullet gives 64 / 32
        // = 2.
        return isFrozen(glowColor) ? 1.0F : outerSheetPx(model) / SWIRL_TEXTURE_PX;
    }

    /**
     * Scale factor for the frozen glow shell only, so it extends
     * SHELL_INFLATE_PX beyond the model's outer size.
     */
    private static float shellScale(EntityModel<?> model, int glowColor) {
        if (!isFrozen(glowColor)) {
            return 1.0F;
        }
        // Example: a 4 px pea gives 1 + 1/4 = 1.25, so it draws at 5 px. The 11 px watermelon
        // gives about 1.09, so also plus 1 px.
        return 1.0F + SHELL_INFLATE_PX / outerSizePx(model);
    }

    private static void renderSwirl(EntityModel<?> model, MultiBufferSource buffers,
                                    PoseStack poseStack, float ageInTicks, float fade, int glowColor) {
        int[] tint = tintFor(glowColor);
        // Alpha goes in the top byte. Clamping keeps it from spilling into the sign bit or
        // dropping below zero.
        int a = net.minecraft.util.Mth.clamp(Math.round(fade * 255.0F), 0, 255);
        int color = (a << 24) | (tint[0] << 16) | (tint[1] << 8) | tint[2];
        // Frozen shells are enlarged and mirrored along Z.
        float scale = shellScale(model, glowColor);
        // A negative Z scale reverses triangle winding. The culled shell type then keeps the
        // opposite set of faces from an unmirrored draw.
        float zSign = isFrozen(glowColor) ? -1.0F : 1.0F;

        // Swirl offsets depend on age, so the type is picked per frame before fetching its buffer.
        RenderType type = pickGlowType(ageInTicks, glowColor);
        VertexConsumer vc = buffers.getBuffer(type);
        float uvScale = uvScaleFor(model, glowColor);
        // Wrapping is skipped at scale 1, which is always the case for frozen colours.
        if (uvScale != 1.0F) {
            vc = new UvScaleVertexConsumer(vc, uvScale);
        }

        // Push/pop keeps the shell scale and mirror out of the caller's later draws.
        poseStack.pushPose();
        poseStack.scale(scale, scale, scale * zSign);
        // 0xF000F0 is full-bright lightmap, so the glow ignores world lighting. The tint and fade
        // travel in the packed colour.
        model.renderToBuffer(poseStack, vc, 0xF000F0, OverlayTexture.NO_OVERLAY, color);
        poseStack.popPose();
    }

    /**
     * Frozen colours use the glow shell; the others use the scrolling energy
     * swirl.
     */
    private static RenderType pickGlowType(float ageInTicks, int glowColor) {
        if (isFrozen(glowColor)) {
            return glowShellType();
        }
        // Scroll V with a slow U drift.
        float vOff = (ageInTicks * SCROLL_PER_TICK) % 1.0F;
        // The modulo keeps both offsets in [0, 1) for non-negative age. Example: age 100 gives V
        // 3.5 → 0.5 and U 1.8 → 0.8.
        float uOff = (ageInTicks * SCROLL_PER_TICK_U) % 1.0F;
        return RenderType.energySwirl(SWIRL_TEXTURE, uOff, vOff);
    }

    /**
     * Draws the bullet's glow over its model while {@code glowTicks} is
     * positive, fading out over the last {@link #FADE_TICKS} ticks.
     *
     * @return true if a glow was rendered
     */
    public static boolean renderIfGlowing(int glowTicks, int glowColor,
                                          EntityModel<?> model, PoseStack poseStack,
                                          MultiBufferSource buffers, float ageInTicks) {
        // Zero or negative ticks draw nothing. The false return tells the caller no glow was
        // drawn.
        if (glowTicks <= 0) {
            return false;
        }
        // Example: 10 ticks left gives 0.5. Anything at or above 20 stays fully opaque.
        float fade = glowTicks >= FADE_TICKS
                ? 1.0F
                : Math.max(0.0F, glowTicks / (float) FADE_TICKS);
        renderSwirl(model, buffers, poseStack, ageInTicks, fade, glowColor);
        return true;
    }

    /**
     * Renders the trail for glow colours that have one. Also feeds the
     * per-entity position history; {@link BulletGlowTrail#pushHistory}
     * ignores repeated calls within the same tick.
     *
     * @return true if a trail was rendered this frame
     */
    public static boolean renderTrailIfGlowing(Entity entity,
                                               int glowTicks, int glowColor,
                                               PoseStack poseStack, MultiBufferSource buffers,
                                               float partialTicks) {
        // A null entity or expired glow draws nothing and records no history.
        if (entity == null || glowTicks <= 0) {
            return false;
        }
        if (!hasTrail(glowColor)) {
            return false;
        }
        // History is recorded only for trail colours, so other colours build up no positions.
        BulletGlowTrail.pushHistory(entity);
        // Same fade formula as renderIfGlowing; keep them in step so body and trail fade together.
        float fade = glowTicks >= FADE_TICKS
                ? 1.0F
                : Math.max(0.0F, glowTicks / (float) FADE_TICKS);
        return BulletGlowTrail.render(entity, poseStack, buffers, partialTicks, fade, tintFor(glowColor));
    }
}
