// Stand-in for Minecraft's LevelEntityGetter.
package net.minecraft.world.level.entity;

import java.util.UUID;

import net.minecraft.world.entity.Entity;

public interface LevelEntityGetter<T extends Entity> {
	Iterable<T> getAll();

	T get(UUID id);
}
