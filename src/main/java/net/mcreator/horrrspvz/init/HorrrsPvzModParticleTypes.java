/*
 * Registers seven particle types: six simple ones that carry no data, and bullet_shatter, which
 * carries BulletShatterParticleOptions. The boolean passed to each constructor is the
 * override-limiter flag. The client-side factories that draw these types are bound by
 * HorrrsPvzModParticles.
 */
package net.mcreator.horrrspvz.init;

import com.mojang.serialization.MapCodec;

import net.mcreator.horrrspvz.particle.BulletShatterParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class HorrrsPvzModParticleTypes {
	public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(BuiltInRegistries.PARTICLE_TYPE, "horrrs_pvz");
	/**
	 * false keeps the normal limits, so these bubbles are skipped beyond about 32 blocks from the
	 * camera and thinned by the player's particle setting. true, on the types below, makes them
	 * spawn regardless of those limits.
	 */
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> SHROOM_BUBBLE = REGISTRY.register("shroom_bubble", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> TOXIC_SPORE_BUBBLE = REGISTRY.register("toxic_spore_bubble", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> FIRE = REGISTRY.register("fire", () -> new SimpleParticleType(true));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> GNAW = REGISTRY.register("gnaw", () -> new SimpleParticleType(true));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> ICE = REGISTRY.register("ice", () -> new SimpleParticleType(true));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> STORM_CLOUD = REGISTRY.register("storm_cloud", () -> new SimpleParticleType(true));
	/**
	 * An anonymous ParticleType subclass is used because a type with options must supply two
	 * codecs: codec() for commands and data, and streamCodec() for sending the options from server
	 * to client.
	 */
	public static final DeferredHolder<ParticleType<?>, ParticleType<BulletShatterParticleOptions>> BULLET_SHATTER = REGISTRY.register("bullet_shatter",
			() -> new ParticleType<BulletShatterParticleOptions>(true) {
				@Override
				public MapCodec<BulletShatterParticleOptions> codec() {
					return BulletShatterParticleOptions.CODEC;
				}

				@Override
				public StreamCodec<? super RegistryFriendlyByteBuf, BulletShatterParticleOptions> streamCodec() {
					return BulletShatterParticleOptions.STREAM_CODEC;
				}
			});
}
