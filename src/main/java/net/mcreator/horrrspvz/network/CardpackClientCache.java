/*
 * Holds the latest pack table received from the server in a volatile immutable list, and runs each
 * registered listener after every replacement, so readers calling packs() always get one whole
 * table.
 */
package net.mcreator.horrrspvz.network;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 客户端缓存：握手时收到的卡包内容表，写在这里之后 JEI 就能读到。
 */
public final class CardpackClientCache {

    /**
     * 监听器注册表——每次收到新的卡包表后依次回调。
     */
    private static final List<Runnable> LISTENERS = new CopyOnWriteArrayList<>();

    private static volatile List<CardpackContentsPayload.Pack> packs = List.of();

    private CardpackClientCache() {
    }

    public static void accept(List<CardpackContentsPayload.Pack> incoming) {
        // Copying means later edits to the incoming list cannot change the stored table.
        packs = List.copyOf(incoming);
        for (Runnable l : LISTENERS) {
            l.run();
        }
    }

    /** 当前缓存的所有卡包表。线程安全。 */
    public static List<CardpackContentsPayload.Pack> packs() {
        return packs;
    }

    /** 注册监听器。重复注册会回调两次。 */
    public static void addListener(Runnable listener) {
        LISTENERS.add(listener);
    }
}
