// Stand-in for the client's buffer source: a MultiBufferSource whose buffer per render type counts the vertices drawn into it and their extent, for the host to print (only positions are kept).
package clientstandin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

public class RecordingBuffers implements MultiBufferSource {
	public final Map<String, Buffer> buffers = new LinkedHashMap<>();

	@Override
	public VertexConsumer getBuffer(RenderType renderType) {
		// Buffers are keyed by the render type's string, so two types that print alike share one
		// Buffer, whereas Minecraft's buffer sources keep one buffer per RenderType.
		return buffers.computeIfAbsent(renderType.toString(), name -> new Buffer());
	}

	public List<String> describe() {
		List<String> out = new ArrayList<>();
		buffers.forEach((name, buffer) -> out.add(name + ": " + buffer));
		return out;
	}

	public static class Buffer implements VertexConsumer {
		public int vertices;
		public final float[] min = {Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY};
		public final float[] max = {Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY};

		@Override
		public VertexConsumer addVertex(float x, float y, float z) {
			vertices++;
			float[] p = {x, y, z};
			for (int i = 0; i < 3; i++) {
				min[i] = Math.min(min[i], p[i]);
				max[i] = Math.max(max[i], p[i]);
			}
			return this;
		}

		@Override
		public VertexConsumer setColor(int red, int green, int blue, int alpha) {
			return this;
		}

		@Override
		public VertexConsumer setUv(float u, float v) {
			return this;
		}

		@Override
		public VertexConsumer setUv1(int u, int v) {
			return this;
		}

		@Override
		public VertexConsumer setUv2(int u, int v) {
			return this;
		}

		@Override
		public VertexConsumer setNormal(float x, float y, float z) {
			return this;
		}

		@Override
		public String toString() {
			return vertices == 0 ? "0 vertices" : String.format("%d vertices in (%.2f,%.2f,%.2f)..(%.2f,%.2f,%.2f)", vertices, min[0], min[1], min[2], max[0], max[1], max[2]);
		}
	}
}
