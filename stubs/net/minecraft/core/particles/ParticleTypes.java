// Stand-in for Minecraft's ParticleTypes: the vanilla particles the mod sends, registered under minecraft:<name>.
package net.minecraft.core.particles;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
	public static final ParticleType<DustParticleOptions> DUST = register("dust", new ParticleType<DustParticleOptions>(false) {
		public MapCodec<DustParticleOptions> codec() {
			return DustParticleOptions.CODEC;
		}

		public StreamCodec<? super RegistryFriendlyByteBuf, DustParticleOptions> streamCodec() {
			return DustParticleOptions.STREAM_CODEC;
		}
	});
	public static final SimpleParticleType LARGE_SMOKE = register("large_smoke", new SimpleParticleType(false));
	public static final SimpleParticleType ELECTRIC_SPARK = register("electric_spark", new SimpleParticleType(true));

	private static <T extends ParticleType<?>> T register(String name, T type) {
		BuiltInRegistries.PARTICLE_TYPE.register(ResourceLocation.withDefaultNamespace(name), type);
		return type;
	}
}
