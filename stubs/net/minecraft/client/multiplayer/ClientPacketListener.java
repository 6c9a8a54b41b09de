// Stand-in for Minecraft's ClientPacketListener: the client's end of the connection (payloads go through PacketDistributor).
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
}
