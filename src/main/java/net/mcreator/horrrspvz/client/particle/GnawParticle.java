/*
 * A client-only bite-mark particle that plays its sprite frames over a fixed lifetime. The
 * provider creates one per spawn.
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

// A bite mark on a chomped target: held in place while its frames play.
@OnlyIn(Dist.CLIENT)
public class GnawParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;

	public static ParticleProvider<SimpleParticleType> provider(SpriteSet spriteSet) {
		return (type, level, x, y, z, vx, vy, vz) -> new GnawParticle(level, x, y, z, vx, vy, vz, spriteSet);
	}

	protected GnawParticle(ClientLevel level, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(level, x, y, z);
		this.spriteSet = spriteSet;
		// A fixed 10-tick life, so every bite plays its frames at the same pace.
		this.lifetime = 10;
		// Five times the default quad size.
		this.quadSize *= 5.0F;
		// With physics off it skips block collision. It moves only by the given velocity, which
		// the base tick still slows by friction each tick.
		this.hasPhysics = false;
		this.xd = vx;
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
		// The sprite is picked again after aging, so the frames advance tick by tick.
		setSpriteFromAge(spriteSet);
	}
}
