// Stand-in for Minecraft's EntityDataSerializer: here only a type marker.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
