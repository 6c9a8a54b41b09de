// Stand-in for Minecraft's MinecraftServer: one level, its players, resources, loot tables, and the tick loop.
package net.minecraft.server;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.players.PlayerList;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
	private final ResourceManager resourceManager;
	private final RegistryAccess registryAccess;
	private final PlayerList playerList = new PlayerList(this);
	private final ReloadableServerRegistries.Holder reloadableRegistries = new ReloadableServerRegistries.Holder();
	private final ServerLevel overworld;

	public MinecraftServer(RegistryAccess registryAccess, ResourceManager resourceManager) {
		this.registryAccess = registryAccess;
		this.resourceManager = resourceManager;
		this.overworld = new ServerLevel(this, registryAccess);
	}

	public ServerLevel overworld() {
		return overworld;
	}

	public ResourceManager getResourceManager() {
		return resourceManager;
	}

	public RegistryAccess registryAccess() {
		return registryAccess;
	}

	public ReloadableServerRegistries.Holder reloadableRegistries() {
		return reloadableRegistries;
	}

	public PlayerList getPlayerList() {
		return playerList;
	}

	/**
	 * Unlike Minecraft, whose tick also runs every level, the network connections and the player
	 * list, this tick only runs the overworld between the two events.
	 */
	public void tickServer() {
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(this));
		overworld.tick();
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
	}
}
