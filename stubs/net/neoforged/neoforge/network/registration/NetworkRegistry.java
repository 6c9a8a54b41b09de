// Stand-in for NeoForge's payload registry and connection: a sent payload is encoded, decoded and handed to the other side's handler in this process.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class NetworkRegistry {
	private record Entry(StreamCodec<? super RegistryFriendlyByteBuf, ?> codec, IPayloadHandler<?> handler) {
	}

	private static final Map<ResourceLocation, Entry> TO_CLIENT = new HashMap<>();
	private static final Map<ResourceLocation, Entry> TO_SERVER = new HashMap<>();
	/** The player on the other end of the connection: the client's own player object. */
	public static Player clientPlayer;

	static void register(CustomPacketPayload.Type<?> type, StreamCodec<? super RegistryFriendlyByteBuf, ?> codec, IPayloadHandler<?> handler, boolean toClient) {
		Map<ResourceLocation, Entry> map = toClient ? TO_CLIENT : TO_SERVER;
		if (map.put(type.id(), new Entry(codec, handler)) != null)
			throw new IllegalStateException("Payload " + type.id() + " registered twice");
	}

	public static int count() {
		return TO_CLIENT.size() + TO_SERVER.size();
	}

	@SuppressWarnings("unchecked")
	public static void deliver(CustomPacketPayload payload, Player receiver, boolean toClient) {
		Entry e = (toClient ? TO_CLIENT : TO_SERVER).get(payload.type().id());
		if (e == null)
			throw new IllegalStateException("Unregistered payload " + payload.type().id());
		if (receiver == null)
			return;
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
		((StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload>) e.codec).encode(buf, payload);
		CustomPacketPayload decoded = ((StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload>) e.codec).decode(buf);
		((IPayloadHandler<CustomPacketPayload>) e.handler).handle(decoded, () -> receiver);
	}
}
