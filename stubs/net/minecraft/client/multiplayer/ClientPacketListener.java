// Stand-in for Minecraft's ClientPacketListener: the client's end of the connection (payloads go through PacketDistributor); it opens and closes the screen of a menu the server opens and closes.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuType;

public class ClientPacketListener {
	public void handleOpenScreen(MenuType<?> type, int containerId, Component title, RegistryFriendlyByteBuf extraData) {
		MenuScreens.create(type, Minecraft.getInstance(), containerId, title, extraData);
	}

	public void handleContainerClose() {
		Minecraft.getInstance().player.containerMenu = null;
		Minecraft.getInstance().setScreen(null);
	}
}
