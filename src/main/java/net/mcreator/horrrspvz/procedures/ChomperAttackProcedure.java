/*
 * Drives a biting attack and a swallow-and-digest cycle for a mob. Its state lives in the entity's
 * persistent data, so it carries over between calls: a counter "attacktime" and the flags
 * "canattack" and "soundPlay". While "canattack" is set, each call adds one to the counter, and
 * fixed counter values trigger animations, the bite, sounds and resets. Rotten flesh in the head
 * slot selects the timeline: without it, a 35-step bite cycle; with it, a 320-step eating cycle
 * that ends with SunGorgeDropProcedure and an emptied head slot. All timings count calls, so their
 * real length depends on how often the caller invokes execute.
 */
package net.mcreator.horrrspvz.procedures;

import net.mcreator.horrrspvz.entity.ChomperEntity;
import net.mcreator.horrrspvz.init.HorrrsPvzModParticleTypes;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public class ChomperAttackProcedure {
	/**
	 * x, y and z are used as the sound position, and y also sets the aim height. The target is
	 * read from the mob again each time it is needed rather than held in a local.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Any current target arms the cycle, and the flag stays set after the target is lost until
		// one of the resets below clears it.
		if (!((entity instanceof Mob _mobEnt ? _mobEnt.getTarget() : null) == null)) {
			entity.getPersistentData().putBoolean("canattack", true);
		}
		if (entity.getPersistentData().getBoolean("canattack")) {
			// The counter is a double but only grows by exactly 1, so each == check below matches
			// one whole step; after 14 armed calls it equals 14.
			entity.getPersistentData().putDouble("attacktime", (entity.getPersistentData().getDouble("attacktime") + 1));
		}
		// Bite timeline, skipped while rotten flesh sits in the head slot.
		if (!((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY).getItem() == Items.ROTTEN_FLESH)) {
			if (entity.getPersistentData().getDouble("attacktime") == 5 && entity instanceof ChomperEntity animatable)
				animatable.setAnimation("attack");
			// The bite lands only if a target exists at this exact step; if the target is lost
			// between steps 1 and 14, the cycle still runs to 35 but deals no damage.
			if (entity.getPersistentData().getDouble("attacktime") == 14 && !((entity instanceof Mob _mobEnt ? _mobEnt.getTarget() : null) == null)) {
				{
					// Aims at the target's X and Z but at this entity's own y plus 0.6, not at the
					// target's height.
					entity.lookAt(EntityAnchorArgument.Anchor.EYES,
							new Vec3((entity instanceof Mob _mobEnt ? _mobEnt.getTarget() : null).getX(), y + 0.6, (entity instanceof Mob _mobEnt ? _mobEnt.getTarget() : null).getZ()));
				}
				// Compares the target's base max health, ignoring modifiers and current health. A
				// target with base 20 (at most 48) takes consume damage of twice its max health,
				// 40; a target with base 60 takes generic damage equal to this entity's
				// ATTACK_DAMAGE value.
				if ((entity instanceof Mob _mobEnt ? _mobEnt.getTarget() : null).getAttribute(Attributes.MAX_HEALTH).getBaseValue() <= 48) {
					(entity instanceof Mob _mobEnt ? _mobEnt.getTarget() : null).hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE)
							.getHolderOrThrow(ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.parse("horrrs_pvz:consume"))), entity),
							(float) ((((Entity) (entity instanceof Mob _mobEnt ? _mobEnt.getTarget() : null)) instanceof LivingEntity _livEnt ? _livEnt.getMaxHealth() : -1) * 2));
					// Particles are spawned only through a ServerLevel: a single gnaw particle at
					// half the target's height.
					if (world instanceof ServerLevel _level)
						_level.sendParticles(HorrrsPvzModParticleTypes.GNAW.get(), (entity instanceof Mob _mobEnt ? _mobEnt.getTarget() : null).getX(),
								(entity instanceof Mob _mobEnt ? _mobEnt.getTarget() : null).getY()
										+ (entity instanceof Mob _mobEnt ? _mobEnt.getTarget() : null).getBbHeight() * 0.5,
								(entity instanceof Mob _mobEnt ? _mobEnt.getTarget() : null).getZ(), 1, 0, 0, 0, 0);
					{
						// On the server, a null player means every nearby client hears the chomp;
						// on a client it plays only locally.
						if (world instanceof Level _lvl) {
							if (!_lvl.isClientSide()) {
								_lvl.playSound(null, BlockPos.containing(x, y, z),
										BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("horrrs_pvz:chomp")), SoundSource.NEUTRAL, (float) 0.5, 1);
							} else {
								_lvl.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("horrrs_pvz:chomp")), SoundSource.NEUTRAL, (float) 0.5, 1,
										false);
							}
						}
					}
				} else {
					(entity instanceof Mob _mobEnt ? _mobEnt.getTarget() : null).hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE)
							.getHolderOrThrow(DamageTypes.GENERIC), entity), (float) ((LivingEntity) entity).getAttribute(Attributes.ATTACK_DAMAGE).getValue());
					// Same particle and sound as the consume case, so the two outcomes differ only
					// in damage type and amount.
					if (world instanceof ServerLevel _level)
						_level.sendParticles(HorrrsPvzModParticleTypes.GNAW.get(), (entity instanceof Mob _mobEnt ? _mobEnt.getTarget() : null).getX(),
								(entity instanceof Mob _mobEnt ? _mobEnt.getTarget() : null).getY()
										+ (entity instanceof Mob _mobEnt ? _mobEnt.getTarget() : null).getBbHeight() * 0.5,
								(entity instanceof Mob _mobEnt ? _mobEnt.getTarget() : null).getZ(), 1, 0, 0, 0, 0);
					{
						if (world instanceof Level _lvl) {
							if (!_lvl.isClientSide()) {
								_lvl.playSound(null, BlockPos.containing(x, y, z),
										BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("horrrs_pvz:chomp")), SoundSource.NEUTRAL, (float) 0.5, 1);
							} else {
								_lvl.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("horrrs_pvz:chomp")), SoundSource.NEUTRAL, (float) 0.5, 1,
										false);
							}
						}
					}
				}
			}
			// Ends the bite cycle. Clearing "canattack" stops the counter until a target re-arms
			// it on a later call, which can be the very next one.
			if (entity.getPersistentData().getDouble("attacktime") == 35) {
				entity.getPersistentData().putDouble("attacktime", 0);
				entity.getPersistentData().putBoolean("canattack", false);
			}
		}
		// Eating timeline. The reset at 35 sits in the other branch, so while the head holds
		// rotten flesh the counter climbs on to 320. It still advances only while "canattack" is
		// set.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY).getItem() == Items.ROTTEN_FLESH) {
			// Animation steps: start at 35, main loop at 85, finish at 235, each set once as the
			// counter passes that value.
			if (entity.getPersistentData().getDouble("attacktime") == 35 && entity instanceof ChomperEntity animatable)
				animatable.setAnimation("Eating-Start");
			if (entity.getPersistentData().getDouble("attacktime") == 85 && entity instanceof ChomperEntity animatable)
				animatable.setAnimation("Eating");
			if (entity.getPersistentData().getDouble("attacktime") == 235 && entity instanceof ChomperEntity animatable)
				animatable.setAnimation("Eating-Done");
			// "soundPlay" keeps the gulp to one play per cycle; it is cleared again at 320.
			if (entity.getPersistentData().getDouble("attacktime") == 290 && !entity.getPersistentData().getBoolean("soundPlay")) {
				entity.getPersistentData().putBoolean("soundPlay", true);
				{
					if (world instanceof Level _lvl) {
						if (!_lvl.isClientSide()) {
							_lvl.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("horrrs_pvz:gulp")),
									SoundSource.NEUTRAL, (float) 0.5, 1);
						} else {
							_lvl.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("horrrs_pvz:gulp")), SoundSource.NEUTRAL, (float) 0.5, 1,
									false);
						}
					}
				}
			}
			// Closes the cycle: the counter and both flags return to idle before the drop and the
			// head-slot clear.
			if (entity.getPersistentData().getDouble("attacktime") == 320) {
				entity.getPersistentData().putDouble("attacktime", 0);
				entity.getPersistentData().putBoolean("canattack", false);
				entity.getPersistentData().putBoolean("soundPlay", false);
				// Runs while the rotten flesh is still in the head slot, before it is emptied
				// below.
				SunGorgeDropProcedure.execute(world, entity);
				if (entity instanceof Player _player) {
					// Players keep the helmet at armor index 3; other living entities are cleared
					// through the HEAD slot. Emptying it sends the next call back to the bite
					// timeline.
					_player.getInventory().armor.set(3, new ItemStack(Blocks.AIR));
					_player.getInventory().setChanged();
				} else if (entity instanceof LivingEntity _entity) {
					_entity.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Blocks.AIR));
				}
			}
		}
	}
}
