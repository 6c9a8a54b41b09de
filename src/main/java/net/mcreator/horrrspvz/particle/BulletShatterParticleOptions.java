/*
 * Describes a bullet-shatter particle by one texture location and nothing else. CODEC stores it as
 * a map with a single "texture" field, and STREAM_CODEC writes the same value for network sync;
 * both rebuild the options through the constructor. getType returns the registered BULLET_SHATTER
 * type, which links these options to their particle.
 */
package net.mcreator.horrrspvz.particle;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.mcreator.horrrspvz.init.HorrrsPvzModParticleTypes;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

public class BulletShatterParticleOptions implements ParticleOptions {
	public static final MapCodec<BulletShatterParticleOptions> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(ResourceLocation.CODEC.fieldOf("texture").forGetter(options -> options.texture))
			.apply(instance, BulletShatterParticleOptions::new));
	/**
	 * Must encode the same fields as CODEC, so a new field has to be added to both codecs and the
	 * constructor.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, BulletShatterParticleOptions> STREAM_CODEC = StreamCodec.composite(
			ResourceLocation.STREAM_CODEC,
			options -> options.texture,
			BulletShatterParticleOptions::new
	);
	private final ResourceLocation texture;

	public BulletShatterParticleOptions(ResourceLocation texture) {
		this.texture = texture;
	}

	@Override
	public ParticleType<BulletShatterParticleOptions> getType() {
		return HorrrsPvzModParticleTypes.BULLET_SHATTER.get();
	}

	public ResourceLocation getTexture() {
		return texture;
	}
}
