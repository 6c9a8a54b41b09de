/*
 * Sends the datapack-driven perk upgrade cost table to clients and installs it there. On the
 * server, payload() reloads PerkUpgradeCosts from the resource manager and copies every perk's
 * costs into a PerkCostPayload. It then caches that payload in a shared volatile field until the
 * next reload clears it. Server start fills the cache, and each datapack sync sends it to the
 * relevant players. On the client, handle rebuilds a map keyed by perk id and passes it to
 * PerkUpgradeCosts.acceptFromServer.
 */
package net.mcreator.horrrspvz.network;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.mcreator.horrrspvz.utils.PerkUpgradeCosts;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 将 datapack 驱动的升级消耗表发往客户端。
 *
 * 客户端的 {@link PerkCostPayload} 传来时填进 {@link PerkUpgradeCosts}。
 */
@EventBusSubscriber(modid = "horrrs_pvz")
public final class PerkCostSync {

    private static final Logger LOGGER = LoggerFactory.getLogger("horrrs_pvz/perk-cost-sync");

    private static volatile PerkCostPayload cached;

    private PerkCostSync() {
    }

    public static void registerPayloads(RegisterPayloadHandlersEvent event) {
        event.registrar("1").playToClient(
                PerkCostPayload.TYPE,
                PerkCostPayload.STREAM_CODEC,
                PerkCostSync::handle);
    }

    private static void handle(PerkCostPayload payload, IPayloadContext context) {
        // LinkedHashMap keeps the server's perk order; if a perk id repeats, the later entry list
        // replaces the earlier one but keeps the first position.
        Map<String, List<PerkUpgradeCosts.Entry>> table = new LinkedHashMap<>();
        for (var c : payload.costs()) {
            table.put(c.perkId(), c.entries());
        }
        PerkUpgradeCosts.acceptFromServer(table);
    }

    /** /reload 之后 datapack 可能已修改，清缓存。 */
    @SubscribeEvent
    public static void onAddReloadListener(AddReloadListenerEvent event) {
        // Clearing the cache also means the server-side PerkUpgradeCosts is reloaded on the next
        // payload() call.
        cached = null;
    }

    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        // Besides filling the cache, this loads the server's own cost table at startup.
        payload(event.getServer());
    }

    /** 玩家登录或数据包同步时，把缓存的 payload 发给相关玩家。 */
    @SubscribeEvent
    public static void onDatapackSync(OnDatapackSyncEvent event) {
        MinecraftServer server = event.getPlayerList().getServer();
        PerkCostPayload data = payload(server);
        for (ServerPlayer player : event.getRelevantPlayers().toList()) {
            PacketDistributor.sendToPlayer(
                    player,
                    data);
        }
    }

    private static PerkCostPayload payload(MinecraftServer server) {
        PerkCostPayload p = cached;
        if (p == null) {
            // 构建前先从服务端资源重读一次升级消耗表。
            PerkUpgradeCosts.reload(server.getResourceManager());

            List<PerkCostPayload.Cost> costs = new ArrayList<>();
            // The payload follows the order of PerkUpgradeCosts.perkIds().
            for (String perkId : PerkUpgradeCosts.perkIds()) {
                costs.add(new PerkCostPayload.Cost(perkId, PerkUpgradeCosts.costFor(perkId)));
            }
            p = new PerkCostPayload(List.copyOf(costs));
            cached = p;
            LOGGER.info("perk cost payload built: {} perks / {} entries",
                    costs.size(),
                    PerkUpgradeCosts.totalEntries());
        }
        return p;
    }
}
