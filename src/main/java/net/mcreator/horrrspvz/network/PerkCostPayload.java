/*
 * Carries every perk's upgrade cost list from the server to clients as an ordered list of Cost
 * records, and encode and decode below define the byte layout that STREAM_CODEC wraps.
 */
package net.mcreator.horrrspvz.network;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.horrrspvz.utils.PerkUpgradeCosts;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * 服务端 → 客户端：每个 perk 的升级消耗表。
 */
public record PerkCostPayload(List<Cost> costs) implements CustomPacketPayload {

    /**
     * One perk's costs are its id plus the item-and-count entries needed for an upgrade.
     */
    public record Cost(String perkId, List<PerkUpgradeCosts.Entry> entries) {
    }

    public static final CustomPacketPayload.Type<PerkCostPayload> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "perk_upgrade_costs"));

    public static final StreamCodec<RegistryFriendlyByteBuf, PerkCostPayload> STREAM_CODEC = StreamCodec.of(
            (buf, p) -> encode(buf, p),
            buf -> decode(buf));

    private static void encode(RegistryFriendlyByteBuf buf, PerkCostPayload payload) {
        // The layout is the perk count, then for each perk its id string, its entry count, and
        // each entry's item id and count; decode must read the same fields in the same order.
        buf.writeVarInt(payload.costs().size());
        for (Cost c : payload.costs()) {
            buf.writeUtf(c.perkId());
            buf.writeVarInt(c.entries().size());
            for (PerkUpgradeCosts.Entry e : c.entries()) {
                buf.writeResourceLocation(e.item());
                buf.writeVarInt(e.count());
            }
        }
    }

    private static PerkCostPayload decode(RegistryFriendlyByteBuf buf) {
        int perks = buf.readVarInt();
        List<Cost> costs = new ArrayList<>(perks);
        for (int p = 0; p < perks; p++) {
            String perkId = buf.readUtf();
            int entryCount = buf.readVarInt();
            List<PerkUpgradeCosts.Entry> entries = new ArrayList<>(entryCount);
            for (int i = 0; i < entryCount; i++) {
                // Inside the constructor call the item id is read before the count, matching the
                // write order in encode.
                entries.add(new PerkUpgradeCosts.Entry(buf.readResourceLocation(), buf.readVarInt()));
            }
            costs.add(new Cost(perkId, List.copyOf(entries)));
        }
        // The decoded lists are immutable copies.
        return new PerkCostPayload(List.copyOf(costs));
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
