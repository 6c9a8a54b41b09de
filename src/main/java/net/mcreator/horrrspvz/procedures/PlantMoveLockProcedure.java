/*
 * Runs on every living entity tick. For entities whose type is in the horrrs_pvz:plants tag, it
 * adds an effect when the block state from m_20075_ is neither tagged cultivable nor
 * Blocks.f_50016_. Unless the movelock flag is set, it also calls m_6021_ with the stored plantx
 * and plantz and the given y. The public overload runs the same logic without an event.
 */
package net.mcreator.horrrspvz.procedures;

import javax.annotation.Nullable;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class PlantMoveLockProcedure {
	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		// The y handed on is the entity's own m_20186_ value.
		execute(event, event.getEntity().m_20186_(), event.getEntity());
	}

	public static void execute(double y, Entity entity) {
		execute(null, y, entity);
	}

	private static void execute(@Nullable Event event, double y, Entity entity) {
		if (entity == null)
			return;
		if ((entity.m_6095_()).m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("horrrs_pvz:plants")))) {
			if (!(entity.m_20075_().m_204336_(BlockTags.create(new ResourceLocation("horrrs_pvz:cultivable")))) && !(entity.m_20075_().m_60734_() == Blocks.f_50016_)) {
				// The effect is added only when f_19615_ is absent, so a running instance is not
				// restarted each tick.
				if (!(entity instanceof LivingEntity _livEnt0 && _livEnt0.m_21023_(MobEffects.f_19615_))) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 60, 1, false, false));
				}
			}
			// A false movelock flag pins the entity to plantx and plantz every tick.
			if (!entity.getPersistentData().m_128471_("movelock")) {
				{
					Entity _ent = entity;
					_ent.m_6021_(entity.getPersistentData().m_128459_("plantx"), y, entity.getPersistentData().m_128459_("plantz"));
					// Server players also get the same coordinates, with their m_146908_ and
					// m_146909_ values, through f_8906_.
					if (_ent instanceof ServerPlayer _serverPlayer)
						_serverPlayer.f_8906_.m_9774_(entity.getPersistentData().m_128459_("plantx"), y, entity.getPersistentData().m_128459_("plantz"), _ent.m_146908_(), _ent.m_146909_());
				}
			}
		}
	}
}
