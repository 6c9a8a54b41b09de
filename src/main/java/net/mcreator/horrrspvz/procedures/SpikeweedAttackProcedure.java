/*
 * Runs a repeating attack cycle kept in the entity's persistent data. Having a target arms it;
 * each call then advances "attacktime", the first call of a cycle plays the attack animation and
 * damages nearby entities, and the twentieth call disarms and resets the counter, so one hit lands
 * per twenty calls.
 */
package net.mcreator.horrrspvz.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.horrrspvz.entity.SpikeweedEntity;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class SpikeweedAttackProcedure {
	/**
	 * Resolved against the world's damage type registry at each hit, and that lookup throws if the
	 * key is missing.
	 */
	private static final ResourceKey<DamageType> SPIKE_DAMAGE_TYPE = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.parse("horrrs_pvz:spike"));

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double AttackDamage = 0;
		// This only arms the cycle, so losing the target mid-cycle still lets it run to 20.
		if ((entity instanceof Mob _ent ? _ent.getTarget() : null) != null) {
			entity.getPersistentData().putBoolean("canattack", true);
		}
		if (entity.getPersistentData().getBoolean("canattack")) {
			entity.getPersistentData().putDouble("attacktime", (entity.getPersistentData().getDouble("attacktime") + 1));
			if (entity.getPersistentData().getDouble("attacktime") == 1) {
				if (entity instanceof SpikeweedEntity) {
					((SpikeweedEntity) entity).setAnimation("animation.spikeweed.attack");
				}
				AttackDamage = ((LivingEntity) entity).getAttribute(Attributes.ATTACK_DAMAGE).getValue();
				if (!world.isClientSide()) {
					{
						final Vec3 _center = new Vec3(x, y, z);
						// Inflating a zero-size box by 0.75 gives a 1.5-block cube around the
						// point; results are sorted nearest first.
						List<Entity> _entfound = world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(0.75), e -> true).stream()
								.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center))).toList();
						for (Entity entityiterator : _entfound) {
							// Entities flagged "plant" are never damaged.
							if (!entityiterator.getPersistentData().getBoolean("plant")) {
								entityiterator.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(SPIKE_DAMAGE_TYPE)), (float) AttackDamage);
							}
						}
					}
				}
			}
			// Resetting to 0 makes the next armed call count 1 and strike again.
			if (entity.getPersistentData().getDouble("attacktime") == 20) {
				entity.getPersistentData().putBoolean("canattack", false);
				entity.getPersistentData().putDouble("attacktime", 0);
			}
		}
	}
}
