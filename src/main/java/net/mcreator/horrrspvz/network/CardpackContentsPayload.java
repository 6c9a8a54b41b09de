/*
 * Defines the server-to-client packet that carries every pack's weighted card table, along with
 * its hand-written stream codec. Encoding writes a pack count, then for each pack its item id,
 * total weight and entry count, then each entry's card id and weight. Decoding reads the same
 * fields in the same order into immutable lists.
 */
package net.mcreator.horrrspvz.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * 服务端 → 客户端：所有卡包的加权表，供 JEI 插件展示"打开此卡包可能得到的全部卡牌"。
 *
 * <p>这里直接传每个条目的 {@code weight} 与卡包的 {@code totalWeight}，概率由客户端自行换算。
 * 物品以 ResourceLocation 传输。
 */
public record CardpackContentsPayload(List<Pack> packs) implements CustomPacketPayload {

    /**
     * 一个卡包的完整表，{@link #totalWeight} 是所有 {@link #entries} 的权重之和，
     * 方便客户端直接画 {@code entry.weight / totalWeight} 的概率。
     */
    public record Pack(ResourceLocation packItem, int totalWeight, List<Entry> entries) {
    }

    public record Entry(ResourceLocation cardItem, int weight) {
    }

    public static final CustomPacketPayload.Type<CardpackContentsPayload> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "cardpack_contents"));

    public static final StreamCodec<RegistryFriendlyByteBuf, CardpackContentsPayload> STREAM_CODEC = StreamCodec.of(
            (buf, p) -> encode(buf, p),
            buf -> decode(buf));

    /**
     * The field order here must match decode exactly; for one pack with weights 3 and 1, the
     * stream is 1, pack id, 4, 2, card id, 3, card id, 1.
     */
    private static void encode(RegistryFriendlyByteBuf buf, CardpackContentsPayload payload) {
        buf.writeVarInt(payload.packs().size());
        for (Pack pack : payload.packs()) {
            buf.writeResourceLocation(pack.packItem());
            buf.writeVarInt(pack.totalWeight());
            buf.writeVarInt(pack.entries().size());
            for (Entry e : pack.entries()) {
                buf.writeResourceLocation(e.cardItem());
                buf.writeVarInt(e.weight());
            }
        }
    }

    private static CardpackContentsPayload decode(RegistryFriendlyByteBuf buf) {
        int packCount = buf.readVarInt();
        List<Pack> packs = new ArrayList<>(packCount);
        for (int i = 0; i < packCount; i++) {
            ResourceLocation packItem = buf.readResourceLocation();
            // totalWeight is used as sent and is not recomputed from the entries, so the sender
            // must keep it equal to their sum.
            int totalWeight = buf.readVarInt();
            int entryCount = buf.readVarInt();
            List<Entry> entries = new ArrayList<>(entryCount);
            for (int j = 0; j < entryCount; j++) {
                ResourceLocation cardItem = buf.readResourceLocation();
                int weight = buf.readVarInt();
                entries.add(new Entry(cardItem, weight));
            }
            // Freezing each entry list keeps the decoded table read-only for whoever receives it.
            packs.add(new Pack(packItem, totalWeight, List.copyOf(entries)));
        }
        return new CardpackContentsPayload(List.copyOf(packs));
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
