/*
 * A client-only particle whose sprite frame follows its age. The static provider builds one
 * particle per spawn from a shared sprite set.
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

// A flame of the snapdragon's breath and the hellfire cross: full-bright, rising a little.
@OnlyIn(Dist.CLIENT)
public class FireParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;

	public static ParticleProvider<SimpleParticleType> provider(SpriteSet spriteSet) {
		return (type, level, x, y, z, vx, vy, vz) -> new FireParticle(level, x, y, z, vx, vy, vz, spriteSet);
	}

	protected FireParticle(ClientLevel level, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(level, x, y, z);
		this.spriteSet = spriteSet;
		// The lifetime is 10 to 13 ticks, because nextInt(4) gives 0 to 3.
		this.lifetime = 10 + random.nextInt(4);
		// Three times the default quad size.
		this.quadSize *= 3.0F;
		this.xd = vx;
		// Adds 0.02 upward to the spawn velocity, so a spawn with vy 0 still drifts up.
		this.yd = vy + 0.02;
		this.zd = vz;
		// Setting the sprite here gives a correct first frame before the first tick.
		setSpriteFromAge(spriteSet);
	}

	@Override
	protected int getLightColor(float partialTick) {
		// Packed light 0xF000F0 is full block light and full sky light, so the flame stays bright
		// in the dark.
		return 0xF000F0;
	}

	@Override
	public @NotNull ParticleRenderType getRenderType() {
		return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
	}

	@Override
	public void tick() {
		super.tick();
		// The sprite is picked again after each aging step, so the frames advance across the whole
		// lifetime.
		setSpriteFromAge(spriteSet);
	}
}
