// Stand-in for Minecraft's ChunkAccess: a 16x16 column, always loaded in the stand-in world.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;

public record ChunkAccess(ChunkPos getPos) {
}
