package net.mcreator.horrrspvz.events;

import java.lang.reflect.Method;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * In-world selfcheck that bullet entities survive {@code saveWithoutId}.
 *
 * <p>Every {@code horrrs_pvz:*_bullet} entity type is probed twice: once as a
 * bare {@code EntityType#create} and once as returned by its static
 * {@code shoot(Level, LivingEntity, RandomSource)}. Before that, a positive
 * control confirms that {@code ItemStack.save()} on an empty stack throws here;
 * if it does not, the run is reported inconclusive rather than passed.</p>
 *
 * <p>Only runs when the {@code PVZ_DEBUG_BULLET_NBT} environment variable is set,
 * because it spawns throwaway entities.</p>
 */
@EventBusSubscriber(modid = "horrrs_pvz")
public final class BulletNbtDebugCheck {
	private static final Logger LOGGER = LoggerFactory.getLogger("horrrs_pvz/bullet-nbt-debug");
	/**
	 * Only presence is checked, not the value, and it is read once when the class loads.
	 */
	private static final boolean ENABLED = System.getenv("PVZ_DEBUG_BULLET_NBT") != null;

	private static final String NAMESPACE = "horrrs_pvz";
	private static final String PATH_SUFFIX = "_bullet";

	//   the number of bullet types the scan is expected to find
	private static final int EXPECTED_TYPES = 23;

	private BulletNbtDebugCheck() {
	}

	@SubscribeEvent
	public static void onServerStarted(ServerStartedEvent event) {
		if (!ENABLED) {
			return;
		}
		LOGGER.info("bullet-nbt selfcheck starting (PVZ_DEBUG_BULLET_NBT is set)");
		try {
			ServerLevel level = event.getServer().overworld();
			// Four blocks higher than the knockback check's base, so both checks can run in the
			// same startup without sharing positions.
			BlockPos base = level.getSharedSpawnPos().above(44);
			level.getChunk(base);

			//   if an empty stack does not throw on this setup, "never threw" below
			//   would prove nothing
			if (!positiveControl(level)) {
				LOGGER.warn("bullet-nbt selfcheck INCONCLUSIVE: empty ItemStack.save() did NOT throw on this setup, "
						+ "so 'no failure' below would prove nothing");
				return;
			}

			Zombie shooter = spawnShooter(level, base);
			if (shooter == null) {
				LOGGER.warn("bullet-nbt selfcheck INCONCLUSIVE: could not create the shooter");
				return;
			}
			int types = 0;
			int probed = 0;
			int failed = 0;
			for (EntityType<?> type : BuiltInRegistries.ENTITY_TYPE) {
				ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(type);
				// Only ids in this namespace whose path ends in "_bullet" are scanned. Other
				// entity types are skipped without being counted.
				if (id == null || !NAMESPACE.equals(id.getNamespace()) || !id.getPath().endsWith(PATH_SUFFIX)) {
					continue;
				}
				types++;

				//   plain probe: a bare create() with no motion at all
				Entity plain = type.create(level);
				if (plain != null) {
					// Positioned but never added to the level; saveWithoutId only needs an
					// instance.
					plain.moveTo(base.getX() + 0.5, base.getY(), base.getZ() + 0.5, 0.0F, 0.0F);
					probed++;
					failed += check(id, "ctor", plain);
					plain.discard();
				} else {
					LOGGER.warn("bullet-nbt selfcheck: EntityType#create returned null for {}", id);
					failed++;
					// Without an instance there is no class to look up shoot() on. The type counts
					// as one failure and its shot probe is skipped.
					continue;
				}

				//   shot probe: the static shoot() is looked up reflectively on the
				//   entity's base class; a failed lookup counts as a failure
				try {
					// getMethod also finds public static methods inherited from a superclass, so
					// shoot() may be declared on a shared base class.
					Method shoot = plain.getClass()
							.getMethod("shoot", Level.class, LivingEntity.class, RandomSource.class);
					// A null receiver is how a static method is invoked reflectively.
					Object fired = shoot.invoke(null, level, shooter, level.random);
					if (fired instanceof Entity bullet) {
						probed++;
						failed += check(id, "shoot", bullet);
						bullet.discard();
					} else {
						// A null or non-entity result is logged but counted neither as probed nor
						// as failed.
						LOGGER.warn("bullet-nbt selfcheck: shoot() returned {} for {}", fired, id);
					}
				} catch (ReflectiveOperationException error) {
					// A missing or inaccessible method, or an exception thrown inside shoot()
					// itself, ends here as one failure.
					failed++;
					LOGGER.warn("bullet-nbt selfcheck FAILED: entity={} phase=shoot-lookup error={}: {}",
							id, error.getClass().getName(), error.getMessage());
				}
			}
			shooter.discard();
			LOGGER.info("bullet-nbt selfcheck done: types={} probed={} failed={}", types, probed, failed);

			// This is checked before the failure count, so zero probes can never be read as a
			// pass.
			if (types == 0 || probed == 0) {
				//   nothing probed is not a pass
				LOGGER.warn("bullet-nbt selfcheck INCONCLUSIVE: nothing was probed -- this is NOT a pass");
			} else if (failed == 0) {
				LOGGER.info("bullet-nbt selfcheck PASS: all {} probes survived saveWithoutId", probed);
			} else {
				LOGGER.warn("bullet-nbt selfcheck FAIL: {} of {} probes threw", failed, probed);
			}

			// Only a warning; it does not change the verdict logged above.
			if (types != EXPECTED_TYPES) {
				LOGGER.warn("bullet-nbt selfcheck: found {} bullet types, expected {} -- scan window changed?",
						types, EXPECTED_TYPES);
			}
		} catch (Exception error) {
			LOGGER.warn("bullet-nbt selfcheck failed: {}: {}", error.getClass().getSimpleName(), error.getMessage());
		}
	}

	/**
	 * The control: confirms that saving an empty {@link ItemStack} throws, so the
	 * probes below are able to fail at all.
	 */
	private static boolean positiveControl(ServerLevel level) {
		boolean threw = false;
		String detail = "none";
		try {
			// An AIR stack is empty. Only a RuntimeException counts as the control throwing.
			new ItemStack(Blocks.AIR).save(level.registryAccess());
		} catch (RuntimeException error) {
			threw = true;
			detail = error.getClass().getSimpleName() + ": " + error.getMessage();
		}
		LOGGER.info("bullet-nbt selfcheck positive control: empty ItemStack.save() threw = {} ({})", threw, detail);
		return threw;
	}

	private static Zombie spawnShooter(ServerLevel level, BlockPos base) {
		Zombie shooter = EntityType.ZOMBIE.create(level);
		if (shooter == null) {
			return null;
		}
		shooter.moveTo(base.getX() + 0.5, base.getY(), base.getZ() + 0.5, 0.0F, 0.0F);
		// The shooter is added to the level so shoot() sees a live owner. Disabling its AI and
		// making it invulnerable keep it unchanged for every type in the loop.
		shooter.setNoAi(true);
		shooter.setInvulnerable(true);
		shooter.setSilent(true);
		level.addFreshEntity(shooter);
		return shooter;
	}

	private static int check(ResourceLocation id, String phase, Entity bullet) {
		CompoundTag tag = new CompoundTag();
		try {
			// Only the throw matters; the written tag is thrown away.
			bullet.saveWithoutId(tag);
			return 0;
		} catch (RuntimeException error) {
			LOGGER.warn("bullet-nbt selfcheck FAILED: entity={} phase={} error={}: {}",
					id, phase, error.getClass().getName(), error.getMessage());
			return 1;
		}
	}
}
