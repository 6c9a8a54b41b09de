package net.mcreator.horrrspvz.procedures;

import net.mcreator.horrrspvz.entity.AbstractPvzPlant;
import net.mcreator.horrrspvz.utils.PlantTargeting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;

/**
 * The blast of every bomb plant. Once lit, the fuse counts {@code attacktime} up to {@link #FUSE}; the blast
 * hurts what plants may damage within the bomb's blast radius by its attack damage, and the bomb is spent
 * unless Double Blast restarts it for one more blast.
 */
public class CherryBombAttackProcedure {
	public static final int FUSE = 20;

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity instanceof AbstractPvzPlant bomb)
			fuse(world, x, y, z, bomb, true, "cherrybomb");
	}

	// One tick of the fuse; lit once, it burns on (the cherry bomb's is lit from the start).
	public static void fuse(LevelAccessor world, double x, double y, double z, AbstractPvzPlant bomb, boolean lit, String sound) {
		if (world.isClientSide())
			return;
		if (lit)
			bomb.getPersistentData().putBoolean("canattack", true);
		if (!bomb.getPersistentData().getBoolean("canattack"))
			return;
		bomb.getPersistentData().putDouble("attacktime", bomb.getPersistentData().getDouble("attacktime") + 1);
		if (bomb.getPersistentData().getDouble("attacktime") >= FUSE)
			blast(world, x, y, z, bomb, sound);
	}

	public static void blast(LevelAccessor world, double x, double y, double z, AbstractPvzPlant bomb, String sound) {
		DamageSource source = new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.EXPLOSION), bomb);
		float damage = (float) bomb.getAttributeValue(Attributes.ATTACK_DAMAGE);
		for (LivingEntity target : world.getEntitiesOfClass(LivingEntity.class, new AABB(x, y, z, x, y, z).inflate(bomb.blastRadius()), PlantTargeting::canDamage)) {
			DoubleBlastProcedure.openUpForSecondBlast(bomb, target);
			target.hurt(source, damage);
		}
		if (world instanceof ServerLevel level) {
			level.sendParticles(ParticleTypes.LARGE_SMOKE, x, y + 0.5, z, 20, 0.5, 0.5, 0.5, 0.05);
			level.playSound(null, x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("horrrs_pvz:" + sound)), SoundSource.NEUTRAL, 1,
					DoubleBlastProcedure.isSecondBlast(bomb) ? DoubleBlastProcedure.SECOND_BLAST_PITCH : 1);
		}
		if (DoubleBlastProcedure.rollsAgain(bomb)) {
			DoubleBlastProcedure.arm(bomb);
			bomb.getPersistentData().putDouble("attacktime", DoubleBlastProcedure.SECOND_BLAST_RESTART);
		} else {
			bomb.discard();
		}
	}
}
