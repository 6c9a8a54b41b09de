// Stand-in for Minecraft's ServerLevel: ticks its entities with NeoForge's tick events; particles are counted, and sent to the client in this process if one runs.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.entity.LevelEntityGetter;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class ServerLevel extends Level implements ServerLevelAccessor {
	private final MinecraftServer server;

	public ServerLevel(MinecraftServer server, RegistryAccess registryAccess) {
		super(false, registryAccess);
		this.server = server;
	}

	public MinecraftServer getServer() {
		return server;
	}

	public ServerLevel getLevel() {
		return this;
	}

	@Override
	public boolean addFreshEntity(Entity entity) {
		if (entity.isRemoved() || entities.contains(entity))
			return false;
		if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled())
			return false;
		super.addFreshEntity(entity);
		entity.onAddedToLevel();
		return true;
	}

	public void tick() {
		// Day time always advances, unlike Minecraft, where the daylight cycle game rule can stop
		// it.
		gameTime++;
		dayTime++;
		for (Entity e : List.copyOf(entities)) {
			if (e.isRemoved() || e.isPassenger())
				continue;
			tickNonPassenger(e);
		}
		// Item pickup is driven by the level here, unlike Minecraft, where a player's own tick
		// touches the items around it.
		for (Entity e : List.copyOf(entities))
			if (e instanceof ItemEntity item && !e.isRemoved())
				for (Player p : getEntitiesOfClass(Player.class, e.getBoundingBox().inflate(1.0, 0.5, 1.0)))
					item.playerTouch(p);
		entities.removeIf(Entity::isRemoved);
	}

	private void tickNonPassenger(Entity e) {
		if (!NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(e)).isCanceled()) {
			if (e.isPassenger())
				e.rideTick();
			else
				e.tick();
			NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(e));
		}
		for (Entity passenger : e.getPassengers())
			if (!passenger.isRemoved() && passenger.getVehicle() == e)
				tickNonPassenger(passenger);
	}

	@Nullable
	public Entity getEntity(UUID id) {
		for (Entity e : entities)
			if (e.getUUID().equals(id) && !e.isRemoved())
				return e;
		return null;
	}

	public LevelEntityGetter<Entity> getEntities() {
		return new LevelEntityGetter<>() {
			public Iterable<Entity> getAll() {
				return List.copyOf(entities);
			}

			public Entity get(UUID id) {
				return getEntity(id);
			}
		};
	}

	@Override
	public List<ServerPlayer> players() {
		List<ServerPlayer> out = new ArrayList<>();
		for (Entity e : entities)
			if (e instanceof ServerPlayer p && !p.isRemoved())
				out.add(p);
		return out;
	}

	public <T extends ParticleOptions> int sendParticles(T options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		events.add("particles " + BuiltInRegistries.PARTICLE_TYPE.getKey(options.getType()) + " x" + count + String.format(" at %.1f %.1f %.1f", x, y, z));
		// As vanilla's particle packet: to each connected player within 32 blocks, here the client in this process.
		for (ServerPlayer player : players())
			if (player.connection != null && ServerPlayer.clientConnection() != null && player.distanceToSqr(x, y, z) < 32 * 32)
				ServerPlayer.clientConnection().handleParticleEvent(options, x, y, z, count, dx, dy, dz, speed);
		return count;
	}

	public BlockPos getSharedSpawnPos() {
		// A fixed spawn above the floor at the origin, unlike Minecraft, which reads the spawn
		// from the level's data.
		return new BlockPos(0, FLOOR_Y + 1, 0);
	}

	public ChunkAccess getChunk(BlockPos pos) {
		return new ChunkAccess(new ChunkPos(pos));
	}

	public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
		return new DifficultyInstance();
	}
}
