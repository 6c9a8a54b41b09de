/*
 * A client-only frost particle with animated sprite frames and light gravity. The provider creates
 * one per spawn.
 */
package net.mcreator.horrrspvz.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

// A frost puff of the cold snapdragon's breath: sinking a little.
@OnlyIn(Dist.CLIENT)
public class IceParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;

	public static ParticleProvider<SimpleParticleType> provider(SpriteSet spriteSet) {
		return (type, level, x, y, z, vx, vy, vz) -> new IceParticle(level, x, y, z, vx, vy, vz, spriteSet);
	}

	protected IceParticle(ClientLevel level, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(level, x, y, z);
		this.spriteSet = spriteSet;
		// The lifetime is 10 to 13 ticks, because nextInt(4) gives 0 to 3.
		this.lifetime = 10 + random.nextInt(4);
		this.quadSize *= 3.0F;
		// The base tick subtracts 0.04 × 0.05 = 0.002 from vertical speed each tick, which makes
		// the slow sink.
		this.gravity = 0.05F;
		this.xd = vx;
		// Unlike the fire particle, no upward offset is added to the spawn velocity.
		this.yd = vy;
		this.zd = vz;
		setSpriteFromAge(spriteSet);
	}

	@Override
	public @NotNull ParticleRenderType getRenderType() {
		return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
	}

	@Override
	public void tick() {
		super.tick();
		// The sprite is picked again after aging, so the frames advance over the lifetime.
		setSpriteFromAge(spriteSet);
	}
}
