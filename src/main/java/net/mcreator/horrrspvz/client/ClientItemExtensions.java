/*
 * Gives certain items custom client-side renderers. Because the class is a client-side event bus
 * subscriber, its static handler runs when NeoForge fires the extension registration event. The
 * handler attaches one extension to the three flowerpot car items, one to the cattail gun and one
 * to the golden sunflower scepter.
 */
package net.mcreator.horrrspvz.client;

import net.mcreator.horrrspvz.client.renderer.FlowerpotCarItemRenderer;
import net.mcreator.horrrspvz.init.HorrrsPvzModItems;
import net.mcreator.horrrspvz.item.renderer.CattailGunItemRenderer;
import net.mcreator.horrrspvz.item.renderer.GoldenSunflowerScepterItemRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;

@EventBusSubscriber(modid = "horrrs_pvz", value = Dist.CLIENT)
public final class ClientItemExtensions {
	/**
	 * The private constructor keeps the class from being instantiated, since it only holds the
	 * static event handler.
	 */
	private ClientItemExtensions() {
	}

	@SubscribeEvent
	public static void onRegisterClientExtensions(RegisterClientExtensionsEvent event) {
		// All three flowerpot car items share this single extension object, so they also share one
		// renderer instance.
		event.registerItem(new IClientItemExtensions() {
			private FlowerpotCarItemRenderer renderer;

			@Override
			public net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer getCustomRenderer() {
				// The renderer is built on the first request and then returned on every later
				// call.
				if (renderer == null)
					renderer = new FlowerpotCarItemRenderer();
				return renderer;
			}
		}, HorrrsPvzModItems.FLOWERPOT_CAR.get(),
				HorrrsPvzModItems.SMART_FLOWERPOT_CAR.get(),
				HorrrsPvzModItems.HOLD_FLOWERPOT_CAR.get());
		// Each item type gets its own extension object, so each has its own cached renderer.
		event.registerItem(new IClientItemExtensions() {
			private CattailGunItemRenderer renderer;

			@Override
			public net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer getCustomRenderer() {
				if (renderer == null)
					renderer = new CattailGunItemRenderer();
				return renderer;
			}
		}, HorrrsPvzModItems.CATTAIL_GUN.get());
		event.registerItem(new IClientItemExtensions() {
			private GoldenSunflowerScepterItemRenderer renderer;

			@Override
			public net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer getCustomRenderer() {
				if (renderer == null)
					renderer = new GoldenSunflowerScepterItemRenderer();
				return renderer;
			}
		}, HorrrsPvzModItems.GOLDEN_SUNFLOWER_SCEPTER.get());
	}
}
