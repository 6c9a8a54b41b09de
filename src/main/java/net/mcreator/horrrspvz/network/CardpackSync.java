/*
 * Builds a list of card packs, each with its candidate cards and their weights, caches it, and
 * sends it to clients. The source is each pack's gameplay loot table JSON. build walks
 * CardpackTables.tableByItem(), pulls each table's pool entries through readEntries and turns them
 * into one CardpackContentsPayload. payload() keeps that result in the shared volatile field
 * cached, so it is built at most once until a reload resets it. Server start fills the cache, and
 * each datapack sync sends it to the relevant players. On the client, handleContents hands the
 * packs to CardpackClientCache.
 */
package net.mcreator.horrrspvz.network;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.mcreator.horrrspvz.utils.CardpackTables;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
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
 * 服务端把所有卡包的加权表通过 {@link CardpackContentsPayload} 广播给客户端，
 * 供 JEI 插件展示"打开此卡包可能得到什么与其概率"。
 *
 * 数据源：{@code loot_table/gameplay/<table>.json} 里每个 pool 的 {@code entries[*]}，
 * 每个条目的 {@code name} 是一张候选卡，{@code weight} 是它的权重（缺省为 1）。
 *
 * 服务器启动时构建一次并缓存，/reload 时清掉缓存重新构建。
 */
@EventBusSubscriber(modid = "horrrs_pvz")
public final class CardpackSync {

    private static final Logger LOGGER = LoggerFactory.getLogger("horrrs_pvz/cardpack-sync");

    /**
     * Null means not built yet or cleared by a reload, and the next payload() call rebuilds it;
     * volatile makes a write from one thread visible to readers on another.
     */
    private static volatile CardpackContentsPayload cached;

    private CardpackSync() {
    }

    public static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // The payload is registered as play-phase and server-to-client only, so only clients
        // decode it with STREAM_CODEC and run handleContents.
        event.registrar("1").playToClient(
                CardpackContentsPayload.TYPE,
                CardpackContentsPayload.STREAM_CODEC,
                CardpackSync::handleContents);
    }

    private static void handleContents(CardpackContentsPayload payload, IPayloadContext context) {
        // The client receives the full pack list each time; the context is not used.
        CardpackClientCache.accept(payload.packs());
    }

    /** /reload 会清缓存——重新读 datapack 的加权表，避免 JEI 看到旧权重。 */
    @SubscribeEvent
    public static void onAddReloadListener(AddReloadListenerEvent event) {
        // This handler only clears the cache and adds no listener; the rebuild happens lazily on
        // the next payload() call, such as the datapack sync that follows a reload.
        cached = null;
    }

    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        // The result is discarded, because the call only fills the cache before the first sync
        // needs it.
        payload(event.getServer());
    }

    /** 玩家登录或数据包同步时，把缓存的 payload 发给相关玩家。 */
    @SubscribeEvent
    public static void onDatapackSync(OnDatapackSyncEvent event) {
        MinecraftServer server = event.getPlayerList().getServer();
        // Every recipient gets the same payload object, which is rebuilt here if a reload cleared
        // the cache.
        CardpackContentsPayload data = payload(server);
        for (ServerPlayer player : event.getRelevantPlayers().toList()) {
            PacketDistributor.sendToPlayer(
                    player,
                    data);
        }
    }

    private static CardpackContentsPayload payload(MinecraftServer server) {
        CardpackContentsPayload p = cached;
        // A null cache triggers a full rebuild from the server's current resource manager.
        if (p == null) {
            p = build(server);
            cached = p;
        }
        return p;
    }

    private static CardpackContentsPayload build(MinecraftServer server) {
        ResourceManager resourceManager = server.getResourceManager();
        List<CardpackContentsPayload.Pack> packs = new ArrayList<>();

        for (Map.Entry<Item, String> packEntry : CardpackTables.tableByItem().entrySet()) {
            ResourceLocation packItemId = BuiltInRegistries.ITEM.getKey(packEntry.getKey());
            var entries = readEntries(resourceManager, packEntry.getValue());

            // 每个 entry 的 name 即"打开后可能给什么"，跳过无 name 或不存在的物品。
            List<CardpackContentsPayload.Entry> payloadEntries = new ArrayList<>();
            // totalWeight is the sum of the kept weights. For example, entries with weight 3,
            // weight 1 and no weight give 3 + 1 + 1 = 5, and a card's chance is its weight divided
            // by this sum.
            int totalWeight = 0;
            for (JsonElement ele : entries) {
                if (!ele.isJsonObject()) continue;
                JsonObject entry = ele.getAsJsonObject();
                if (!entry.has("name")) continue;
                Item card = BuiltInRegistries.ITEM.get(ResourceLocation.parse(entry.get("name").getAsString()));
                // Names that are not registered resolve to the item registry's default, air, so
                // this check drops them along with entries that name air itself.
                if (card == Items.AIR) continue;
                // A missing weight counts as 1; zero or negative weights are kept as written.
                int weight = entry.has("weight") ? entry.get("weight").getAsInt() : 1;
                payloadEntries.add(new CardpackContentsPayload.Entry(
                        BuiltInRegistries.ITEM.getKey(card), weight));
                totalWeight += weight;
            }
            // A pack whose table is missing or unreadable is still listed, with total weight 0 and
            // no entries.
            packs.add(new CardpackContentsPayload.Pack(packItemId, totalWeight, List.copyOf(payloadEntries)));
        }

        int sumEntries = packs.stream().mapToInt(p -> p.entries().size()).sum();
        LOGGER.info("cardpack contents built: {} packs / {} entries", packs.size(), sumEntries);
        // The list is copied into an immutable list, so the cached payload shared by all players
        // cannot be changed after it is built.
        return new CardpackContentsPayload(List.copyOf(packs));
    }

    private static List<JsonElement> readEntries(ResourceManager resourceManager, String lootTableName) {
        // For example, table name "basic" maps to horrrs_pvz:loot_table/gameplay/basic.json, which
        // is read as raw JSON rather than through the loot table system.
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("horrrs_pvz",
                "loot_table/gameplay/" + lootTableName + ".json");
        List<JsonElement> out = new ArrayList<>();

        Optional<Resource> resource = resourceManager.getResource(id);
        if (resource.isEmpty()) {
            LOGGER.warn("找不到卡包战利品表 {}，JEI 里这个卡包将没有条目", id);
            return out;
        }

        // Any failure, such as malformed JSON, a missing "pools" or "entries" array, or a
        // non-object pool, is only logged, and entries already added before it are kept.
        try (var reader = resource.get().openAsReader()) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            var pools = root.getAsJsonArray("pools");
            // The entries of all pools are merged into one flat list; pool rolls, conditions and
            // functions are ignored.
            for (JsonElement poolEle : pools) {
                var pool = poolEle.getAsJsonObject();
                var entriesList = pool.getAsJsonArray("entries");
                for (JsonElement entry : entriesList) {
                    out.add(entry);
                }
            }
        } catch (Exception e) {
            LOGGER.warn("解析卡包战利品表 {} 失败：{}", id, e.toString());
        }
        return out;
    }
}
