package net.mcreator.horrrspvz.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.mcreator.horrrspvz.entity.VoltArcEntity;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

/**
 * Lightning bolt renderer: a jittered, bent main chain from {@code from} to
 * {@code to} with random fork chains at every segment end, drawn as three
 * additive prism shells (core/mid/outer) whose width tapers toward the tip.
 */
public class VoltArcRenderer extends EntityRenderer<VoltArcEntity> {

    private static final ResourceLocation TEXTURE =
            ResourceLocation.parse("horrrs_pvz:textures/particle/volt_arc_solid.png");
    private static final RenderType GLOW_TYPE = RenderType.create("horrrs_pvz_volt_arc_glow",
            DefaultVertexFormat.NEW_ENTITY, VertexFormat.Mode.QUADS, 1536, false, true,
            RenderType.CompositeState.builder()
                    .setShaderState(RenderStateShard.RENDERTYPE_ENERGY_SWIRL_SHADER)
                    .setTextureState(new RenderStateShard.TextureStateShard(TEXTURE, false, false))
                    .setTransparencyState(RenderStateShard.ADDITIVE_TRANSPARENCY)
                    .setCullState(RenderStateShard.NO_CULL)
                    .setLightmapState(RenderStateShard.LIGHTMAP)
                    .setOverlayState(RenderStateShard.OVERLAY)
                    .setWriteMaskState(RenderStateShard.COLOR_WRITE)
                    .createCompositeState(false));

    /** Target length (blocks) per main-chain segment. */
    private static final double SEGMENT_TARGET_LEN = 4.0;
    /** Random extra segments so two bolts of one length never match. */
    private static final int SEGMENT_EXTRA_MIN = 1;
    private static final int SEGMENT_EXTRA_MAX = 3;
    /** Absolute per-vertex jitter (blocks). */
    private static final double JITTER_ABS = 0.20;
    /** Lateral bend peak as a fraction of arc length. */
    private static final double BEND_PEAK = 0.13;
    /** Peak variance: peak = BEND_PEAK·len·(0.7 + u·2·SPREAD). */
    private static final double BEND_PEAK_SPREAD = 0.3;
    /** Initial fork chance at a segment end; halves per depth level. */
    private static final float FORK_CHANCE = 0.20f;
    /** Fork endpoints sit within ±this of the parent point on each axis. */
    private static final double FORK_REACH = 1.0;
    private static final int FORK_MAX_DEPTH = 6;

    // Layered prism shells (core → outer).
    private static final float CORE_WIDTH  = 0.060f;   // white

    private static final float MID_WIDTH   = 0.110f;

    private static final float OUTER_WIDTH = 0.250f;
    /** Tip width multiplier for the tapered silhouette. */
    private static final float WIDTH_TIP = 0.60f;

    // Shell colors: white core, dim cyan mid, dark blue outer.
    private static final int OUTER_R = 5,  OUTER_G = 14, OUTER_B = 19;
    private static final int MID_R   = 10, MID_G   = 27, MID_B   = 38;
    private static final int INNER_R = 0xFF, INNER_G = 0xFF, INNER_B = 0xFF;
    private static final int ADDITIVE_A = 255; // additive blend: alpha ignored

  

