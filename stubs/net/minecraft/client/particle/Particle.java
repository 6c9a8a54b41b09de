// Stand-in for Minecraft's Particle: position, motion with gravity and friction (no block collisions), age and lifetime.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public abstract class Particle {
	protected final ClientLevel level;
	protected final RandomSource random = RandomSource.create();
	protected double xo, yo, zo;
	protected double x, y, z;
	protected double xd, yd, zd;
	protected boolean hasPhysics = true;
	protected boolean removed;
	protected int age;
	protected int lifetime;
	protected float gravity;
	protected float friction = 0.98F;
	protected float rCol = 1, gCol = 1, bCol = 1;
	protected float alpha = 1;

	protected Particle(ClientLevel level, double x, double y, double z) {
		this.level = level;
		this.x = this.xo = x;
		this.y = this.yo = y;
		this.z = this.zo = z;
		this.lifetime = (int) (4.0F / (random.nextFloat() * 0.9F + 0.1F));
	}

	protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
		this(level, x, y, z);
		this.xd = xd + (Math.random() * 2 - 1) * 0.4F;
		this.yd = yd + (Math.random() * 2 - 1) * 0.4F;
		this.zd = zd + (Math.random() * 2 - 1) * 0.4F;
		double speed = (Math.random() + Math.random() + 1) * 0.15F;
		double length = Math.sqrt(this.xd * this.xd + this.yd * this.yd + this.zd * this.zd);
		this.xd = this.xd / length * speed * 0.4F;
		this.yd = this.yd / length * speed * 0.4F + 0.1F;
		this.zd = this.zd / length * speed * 0.4F;
	}

	public void tick() {
		xo = x;
		yo = y;
		zo = z;
		if (age++ >= lifetime) {
			remove();
			return;
		}
		yd -= 0.04 * gravity;
		// hasPhysics is ignored and there is no ground check, so vanilla's 0.7 on-ground slowdown
		// never applies.
		move(xd, yd, zd);
		xd *= friction;
		yd *= friction;
		zd *= friction;
	}

	public void move(double dx, double dy, double dz) {
		x += dx;
		y += dy;
		z += dz;
	}

	public void remove() {
		removed = true;
	}

	public boolean isAlive() {
		return !removed;
	}

	protected int getLightColor(float partialTick) {
		// One max brightness fills both block and sky light; vanilla reads each channel separately
		// and gives 0 in unloaded chunks.
		int light = level.getMaxLocalRawBrightness(BlockPos.containing(x, y, z));
		return LightTexture.pack(light, light);
	}

	public abstract ParticleRenderType getRenderType();

	@Override
	public String toString() {
		return String.format("%s at %.2f,%.2f,%.2f age %d/%d", getClass().getSimpleName(), x, y, z, age, lifetime);
	}
}
