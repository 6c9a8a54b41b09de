// Stand-in for NeoForge's AddReloadListenerEvent: fired as data is (re)loaded.
package net.neoforged.neoforge.event;

import net.neoforged.bus.api.Event;

public class AddReloadListenerEvent extends Event {
}
