/*
 * Updates a mechanical nut wall on each call. It first picks a whole or cracked texture from its
 * health ratio and puffs smoke when it is badly hurt. It then scans the area around the given
 * point and makes hostile mobs that can see the wall target it. Mobs are handled nearest first,
 * and a mob keeps its current target only when that target is tagged as a guard.
 */
package net.mcreator.horrrspvz.procedures;

import java.util.Comparator;

import net.mcreator.horrrspvz.entity.AbstractPvzPlant;
import net.mcreator.horrrspvz.entity.MechanicalNutWallEntity;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class MechanicalNutWallWorkProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Whole texture at two thirds of max health or more: with max health 300, health 200 is at
		// least 198, so it stays whole.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.getHealth() : -1) >= 0.66 * (entity instanceof LivingEntity _livEnt ? _livEnt.getMaxHealth() : -1) && entity instanceof MechanicalNutWallEntity _datEntSetS)
			_datEntSetS.setTexture("mechanicalnutwall");
		// Below the two-thirds line the cracked texture is used: with max 300, health 190 is under
		// 198. Exactly one of the two texture branches runs per call.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.getHealth() : -1) < 0.66 * (entity instanceof LivingEntity _livEnt ? _livEnt.getMaxHealth() : -1) && entity instanceof MechanicalNutWallEntity _datEntSetS)
			_datEntSetS.setTexture("mechanicalnutwallbreak");
		// Below one third (under 99 of 300), one large smoke particle is sent at mid-height on
		// each call, and only when the world is a server level.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.getHealth() : -1) < 0.33 * (entity instanceof LivingEntity _livEnt ? _livEnt.getMaxHealth() : -1)) {
			if (world instanceof ServerLevel _level)
				_level.sendParticles(ParticleTypes.LARGE_SMOKE, x, y + entity.getBbHeight() * 0.5, z, 1, 0.1, 0.1, 0.1, 0);
		}
		{
			// Draw nearby hostile mobs that can see this plant onto it
			Vec3 _center = new Vec3(x, y, z);
			// Plants supply their own taunt radius; any other entity falls back to 2.5 blocks.
			double _radius = entity instanceof AbstractPvzPlant _ap ? _ap.tauntRadius() : 2.5;
			// The box is a cube reaching the radius out from the point on each axis. Every entity
			// in it is listed, then sorted by squared distance so the nearest ones are handled
			// first.
			for (Entity entityiterator : world.getEntitiesOfClass(Entity.class,
					new AABB(_center, _center).inflate(_radius), e -> true).stream().sorted(Comparator.comparingDouble(_ent -> _ent.distanceToSqr(_center))).toList()) {
				// Only entities in the plant_enemy type tag, or of the Monster class, are drawn
				// in.
				if ((entityiterator.getType().is(TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("horrrs_pvz:plant_enemy"))) || entityiterator instanceof Monster)) {
					if (entityiterator instanceof LivingEntity _entity) {
						// A living candidate that cannot see this wall is skipped.
						if (entity == null || !_entity.hasLineOfSight(entity))
							continue;
					}
					if ((entityiterator instanceof Mob _mobT ? _mobT.getTarget() : null) != null) {
						// A mob already chasing something is pulled over unless its target's type
						// is in the guard tag.
						if (!(entityiterator instanceof Mob _mobT ? _mobT.getTarget() : null).getType().is(TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("horrrs_pvz:guard"))) && entityiterator instanceof Mob _entity && entity instanceof LivingEntity _ent)
							_entity.setTarget(_ent);
					}
					// Mobs with no target at all are given this wall; a mob retargeted just above
					// already has one and is not set twice.
					if ((entityiterator instanceof Mob _mobT ? _mobT.getTarget() : null) == null) {
						if (entityiterator instanceof Mob _entity && entity instanceof LivingEntity _ent)
							_entity.setTarget(_ent);
					}
				}
			}
		}
	}
}
