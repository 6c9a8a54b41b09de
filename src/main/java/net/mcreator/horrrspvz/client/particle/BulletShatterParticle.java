package net.mcreator.horrrspvz.client.particle;

import com.mojang.logging.LogUtils;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.horrrspvz.particle.BulletShatterParticleOptions;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

/**
 * One shard of a {@link net.mcreator.horrrspvz.particle.BulletShatterParticleOptions bullet
 * shatter} burst: a small textured square showing a random piece of its bullet's sprite, falling
 * under gravity. The sprite is looked up in the particle atlas ({@link TextureAtlas#LOCATION_PARTICLES}).
 */
@OnlyIn(Dist.CLIENT)
public class BulletShatterParticle extends TextureSheetParticle {
	private static final Logger LOGGER = LogUtils.getLogger();

	private static final float SPLIT = 4;
	private static final float GRAVITY = 1;
	private static final float QUAD_DIVISOR = 2;
	private static final int LIFETIME_MIN = 4;
	private static final int LIFETIME_EXTRA = 4;

	/** Textures already reported missing, so a missing sprite warns once, not per burst. */
	private static final Set<ResourceLocation> WARNED = ConcurrentHashMap.newKeySet();

	/** Offset of this shard's piece within the sprite, in units of 1/{@link #SPLIT}, chosen once in the constructor. */
	private final float uOffset;
	private final float vOffset;

	protected BulletShatterParticle(ClientLevel level, double x, double y, double z, double vx, double vy, double vz, TextureAtlasSprite sprite) {
		super(level, x, y, z, 0, 0, 0);
		setSprite(sprite);
		this.gravity = GRAVITY;
		this.quadSize /= QUAD_DIVISOR;
		this.lifetime = LIFETIME_MIN + random.nextInt(LIFETIME_EXTRA + 1);
		this.uOffset = random.nextFloat() * (SPLIT - 1);
		this.vOffset = random.nextFloat() * (SPLIT - 1);
	}

	/** This shard's piece of its bullet, as a one-quarter-wide window of the sprite (mirrored horizontally). */
	@Override
	protected float getU0() {
		return this.sprite.getU((uOffset + 1) / SPLIT);
	}

	@Override
	protected float getU1() {
		return this.sprite.getU(uOffset / SPLIT);
	}

	@Override
	protected float getV0() {
		return this.sprite.getV(vOffset / SPLIT);
	}

	@Override
	protected float getV1() {
		return this.sprite.getV((vOffset + 1) / SPLIT);
	}

	@Override
	public @NotNull ParticleRenderType getRenderType() {
		return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
	}

	/**
	 * The sprite for {@code texture} from the particle atlas, or null if the atlas did not stitch it
	 * ({@code getSprite} falls back to the missing sprite, so its name is compared).
	 */
	@Nullable
	public static TextureAtlasSprite spriteFor(ResourceLocation texture) {
		AbstractTexture found = Minecraft.getInstance().getTextureManager().getTexture(TextureAtlas.LOCATION_PARTICLES, null);
		if (found instanceof TextureAtlas atlas) {
			TextureAtlasSprite sprite = atlas.getSprite(texture);
			if (!sprite.contents().name().equals(texture)) {
				if (WARNED.add(texture))
					LOGGER.warn("[horrrs_pvz] bullet shatter sprite not in particle atlas: {} (did tools/make_bullet_shatter_textures.py get run?)", texture);
				return null;
			}
			return sprite;
		}
		return null;
	}

	public static ParticleProvider<BulletShatterParticleOptions> provider() {
		return (type, level, x, y, z, vx, vy, vz) -> {
			TextureAtlasSprite sprite = spriteFor(type.getTexture());
			return sprite == null ? null : new BulletShatterParticle(level, x, y, z, vx, vy, vz, sprite);
		};
	}
}
