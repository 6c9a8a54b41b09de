// Stand-in for Minecraft's RandomSource, backed by java.util.Random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
	static RandomSource create() {
		return new Impl(new Random());
	}

	static RandomSource create(long seed) {
		return new Impl(new Random(seed));
	}

	int nextInt();

	int nextInt(int bound);

	long nextLong();

	float nextFloat();

	double nextDouble();

	double nextGaussian();

	boolean nextBoolean();

	void setSeed(long seed);

	default int nextIntBetweenInclusive(int lo, int hi) {
		return nextInt(hi - lo + 1) + lo;
	}

	default double triangle(double mid, double spread) {
		return mid + spread * (nextDouble() - nextDouble());
	}

	record Impl(Random r) implements RandomSource {
		public int nextInt() {
			return r.nextInt();
		}

		public int nextInt(int bound) {
			return r.nextInt(bound);
		}

		public long nextLong() {
			return r.nextLong();
		}

		public float nextFloat() {
			return r.nextFloat();
		}

		public double nextDouble() {
			return r.nextDouble();
		}

		public double nextGaussian() {
			return r.nextGaussian();
		}

		public boolean nextBoolean() {
			return r.nextBoolean();
		}

		public void setSeed(long seed) {
			r.setSeed(seed);
		}
	}
}
