// Stand-in for NeoForge's PacketDistributor: hands payloads across the in-process connection.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public final class PacketDistributor {
	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
		// The player argument is ignored and every payload goes to the one client player, where
		// NeoForge sends to the given player's connection.
		NetworkRegistry.deliver(payload, NetworkRegistry.clientPlayer, true);
		for (CustomPacketPayload p : payloads)
			NetworkRegistry.deliver(p, NetworkRegistry.clientPlayer, true);
	}

	public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
		ServerPlayer player = ServerPlayer.connected;
		NetworkRegistry.deliver(payload, player, false);
		for (CustomPacketPayload p : payloads)
			NetworkRegistry.deliver(p, player, false);
	}
}