    public VoltArcRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(VoltArcEntity entity, float entityYaw, float partialTicks, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight) {
        Vec3 from = entity.getFrom();
        Vec3 to = entity.getTo();
        if (from.distanceToSqr(to) < 1.0E-8) return;

        Vec3 origin = entity.position();
        // Reference up-vector for the prism frame; +X for near-vertical bolts
        // where +Y would make the cross product degenerate.
        Vec3 refUp = Math.abs(to.subtract(from).normalize().y) > 0.9
                ? new Vec3(1, 0, 0) : new Vec3(0, 1, 0);

        // Cached skeleton: rebuilt once per tick from a tick-based seed.
        List<Vec3> segments = entity.getClientBeams();
        if (segments == null || entity.getClientBeamsTick() != entity.tickCount) {
            segments = buildSkeleton(from, to, origin, new Random(entity.shapeSeedAt(entity.tickCount)));
            entity.setClientBeams(entity.tickCount, segments);
        }
        if (segments.size() < 2) return;

        int light = LightTexture.pack(15, 15); // fullbright
        // Per-segment width scales by progress along the bolt axis.
        List<Float> widthScales = computeWidthScales(segments, origin, from, to);
        // One additive render type for all three shells; tint via color.
        VertexConsumer glow = bufferSource.getBuffer(GLOW_TYPE);
        drawPath(segments, null, CORE_WIDTH, refUp, poseStack,
                glow, light, INNER_R, INNER_G, INNER_B);
        drawPath(segments, widthScales, MID_WIDTH, refUp, poseStack,
                glow, light, MID_R, MID_G, MID_B);
        drawPath(segments, widthScales, OUTER_WIDTH, refUp, poseStack,
                glow, light, OUTER_R, OUTER_G, OUTER_B);

        super.render(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }

    /** Draws every segment pair as a prism. {@code widthScales} (null = 1.0)
     *  scale the prism width per segment. */
    private void drawPath(List<Vec3> pairs, List<Float> widthScales, float width, Vec3 refUp,
                          PoseStack poseStack, VertexConsumer consumer, int light,
                          int r, int g, int b) {
        for (int i = 0; i + 1 < pairs.size(); i += 2) {
            float scale = (widthScales != null && (i / 2) < widthScales.size())
                    ? widthScales.get(i / 2) : 1.0f;
            drawPrism(pairs.get(i), pairs.get(i + 1), width * scale, refUp, poseStack,
                    consumer, light, r, g, b);
        }
    }

    /** Per-segment width factor from progress along the from→to axis: 1 at
     *  the root shrinking linearly to WIDTH_TIP at the tip. */
    private static List<Float> computeWidthScales(List<Vec3> pairs, Vec3 origin, Vec3 from, Vec3 to) {
        int segCount = pairs.size() / 2;
        List<Float> scales = new ArrayList<>(segCount);
        Vec3 axis = to.subtract(from);
        double axisLen2 = axis.lengthSqr();
        for (int i = 0; i < segCount; i++) {
            double t = 0.5;
            if (axisLen2 > 1.0E-9) {
                Vec3 a = pairs.get(i * 2).add(origin);
                Vec3 b = pairs.get(i * 2 + 1).add(origin);
                Vec3 mid = a.add(b).scale(0.5);
                t = mid.subtract(from).dot(axis) / axisLen2;
                t = Math.max(0.0, Math.min(1.0, t));
            }
            scales.add((float) (1.0 + (WIDTH_TIP - 1.0) * t));
        }
        return scales;
    }

    /** Emits the four side faces of a square prism of width {@code size}
     *  along from→to (no end caps). */
    private void drawPrism(Vec3 from, Vec3 to, float size, Vec3 refUp,
                           PoseStack poseStack, VertexConsumer consumer, int light,
                           int r, int g, int b) {
        Vec3 dir = to.subtract(from);
        double len = dir.length();
        if (len < 1.0E-6) return;
        Vec3 unit = dir.scale(1.0 / len);
        // Orthonormal cross-section frame perpendicular to the bolt, with
        // fallbacks when the segment is parallel to the reference vector.
        Vec3 side = unit.cross(refUp);
        if (side.lengthSqr() < 1e-8) {
            side = unit.cross(new Vec3(0, 1, 0));
            if (side.lengthSqr() < 1e-8) side = unit.cross(new Vec3(1, 0, 0));
        }
        side = side.normalize();
        Vec3 vert = unit.cross(side).normalize();
        float h = size * 0.5f;
        Vec3 s = side.scale(h), v = vert.scale(h);
        // Cross-section corners in rotation order; adjacent pairs give the
        // 4 side faces.
        Vec3 negSide = s.reverse();
        Vec3 c0 = s.add(v);
        Vec3 c1 = s.subtract(v);
        Vec3 c2 = negSide.subtract(v);
        Vec3 c3 = negSide.add(v);
        Matrix4f pose = poseStack.last().pose();
        faceQuad(pose, consumer, light, from, to, c0, c1, r, g, b);
        faceQuad(pose, consumer, light, from, to, c1, c2, r, g, b);
        faceQuad(pose, consumer, light, from, to, c2, c3, r, g, b);
        faceQuad(pose, consumer, light, from, to, c3, c0, r, g, b);
    }

    /** One side face between corner offsets a and b, extruded from
     *  {@code from} to {@code to}; the normal points outward along a+b. */
    private void faceQuad(Matrix4f pose, VertexConsumer consumer, int light,
                          Vec3 from, Vec3 to, Vec3 a, Vec3 b, int r, int g, int bl) {
        Vec3 n = a.add(b).normalize();
        float nx = (float) n.x, ny = (float) n.y, nz = (float) n.z;
        prismVertex(pose, consumer, light, from.add(a), 0f, 1f, nx, ny, nz, r, g, bl);
        prismVertex(pose, consumer, light, from.add(b), 1f, 1f, nx, ny, nz, r, g, bl);
        prismVertex(pose, consumer, light, to.add(b),   1f, 0f, nx, ny, nz, r, g, bl);
        prismVertex(pose, consumer, light, to.add(a),   0f, 0f, nx, ny, nz, r, g, bl);
    }

    private void prismVertex(Matrix4f pose, VertexConsumer consumer, int light, Vec3 p,
                             float u, float v, float nx, float ny, float nz, int r, int g, int b) {
        consumer.addVertex(pose, (float) p.x, (float) p.y, (float) p.z)
                .setColor(r, g, b, ADDITIVE_A)
                .setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(light)
                .setNormal(nx, ny, nz);
    }

    /**
     * Builds the lightning skeleton: a main chain from→to of jittered segments,
     * re-centred so it ends exactly at {@code to}, bent once laterally, with a
     * fork chain attempted at every segment end. Returns segment endpoint pairs
     * relative to {@code origin}.
     */
    private static List<Vec3> buildSkeleton(Vec3 from, Vec3 to, Vec3 origin, Random random) {
        List<Vec3> pairs = new ArrayList<>();
        Vec3 dir = to.subtract(from);
        double len = dir.length();
        if (len < 1.0E-6) return pairs;
        Vec3 unit = dir.scale(1.0 / len);
        // Jitter basis perpendicular to the bolt.
        Vec3 up = Math.abs(unit.y) > 0.9 ? new Vec3(1, 0, 0) : new Vec3(0, 1, 0);
        Vec3 side = unit.cross(up).normalize();
        Vec3 vert = side.cross(unit).normalize();

        int segs = Math.max(2, (int) (len / SEGMENT_TARGET_LEN) + 1
                + random.nextInt(SEGMENT_EXTRA_MAX));
        double stepLen = len / segs;
        Vec3 step = unit.scale(stepLen);

        // Jittered chain, then spread its drift off the tip over the interior
        // anchors so it lands on `to`.
        List<Vec3> anchors = new ArrayList<>();
        anchors.add(from);
        Vec3 cursor = from;
        for (int i = 1; i < segs; i++) {
            cursor = cursor.add(step)
                    .add(side.scale((random.nextDouble() * 2 - 1) * JITTER_ABS))
                    .add(vert.scale((random.nextDouble() * 2 - 1) * JITTER_ABS));
            anchors.add(cursor);
        }
        Vec3 drift = cursor.add(step).subtract(to);
        for (int i = 1; i < segs; i++) {
            anchors.set(i, anchors.get(i).subtract(drift.scale((double) i / segs)));
        }
        anchors.add(to);

        // One lateral bow across the chain; root and tip stay fixed.
        applyBend(anchors, side, vert, random, len, segs);

        // Emit each main segment followed by its fork chain, keeping the
        // main strips ordered root→tip.
        for (int i = 0; i + 1 < anchors.size(); i++) {
            pairs.add(anchors.get(i).subtract(origin));
            pairs.add(anchors.get(i + 1).subtract(origin));
            addForkChain(pairs, origin, anchors.get(i + 1), random, side, vert, unit, FORK_CHANCE, 0);
        }
        return pairs;
    }

    /** Single lateral bow: the offset rises linearly from the root to a random
     *  interior pivot and falls back to zero at the tip. Direction and peak
     *  are random per bolt. */
    private static void applyBend(List<Vec3> anchors, Vec3 side, Vec3 vert,
                                  Random random, double len, int segs) {
        if (segs < 2) return;
        int pivot = 1 + random.nextInt(segs - 1);   // ∈ [1, segs-1] = interior anchors
        double angle = random.nextDouble() * Math.PI * 2.0;
        Vec3 lateral = side.scale(Math.cos(angle)).add(vert.scale(Math.sin(angle)));
        double peak = BEND_PEAK * len * (0.7 + random.nextDouble() * 2.0 * BEND_PEAK_SPREAD);
        int left = pivot, right = segs - pivot;
        for (int i = 1; i < segs; i++) {
            double w = i <= pivot ? (double) i / left : (double) (segs - i) / right;
            anchors.set(i, anchors.get(i).add(lateral.scale(peak * w)));
        }
    }

    /** Extends a fork chain: at most one daughter per level, the chance halves
     *  per level and the depth is capped at FORK_MAX_DEPTH. */
    private static void addForkChain(List<Vec3> pairs, Vec3 origin, Vec3 base,
                                     Random random, Vec3 side, Vec3 vert, Vec3 unit,
                                     float chance, int depth) {
        if (depth >= FORK_MAX_DEPTH || random.nextFloat() >= chance) return;
        Vec3 tip = base.add(side.scale((random.nextDouble() * 2 - 1) * FORK_REACH))
                .add(vert.scale((random.nextDouble() * 2 - 1) * FORK_REACH))
                .add(unit.scale((random.nextDouble() * 2 - 1) * FORK_REACH));
        pairs.add(base.subtract(origin));
        pairs.add(tip.subtract(origin));
        addForkChain(pairs, origin, tip, random, side, vert, unit, chance * 0.5f, depth + 1);
    }

    @Override
    public ResourceLocation getTextureLocation(VoltArcEntity entity) {
        return TEXTURE;
    }

}
