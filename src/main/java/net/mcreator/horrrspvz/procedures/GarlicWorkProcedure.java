package net.mcreator.horrrspvz.procedures;

import java.util.Comparator;

import net.mcreator.horrrspvz.entity.AbstractPvzPlant;
import net.mcreator.horrrspvz.utils.GarlicRepel;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Taunts nearby enemies onto the garlic: every enemy mob in range that can see the plant and
 * is not already repelled gets the plant as its target.
 */
public class GarlicWorkProcedure {

	/**
	 * Fallback radius, used when the calling entity isn't an {@link AbstractPvzPlant}; plants
	 * use {@link AbstractPvzPlant#tauntRadius()} instead.
	 */
	private static final double RADIUS = 2.5;
	private static final TagKey<EntityType<?>> GUARD = TagKey.create(Registries.ENTITY_TYPE,
			ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "guard"));

	private GarlicWorkProcedure() {
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (!(entity instanceof LivingEntity plant))
			return;
		if (world.isClientSide())
			return;

		Vec3 _center = new Vec3(x, y, z);
		double radius = (plant instanceof AbstractPvzPlant pvz) ? pvz.tauntRadius() : RADIUS;
		for (Entity entityiterator : world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(radius), e -> true).stream()
				.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center))).toList()) {
			if (entityiterator instanceof Mob _newTarg && GarlicRepel.isEnemy(_newTarg) && _newTarg.hasLineOfSight(plant) && !GarlicRepel.isActive(_newTarg)) {
				// Mobs currently targeting a guard-tagged entity are left alone.
				LivingEntity current = _newTarg.getTarget();
				if (current != null && current.getType().is(GUARD))
					continue;
				_newTarg.setTarget(plant);
			}
		}
	}
}
