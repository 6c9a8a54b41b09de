package net.mcreator.horrrspvz.procedures;

import java.util.Comparator;

import net.mcreator.horrrspvz.init.HorrrsPvzModParticleTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Burns an eight-pointed star of ground segments centered on a blast point.
 */
public class HellfireCrossProcedure {
	public static final int ARMS = 4;
	public static final int SEGMENTS_PER_ARM = 17;
	public static final double REACH = 8.0;
	public static final double SEGMENT_BOX_INFLATE = 0.5;
	public static final double GROUND_LIFT = 0.6;
	public static final float IGNITE_SECONDS = 10f;

	public HellfireCrossProcedure() {
	}

	/**
	 * A null world or a splash of zero or less does nothing. splash is the damage dealt per hit.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity causingEntity, Vec3 dir, float splash) {
		if (world == null || splash <= 0f)
			return;

		double dirX = dir == null ? 0.0 : dir.x;
		double dirZ = dir == null ? 0.0 : dir.z;
		// Only the horizontal part of dir orients the cross. The y component is dropped before
		// normalizing.
		double len = Math.sqrt(dirX * dirX + dirZ * dirZ);
		if (len < 1.0e-6) {
			// No horizontal direction to orient the cross around; use +X instead.
			dirX = 1.0;
			dirZ = 0.0;
		} else {
			dirX /= len;
			dirZ /= len;
		}

		// The travel axis and its rotations by 45, 90 and 135 degrees.
		final double SQRT_HALF = 1.0 / Math.sqrt(2.0);
		// Four full lines through the center give eight rays. Each offset is a unit vector, so
		// segments are one block apart.
		double[] offX = {dirX, (dirX - dirZ) * SQRT_HALF, -dirZ, -(dirX + dirZ) * SQRT_HALF};
		double[] offZ = {dirZ, (dirX + dirZ) * SQRT_HALF, dirX, (dirX - dirZ) * SQRT_HALF};

		for (int arm = 0; arm < ARMS; arm++) {
			for (int i = 0; i < SEGMENTS_PER_ARM; i++) {
				// Segment index i maps to offset i-8: the eight segments on each side of the
				// center, i=8 being the blast point itself.
				double t = i - (SEGMENTS_PER_ARM - 1) / 2.0;
				double segX = x + offX[arm] * t;
				double segZ = z + offZ[arm] * t;
				// Segments follow the terrain, so the cross hugs slopes and steps.
				double segY = groundY(world, segX, y, segZ);
				Vec3 _center = new Vec3(segX, segY, segZ);
				// Boxes are 1 block wide and 1 block apart, so neighbors touch. The center box is
				// sampled once per arm, so an entity at the blast point is hurt up to four times
				// per call.
				for (Entity entityiterator : world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(SEGMENT_BOX_INFLATE), e -> true).stream()
						.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center))).toList()) {
					// Plants are spared; everything else is burned and set on fire.
					if (!entityiterator.getPersistentData().getBoolean("plant")) {
						entityiterator.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.IN_FIRE), causingEntity), splash);
						// 10 seconds of fire.
						entityiterator.igniteForSeconds(IGNITE_SECONDS);
					}
				}
				if (world instanceof ServerLevel _level)
					_level.sendParticles(HorrrsPvzModParticleTypes.FIRE.get(), segX, segY, segZ, 1, 0, 0, 0, 0);
			}
		}
	}

	/** The motion-blocking surface at the given column, lifted by {@link #GROUND_LIFT}. */
	private static double groundY(LevelAccessor world, double x, double y, double z) {
		if (world instanceof Level level) {
			// The heightmap uses only the column, so y does not matter here. Non-Level accessors
			// fall back to the blast y.
			int surface = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BlockPos.containing(x, y, z)).getY();
			return surface + GROUND_LIFT;
		}
		return y + GROUND_LIFT;
	}
}
