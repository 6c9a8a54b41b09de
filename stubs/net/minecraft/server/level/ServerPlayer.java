// Stand-in for Minecraft's ServerPlayer: the console's player; menus it opens are mirrored to the client player over the in-process connection.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public class ServerPlayer extends Player {
	/** The player on the in-process connection, who receives what the client sends. */
	public static ServerPlayer connected;
	public ServerGamePacketListenerImpl connection;
	public final MinecraftServer server;
	public final List<String> messages = new ArrayList<>();
	private int containerCounter;

	public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile, ClientInformation info) {
		super(level, level.getSharedSpawnPos(), 0.0F, profile);
		this.server = server;
	}

	@Override
	public void displayClientMessage(Component message, boolean actionBar) {
		messages.add(message.getString());
	}

	@Override
	public void openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
		if (containerMenu != null)
			closeContainer();
		containerCounter = containerCounter % 100 + 1;
		AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
		if (menu == null)
			return;
		containerMenu = menu;
		Player client = NetworkRegistry.clientPlayer;
		if (client != null && connection != null) {
			RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
			extraData.accept(buf);
			if (clientConnection() != null)
				clientConnection().handleOpenScreen(menu.getType(), containerCounter, provider.getDisplayName(), buf);
			else
				client.containerMenu = menu.getType().create(containerCounter, client.getInventory(), buf);
			sendMenuSlots();
		}
	}

	// The client's end of the connection while a client runs in this process.
	static ClientPacketListener clientConnection() {
		return FMLEnvironment.dist.isClient() ? Minecraft.getInstance().getConnection() : null;
	}

	@Override
	public void tick() {
		super.tick();
		if (containerMenu != null && !containerMenu.stillValid(this))
			closeContainer();
		sendMenuSlots();
	}

	// As the server does on opening a menu and each tick: slot contents that changed go to the client's copy of the open menu.
	private void sendMenuSlots() {
		Player client = NetworkRegistry.clientPlayer;
		if (containerMenu == null || client == null || client.containerMenu == null || client.containerMenu.containerId != containerMenu.containerId)
			return;
		for (Slot slot : containerMenu.slots)
			if (!ItemStack.matches(slot.getItem(), client.containerMenu.getSlot(slot.index).getItem()))
				client.containerMenu.getSlot(slot.index).set(slot.getItem().copy());
	}

	@Override
	public void closeContainer() {
		super.closeContainer();
		Player client = NetworkRegistry.clientPlayer;
		if (clientConnection() != null)
			clientConnection().handleContainerClose();
		else if (client != null)
			client.containerMenu = null;
	}
}
