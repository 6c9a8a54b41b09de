/*
 * Wraps another VertexConsumer and passes every vertex attribute through unchanged except the
 * primary texture coordinates, which it multiplies by one fixed factor. Each setter returns the
 * wrapper rather than the delegate, so chained builder calls keep going through the scaling.
 */
package net.mcreator.horrrspvz.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

// Passes vertices on with u/v multiplied by a scale (a bullet model's UVs laid over the glow texture).
final class UvScaleVertexConsumer implements VertexConsumer {
	private final VertexConsumer delegate;
	private final float uvScale;

	UvScaleVertexConsumer(VertexConsumer delegate, float uvScale) {
		this.delegate = delegate;
		this.uvScale = uvScale;
	}

	@Override
	public VertexConsumer addVertex(float x, float y, float z) {
		delegate.addVertex(x, y, z);
		// Returning this instead of the delegate's result keeps the next chained setUv call on the
		// wrapper.
		return this;
	}

	@Override
	public VertexConsumer setColor(int red, int green, int blue, int alpha) {
		delegate.setColor(red, green, blue, alpha);
		return this;
	}

	@Override
	public VertexConsumer setUv(float u, float v) {
		// Example: with a scale of 0.5, u=0.8 and v=0.4 reach the delegate as 0.4 and 0.2. setUv1
		// and setUv2 are not scaled.
		delegate.setUv(u * uvScale, v * uvScale);
		return this;
	}

	@Override
	public VertexConsumer setUv1(int u, int v) {
		delegate.setUv1(u, v);
		return this;
	}

	@Override
	public VertexConsumer setUv2(int u, int v) {
		delegate.setUv2(u, v);
		return this;
	}

	@Override
	public VertexConsumer setNormal(float x, float y, float z) {
		delegate.setNormal(x, y, z);
		return this;
	}
}
