package net.mcreator.horrrspvz.init;

import net.mcreator.horrrspvz.entity.AbstractPvzPlant;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@EventBusSubscriber(modid = "horrrs_pvz")
public class EntityAnimationFactory {
	// On both sides, as MCreator does: the server's reset lets the same animation be set and synced again.
	@SubscribeEvent
	public static void onEntityTick(EntityTickEvent.Pre event) {
		if (event.getEntity() instanceof AbstractPvzPlant plant) {
			String animation = plant.getSyncedAnimation();
			if (!animation.equals("undefined")) {
				plant.setAnimation("undefined");
				plant.animationprocedure = animation;
			}
		}
	}
}
