// Stand-in for the client half of the game as the host runs it: the client's registration events, Minecraft set up on the host's client player, the client tick and an item's tooltip.
package clientstandin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.server.Main;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

public final class ClientHost {
	private static boolean registered;

	/** Starts the client on the host's client player; the client's subscribers and registration events only the first time in a process. */
	public static void start(Main host) throws Exception {
		if (!host.dist.isClient() && !registered)
			ModLoader.loadSide(host.mod, Dist.CLIENT);
		FMLEnvironment.dist = Dist.CLIENT;
		Minecraft mc = Minecraft.getInstance();
		IEventBus modBus = host.mod.getEventBus();
		if (!registered) {
			modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(mc.getEntityModels()));
			modBus.post(new EntityRenderersEvent.RegisterRenderers(mc.getEntityRenderDispatcher()));
			modBus.post(new RegisterParticleProvidersEvent(mc.particleEngine));
			modBus.post(new RegisterMenuScreensEvent());
			modBus.post(new RegisterClientExtensionsEvent());
			registered = true;
		}
		mc.player = host.clientPlayer;
		mc.level = (ClientLevel) host.clientPlayer.level();
		mc.gameRenderer.getMainCamera().setup(mc.player, 0);
	}

	/** The client's tick, run after each server tick. */
	public static void tick() {
		Minecraft mc = Minecraft.getInstance();
		if (mc.player == null)
			return;
		mc.particleEngine.tick();
		if (mc.screen != null)
			mc.screen.tick();
	}

	/** A stack's tooltip as the client builds it: the name, the item's lines, then ItemTooltipEvent. */
	public static List<Component> tooltip(ItemStack stack) {
		List<Component> lines = new ArrayList<>();
		lines.add(stack.getHoverName());
		stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
		NeoForge.EVENT_BUS.post(new ItemTooltipEvent(stack, Minecraft.getInstance().player, lines, TooltipFlag.NORMAL, Item.TooltipContext.EMPTY));
		return lines;
	}
}
