/*
 * Models one storm-cloud puff. The constructor randomises its drift, base size, lifetime, tint and
 * cooling speed, then starts it at the fully lit colour. Each tick moves the puff, fades its
 * colour from the lit values toward the cool values, and sets its size. That size is the base size
 * times a grow-in, steady or shrink factor, times a small compounding expansion. The nested
 * provider builds each puff and gives it a random sprite from its sprite set.
 */
package net.mcreator.horrrspvz.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

/** One puff of a storm cloud: born bright and cooling toward a dark blue-grey over its first
 *  ticks, it grows in, slowly expands, and shrinks near the end of its life. No collision, and
 *  rendered at full brightness. */
@OnlyIn(Dist.CLIENT)
public class StormCloudParticle extends TextureSheetParticle {
	private static final float LIT_R = 0.86F, LIT_G = 0.92F, LIT_B = 1.0F;
	private static final float COOL_R = 0.2F, COOL_G = 0.22F, COOL_B = 0.29F;
	private static final float COOL_TICKS = 6.0F;
	private static final float GROW_IN_FROM = 0.45F;
	private static final int GROW_IN_TICKS = 2;
	private static final float SHRINK_FROM = 0.7F, SHRINK_TO = 0.3F;
	private static final float BASE_SIZE = 1.15F, SIZE_SPREAD_MIN = 0.6F, SIZE_SPREAD_MAX = 1.45F;
	private static final double DRIFT = 0.012;
	/** Per-tick growth factor of the puff's size. */
	private static final float EXPAND_PER_TICK = 1.004F;

	private final float coolRate, tint, baseSize;

	protected StormCloudParticle(ClientLevel level, double x, double y, double z, double vx, double vy, double vz) {
		super(level, x, y, z, vx, vy, vz);
		// Each horizontal component gets jitter in [-DRIFT, DRIFT), while vertical speed is cut to
		// 15%.
		this.xd = vx + (random.nextDouble() * 2 - 1) * DRIFT;
		this.yd = vy * 0.15;
		this.zd = vz + (random.nextDouble() * 2 - 1) * DRIFT;
		this.gravity = 0;
		this.friction = 0.94F;
		this.hasPhysics = false;
		// The base size spans 1.15*0.6 = 0.69 up to nearly 1.15*1.45 ≈ 1.67.
		this.baseSize = BASE_SIZE * (SIZE_SPREAD_MIN + random.nextFloat() * (SIZE_SPREAD_MAX - SIZE_SPREAD_MIN));
		this.quadSize = baseSize * GROW_IN_FROM;
		// The lifetime is 11 to 17 ticks.
		this.lifetime = 11 + random.nextInt(7);
		this.tint = 0.8F + random.nextFloat() * 0.4F;
		// This scales COOL_TICKS, so full cooling takes 4.5 to just under 8.1 ticks.
		this.coolRate = 0.75F + random.nextFloat() * 0.6F;
		applyColor(1.0F);
		this.alpha = 1.0F;
	}

	private void applyColor(float lit) {
		rCol = Mth.lerp(lit, COOL_R, LIT_R) * tint;
		gCol = Mth.lerp(lit, COOL_G, LIT_G) * tint;
		bCol = Mth.lerp(lit, COOL_B, LIT_B) * tint;
	}

	@Override
	public @NotNull ParticleRenderType getRenderType() {
		return ParticleRenderType.PARTICLE_SHEET_OPAQUE;
	}

	@Override
	protected int getLightColor(float partialTick) {
		// This packed value is maximum block and sky light, so the puff ignores world lighting.
		return 0xF000F0;
	}

	@Override
	public void tick() {
		this.xo = this.x;
		this.yo = this.y;
		this.zo = this.z;
		// The age is compared before it is incremented.
		if (this.age++ >= this.lifetime) {
			this.remove();
			return;
		}
		this.move(this.xd, this.yd, this.zd);
		float cool = Math.min(1.0F, this.age / (COOL_TICKS * coolRate));
		// The curve cool*(2-cool) eases out: cool 0.5 gives 0.75, leaving lit 0.25, so most
		// darkening happens early.
		applyColor(1.0F - cool * (2.0F - cool));
		float lifeRatio = (float) this.age / this.lifetime;
		float sizeFactor;
		// At age 1 the factor is 0.45+0.55*0.5 = 0.725, and at age 2 it is 1.0.
		if (this.age <= GROW_IN_TICKS)
			sizeFactor = GROW_IN_FROM + (1.0F - GROW_IN_FROM) * (this.age / (float) GROW_IN_TICKS);
		else if (lifeRatio > SHRINK_FROM) {
			// With lifetime 15 and age 13, the ratio is 0.867 and u is 0.556, so the factor is
			// 1-0.556*0.7 ≈ 0.61.
			float u = (lifeRatio - SHRINK_FROM) / (1.0F - SHRINK_FROM);
			sizeFactor = 1.0F - u * (1.0F - SHRINK_TO);
		} else
			sizeFactor = 1.0F;
		// The expansion compounds per tick: 1.004^17 ≈ 1.07.
		this.quadSize = baseSize * (float) Math.pow(EXPAND_PER_TICK, this.age) * sizeFactor;
		this.yd += 0.0004;
	}

	@OnlyIn(Dist.CLIENT)
	public static class Provider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public Provider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double vx, double vy, double vz) {
			StormCloudParticle particle = new StormCloudParticle(level, x, y, z, vx, vy, vz);
			// A random frame is chosen from the sprite set.
			particle.pickSprite(this.spriteSet);
			return particle;
		}
	}
}
