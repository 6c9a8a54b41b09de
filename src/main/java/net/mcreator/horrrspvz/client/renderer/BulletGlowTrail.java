package net.mcreator.horrrspvz.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

/**
 * Tapering, camera-facing ribbon trail for glowing bullets. A small
 * per-entity position history feeds the ribbon; {@link #render} draws it
 * along the recent path, fading towards the tail.
 */
public final class BulletGlowTrail {

    /** Position samples kept per bullet (~1.3 s at 20 tps) -- the trail's length. */
    private static final int TRAIL_POINTS = 26;
    /** Ribbon half-width in blocks at the bullet (the tail tapers off). */
    private static final float BASE_WIDTH = 0.16F;
    /** Tail width as a fraction of the base width. */
    private static final float TIP_SCALE = 0.05F;
    /** Fixed v of the ribbon quads. */
    private static final float RIBBON_V = 0.5F;
    private static final int FULL_LIGHT = 0xF000F0;

    private BulletGlowTrail() {
    }

    private static final Map<Entity, Deque<Vec3>> HISTORY =
            new WeakHashMap<>();
    private static final Map<Entity, Integer> LAST_TICK =
            new WeakHashMap<>();

    /**
     * Draws one ribbon along the bullet's recent path.
     *
     * @param fade 0..1 alpha multiplier; the tail fades to 0
     * @return true if a ribbon was rendered this frame
     */
    public static boolean render(Entity entity, PoseStack poseStack,
                                 MultiBufferSource buffers, float partialTicks, float fade, int[] tint) {
        if (fade <= 0.0F) {
            return false;
        }
        Deque<Vec3> points = HISTORY.get(entity);
        if (points == null || points.size() < 2) {
            return false;
        }
        int baseAlpha = Mth.clamp(Math.round(fade * 255.0F), 0, 255);
        if (baseAlpha == 0) {
            return false;
        }
        VertexConsumer vc = buffers.getBuffer(trailType());

        Vec3 head = entity.getPosition(partialTicks);
        Vec3 camPos = Minecraft.getInstance().gameRenderer.getMainCamera().getPosition();
        Matrix4f mat = poseStack.last().pose();

        // Walk head -> tail as a sequence of camera-facing ribbon segments.
        Vec3 prev = head;
        int total = points.size();
        int idx = 0;
        float prevW = BASE_WIDTH;
        int prevAlpha = baseAlpha;
        Iterator<Vec3> it = points.descendingIterator(); // newest (head) first
        while (it.hasNext()) {
            Vec3 cur = it.next();
            idx++;
            float t = (float) idx / total; // 0 near head -> 1 at tail
            float curW = BASE_WIDTH * Mth.lerp(t, 1.0F, TIP_SCALE);
            int curAlpha = Math.round(baseAlpha * (1.0F - t));
            if (curAlpha <= 0 && prevAlpha <= 0) {
                prev = cur;
                prevW = curW;
                prevAlpha = curAlpha;
                continue;
            }

            double dx = cur.x - prev.x;
            double dy = cur.y - prev.y;
            double dz = cur.z - prev.z;
            double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (len < 1.0E-6) {
                prev = cur;
                prevW = curW;
                prevAlpha = curAlpha;
                continue;
            }
            // side = (dir x toCamera) -- perpendicular to the path, facing the camera.
            double lx = camPos.x - prev.x;
            double ly = camPos.y - prev.y;
            double lz = camPos.z - prev.z;
            double sx = dy * lz - dz * ly;
            double sy = dz * lx - dx * lz;
            double sz = dx * ly - dy * lx;
            double sn = Math.sqrt(sx * sx + sy * sy + sz * sz);
            if (sn < 1.0E-6) {
                // Path points at the camera -- any perpendicular works.
                sx = -dz;
                sy = 0.0;
                sz = dx;
                sn = Math.sqrt(sx * sx + sz * sz);
                if (sn < 1.0E-6) {
                    sx = 1.0;
                    sy = 0.0;
                    sz = 0.0;
                    sn = 1.0;
                }
            }
            double ux = sx / sn;
            double uy = sy / sn;
            double uz = sz / sn;

            // Quad corners relative to the bullet's rendered position.
            float x0 = (float) (prev.x - head.x);
            float y0 = (float) (prev.y - head.y);
            float z0 = (float) (prev.z - head.z);
            float x1 = (float) (cur.x - head.x);
            float y1 = (float) (cur.y - head.y);
            float z1 = (float) (cur.z - head.z);
            float pfx = (float) (ux * prevW);
            float pfy = (float) (uy * prevW);
            float pfz = (float) (uz * prevW);
            float cfx = (float) (ux * curW);
            float cfy = (float) (uy * curW);
            float cfz = (float) (uz * curW);

            int colorPrev = (prevAlpha << 24) | (tint[0] << 16) | (tint[1] << 8) | tint[2];
            int colorCur = (curAlpha << 24) | (tint[0] << 16) | (tint[1] << 8) | tint[2];

            addTrailVertex(vc, mat, x0 - pfx, y0 - pfy, z0 - pfz, 0.0F, RIBBON_V, colorPrev);
            addTrailVertex(vc, mat, x0 + pfx, y0 + pfy, z0 + pfz, 1.0F, RIBBON_V, colorPrev);
            addTrailVertex(vc, mat, x1 + cfx, y1 + cfy, z1 + cfz, 1.0F, RIBBON_V, colorCur);
            addTrailVertex(vc, mat, x1 - cfx, y1 - cfy, z1 - cfz, 0.0F, RIBBON_V, colorCur);

            prev = cur;
            prevW = curW;
            prevAlpha = curAlpha;
        }
        return true;
    }

    private static void addTrailVertex(VertexConsumer vc, Matrix4f mat, float x, float y, float z,
                                       float u, float v, int color) {
        vc.addVertex(mat, x, y, z)
                .setColor((color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF, (color >> 24) & 0xFF)
                .setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(FULL_LIGHT)
                .setNormal(0.0F, 1.0F, 0.0F);
    }

    private static RenderType trailType() {
        // Double-sided so the ribbon shows from either side.
        return BulletGlowLayer.trailRibbonType();
    }

    // ----- per-entity motion history (client-only) ---------------------------

    /**
     * Feeds the path history. Records the entity's previous-tick position at
     * most once per tick; further calls in the same tick are ignored.
     */
    public static void pushHistory(Entity entity) {
        int tick = entity.tickCount;
        Integer last = LAST_TICK.get(entity);
        if (last != null && last == tick) {
            return;
        }
        LAST_TICK.put(entity, tick);
        Deque<Vec3> q = HISTORY.computeIfAbsent(entity, e -> new ArrayDeque<>());
        q.addLast(new Vec3(entity.xo, entity.yo, entity.zo));
        while (q.size() > TRAIL_POINTS) {
            q.removeFirst();
        }
    }

    /** Drops an entity's history. The weak maps release it anyway once the entity is gone. */
    public static void clear(Entity entity) {
        HISTORY.remove(entity);
        LAST_TICK.remove(entity);
    }
}
