// Stand-in for Minecraft's ModelPart: cubes and child parts, drawn as posed quads the way vanilla compiles them.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public final class ModelPart {
	private final List<Cube> cubes;
	private final Map<String, ModelPart> children;
	private final PartPose pose;

	public ModelPart(List<Cube> cubes, Map<String, ModelPart> children, PartPose pose) {
		this.cubes = cubes;
		this.children = children;
		this.pose = pose;
	}

	/**
	 * The part always draws here; Minecraft's ModelPart has a visible flag and skips a hidden part
	 * and its children.
	 */
	public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
		poseStack.pushPose();
		poseStack.translate(pose.x() / 16, pose.y() / 16, pose.z() / 16);
		if (pose.xRot() != 0 || pose.yRot() != 0 || pose.zRot() != 0)
			poseStack.mulPose(new Quaternionf().rotationZYX(pose.zRot(), pose.yRot(), pose.xRot()));
		for (Cube cube : cubes)
			cube.compile(poseStack.last(), buffer, packedLight, packedOverlay, color);
		for (ModelPart child : children.values())
			child.render(poseStack, buffer, packedLight, packedOverlay, color);
		poseStack.popPose();
	}

	// A box in model pixels with vanilla's box UV layout.
	public static final class Cube {
		// Corner indices (bit 0 = max x, bit 1 = max y, bit 2 = max z) and normal of each face, in vanilla's order.
		private static final int[][] FACES = {{5, 4, 0, 1}, {3, 2, 6, 7}, {0, 4, 6, 2}, {1, 0, 2, 3}, {5, 1, 3, 7}, {4, 5, 7, 6}};
		private static final float[][] NORMALS = {{0, -1, 0}, {0, 1, 0}, {-1, 0, 0}, {0, 0, -1}, {1, 0, 0}, {0, 0, 1}};
		private final float[] min;
		private final float[] max;
		private final float[][] uvs;

		/**
		 * There is no inflation or mirroring here; Minecraft's cube can grow its box and mirror
		 * its UVs.
		 */
		public Cube(int texU, int texV, float x, float y, float z, float width, float height, float depth, float texWidth, float texHeight) {
			this.min = new float[] {x, y, z};
			this.max = new float[] {x + width, y + height, z + depth};
			float u0 = texU, u1 = texU + depth, u2 = u1 + width, u3 = u2 + width, u4 = u2 + depth, u5 = u4 + width;
			float v0 = texV, v1 = texV + depth, v2 = v1 + height;
			float[][] rects = {{u1, v0, u2, v1}, {u2, v1, u3, v0}, {u0, v1, u1, v2}, {u1, v1, u2, v2}, {u2, v1, u4, v2}, {u4, v1, u5, v2}};
			this.uvs = new float[6][];
			for (int f = 0; f < 6; f++)
				uvs[f] = new float[] {rects[f][0] / texWidth, rects[f][1] / texHeight, rects[f][2] / texWidth, rects[f][3] / texHeight};
		}

		public void compile(PoseStack.Pose pose, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
			Matrix4f matrix = pose.pose();
			Matrix3f normalMatrix = pose.normal();
			for (int f = 0; f < 6; f++) {
				Vector3f normal = normalMatrix.transform(new Vector3f(NORMALS[f])).normalize();
				float[] uv = uvs[f];
				float[][] corners = {{uv[2], uv[1]}, {uv[0], uv[1]}, {uv[0], uv[3]}, {uv[2], uv[3]}};
				for (int i = 0; i < 4; i++) {
					int c = FACES[f][i];
					Vector3f p = matrix.transformPosition(((c & 1) != 0 ? max[0] : min[0]) / 16, ((c & 2) != 0 ? max[1] : min[1]) / 16, ((c & 4) != 0 ? max[2] : min[2]) / 16, new Vector3f());
					buffer.addVertex(p.x(), p.y(), p.z(), color, corners[i][0], corners[i][1], packedOverlay, packedLight, normal.x(), normal.y(), normal.z());
				}
			}
		}
	}
}
