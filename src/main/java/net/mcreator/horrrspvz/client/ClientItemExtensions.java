package net.mcreator.horrrspvz.client;

import net.mcreator.horrrspvz.client.renderer.FlowerpotCarItemRenderer;
import net.mcreator.horrrspvz.init.HorrrsPvzModItems;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;

@EventBusSubscriber(modid = "horrrs_pvz", value = Dist.CLIENT)
public final class ClientItemExtensions {
	private ClientItemExtensions() {
	}

	@SubscribeEvent
	public static void onRegisterClientExtensions(RegisterClientExtensionsEvent event) {
		event.registerItem(new IClientItemExtensions() {
			private FlowerpotCarItemRenderer renderer;

			@Override
			public net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer getCustomRenderer() {
				if (renderer == null)
					renderer = new FlowerpotCarItemRenderer();
				return renderer;
			}
		}, HorrrsPvzModItems.FLOWERPOT_CAR.get(),
				HorrrsPvzModItems.SMART_FLOWERPOT_CAR.get(),
				HorrrsPvzModItems.HOLD_FLOWERPOT_CAR.get());
	}
}
