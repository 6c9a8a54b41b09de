/*
 * Defines the two packets of the upgrade table screen. Candidates carries the server's rolled perk
 * ids and the list of used indices to the client. Action carries a player's pick or reroll back to
 * the server. Both carry the menu's containerId, so the receiver can drop packets for a menu that
 * is no longer open, and each record has its own type id and an inline StreamCodec.
 */
package net.mcreator.horrrspvz.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * 强化台 GUI 的双向包定义，注册与分发在 {@link UpgradeTableSync} 里。
 *
 * <h3>下行：服务端 → 客户端</h3>
 * [Candidates]：把当前候选 roll 结果 + 已用 index 列表发回去。
 *
 * <h3>上行：客户端 → 服务端</h3>
 * [Action]：单个操作——选中某张卡、重洗本轮。
 */
public final class UpgradeTablePayload {

    private UpgradeTablePayload() {
    }

    /** 候选 roll 更新。 */
    public record Candidates(int containerId, List<String> perkIds, List<Integer> usedIndices)
            implements CustomPacketPayload {

        public static final CustomPacketPayload.Type<Candidates> TYPE = new CustomPacketPayload.Type<>(
                ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "upgrade_candidates"));

        public static final StreamCodec<RegistryFriendlyByteBuf, Candidates> STREAM_CODEC = StreamCodec.of(
                (buf, p) -> {
                    // The layout is the container id, the id count, the ids, the used count, then
                    // the indices, and the reader below mirrors it field by field.
                    buf.writeVarInt(p.containerId());
                    buf.writeVarInt(p.perkIds().size());
                    for (String id : p.perkIds()) buf.writeUtf(id);
                    buf.writeVarInt(p.usedIndices().size());
                    for (int idx : p.usedIndices()) buf.writeVarInt(idx);
                },
                buf -> {
                    int cid = buf.readVarInt();
                    int idCount = buf.readVarInt();
                    List<String> ids = new ArrayList<>(idCount);
                    for (int i = 0; i < idCount; i++) ids.add(buf.readUtf());
                    int usedCount = buf.readVarInt();
                    List<Integer> used = new ArrayList<>(usedCount);
                    for (int i = 0; i < usedCount; i++) used.add(buf.readVarInt());
                    // The lists are stored as immutable copies.
                    return new Candidates(cid, List.copyOf(ids), List.copyOf(used));
                });

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    /** 玩家动作——选中索引、重洗本轮。 */
    public record Action(int containerId, Kind kind, int index) implements CustomPacketPayload {

        /** 动作分类；索引放在 Action 的 index 里。 */
        public enum Kind {
            /** 选中第 index 张卡。 */
            PICK,
            /** 重洗本轮候选。 */
            REROLL,
        }

        public static final CustomPacketPayload.Type<Action> TYPE = new CustomPacketPayload.Type<>(
                ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "upgrade_action"));

        public static final StreamCodec<RegistryFriendlyByteBuf, Action> STREAM_CODEC = StreamCodec.of(
                (buf, p) -> {
                    buf.writeVarInt(p.containerId());
                    // The kind goes on the wire as its ordinal, PICK as 0 and REROLL as 1. The
                    // decoder indexes Kind.values() with it, so the order of the constants is part
                    // of the packet format.
                    buf.writeVarInt(p.kind().ordinal());
                    // The index is written for every kind, including REROLL, so the layout stays
                    // fixed at three varints.
                    buf.writeVarInt(p.index());
                },
                buf -> new Action(buf.readVarInt(), Kind.values()[buf.readVarInt()], buf.readVarInt()));

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }
}
