/*
 * Registers the upgrade table packets and routes them. On the client, handleCandidates copies a
 * server roll into the open PlantUpgradeMenu. On the server, handleAction applies a pick or reroll
 * to the player's open menu. When the menu reports a change, syncCandidates sends the menu's
 * current roll and used indices back to that player. Both handlers drop packets whose container id
 * does not match the open menu.
 */
package net.mcreator.horrrspvz.network;

import java.util.List;

import net.mcreator.horrrspvz.menu.PlantUpgradeMenu;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** 强化台网络层注册与分发。 */
public final class UpgradeTableSync {

    private UpgradeTableSync() {
    }

    /** 在 RegisterPayloadHandlersEvent 里调用。 */
    public static void registerPayloads(RegisterPayloadHandlersEvent event) {
        event.registrar("1").playToClient(
                UpgradeTablePayload.Candidates.TYPE,
                UpgradeTablePayload.Candidates.STREAM_CODEC,
                UpgradeTableSync::handleCandidates);
        event.registrar("1").playToServer(
                UpgradeTablePayload.Action.TYPE,
                UpgradeTablePayload.Action.STREAM_CODEC,
                UpgradeTableSync::handleAction);
    }

    // ---- 下行（S→C） ----

    private static void handleCandidates(UpgradeTablePayload.Candidates payload, IPayloadContext context) {
        Player player = context.player();
        // On the client, a packet for a menu that was closed or replaced is ignored.
        if (!(player.containerMenu instanceof PlantUpgradeMenu m) || m.containerId != payload.containerId()) return;
        m.setRolledFromClient(payload.perkIds());
        m.setUsedFromClient(payload.usedIndices());
    }

    // ---- 上行（C→S） ----

    private static void handleAction(UpgradeTablePayload.Action payload, IPayloadContext context) {
        Player player = context.player();
        // 保护：玩家必须处于对应容器（id 匹配），防止客户端伪造不匹配 id 搞事。
        if (!(player.containerMenu instanceof PlantUpgradeMenu m) || m.containerId != payload.containerId()) return;

        boolean changed;
        switch (payload.kind()) {
            // tryPick and tryReroll report whether the menu state changed; the index reaches
            // tryPick as the client sent it.
            case PICK -> changed = m.tryPick(player, payload.index());
            case REROLL -> changed = m.tryReroll(player);
            // Reached only if Kind gains a constant with no case here.
            default -> throw new IllegalStateException();
        }
        // 状态有变化时把候选同步回该玩家。
        if (changed) {
            // Unchanged actions send nothing back, so the client keeps its last roll.
            syncCandidates(player, m);
        }
    }

    // ---- 发送 ----

    public static void syncCandidates(Player player, PlantUpgradeMenu menu) {
        // This does nothing on the client side or for a ServerPlayer without a connection, and the
        // lists are copied so the packet holds a snapshot of the menu state.
        if (!(player instanceof ServerPlayer sp) || sp.connection == null) return;
        PacketDistributor.sendToPlayer(sp,
                new UpgradeTablePayload.Candidates(
                        menu.containerId,
                        List.copyOf(menu.getRolledIds()),
                        List.copyOf(menu.getUsedIndices())));
    }
}
