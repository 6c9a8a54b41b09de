// Stand-in for Minecraft's Level: entities, a block map over a flat floor, sounds and events recorded as they happen.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class Level implements LevelAccessor {
	public static final int FLOOR_Y = 63;
	public final boolean isClientSide;
	public final RandomSource random = RandomSource.create();
	protected final List<Entity> entities = new ArrayList<>();
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	private final RegistryAccess registryAccess;
	private final DamageSources damageSources;
	protected long gameTime, dayTime = 1000;
	public final List<String> events = new ArrayList<>();

	protected Level(boolean isClientSide, RegistryAccess registryAccess) {
		this.isClientSide = isClientSide;
		this.registryAccess = registryAccess;
		this.damageSources = new DamageSources(registryAccess);
	}

	public boolean isClientSide() {
		return isClientSide;
	}

	public RegistryAccess registryAccess() {
		return registryAccess;
	}

	public DamageSources damageSources() {
		return damageSources;
	}

	public RandomSource getRandom() {
		return random;
	}

	public long getGameTime() {
		return gameTime;
	}

	public void setDayTime(long t) {
		dayTime = t;
	}

	public boolean isDay() {
		return dayTime % 24000 < 12000;
	}

	// ---- blocks ----
	public BlockState getBlockState(BlockPos pos) {
		// Unset positions fall back to a flat world, grass at the floor height, dirt below and air
		// above; Minecraft reads the loaded chunk instead.
		BlockState s = blocks.get(pos);
		if (s != null)
			return s;
		if (pos.getY() == FLOOR_Y)
			return Blocks.GRASS_BLOCK.defaultBlockState();
		return pos.getY() < FLOOR_Y ? Blocks.DIRT.defaultBlockState() : Blocks.AIR.defaultBlockState();
	}

	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		// The flags are ignored and nothing around the block is updated; Minecraft uses them for
		// neighbor updates and client sync, and can refuse the change.
		blocks.put(pos.immutable(), state);
		blockEntities.remove(pos);
		if (state.getBlock() instanceof net.minecraft.world.level.block.EntityBlock eb) {
			BlockEntity be = eb.newBlockEntity(pos, state);
			if (be != null) {
				be.setLevel(this);
				blockEntities.put(pos.immutable(), be);
			}
		}
		return true;
	}

	public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
		return setBlock(pos, state, 3);
	}

	@Nullable
	public BlockEntity getBlockEntity(BlockPos pos) {
		return blockEntities.get(pos);
	}

	public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
		// The heightmap type is ignored; every type gives the first air position above the highest
		// non-air block.
		int y = 319;
		while (y > -64 && getBlockState(new BlockPos(pos.getX(), y - 1, pos.getZ())).isAir())
			y--;
		return new BlockPos(pos.getX(), y, pos.getZ());
	}

	public int getMaxLocalRawBrightness(BlockPos pos) {
		// Any solid block straight above gives 0, else 15 by day and 4 by night; Minecraft
		// computes real block and sky light.
		for (int y = pos.getY(); y < 320; y++)
			if (getBlockState(new BlockPos(pos.getX(), y, pos.getZ())).isSolid())
				return 0;
		return isDay() ? 15 : 4;
	}

	private boolean solid(BlockPos pos) {
		BlockState s = getBlockState(pos);
		return !s.getCollisionShape(this, pos).isEmpty();
	}

	/** How far a box may move along one axis (0 x, 1 y, 2 z) before a solid block stops it. */
	public double collide(Entity entity, AABB box, int axis, double delta) {
		if (delta == 0)
			return 0;
		AABB swept = box.expandTowards(new Vec3(axis == 0 ? delta : 0, axis == 1 ? delta : 0, axis == 2 ? delta : 0));
		for (int x = Mth.floor(swept.minX); x < Math.ceil(swept.maxX); x++)
			for (int y = Mth.floor(swept.minY); y < Math.ceil(swept.maxY); y++)
				for (int z = Mth.floor(swept.minZ); z < Math.ceil(swept.maxZ); z++) {
					if (!solid(new BlockPos(x, y, z)))
						continue;
					double lo = axis == 0 ? x : axis == 1 ? y : z;
					double min = axis == 0 ? box.minX : axis == 1 ? box.minY : box.minZ;
					double max = axis == 0 ? box.maxX : axis == 1 ? box.maxY : box.maxZ;
					boolean overlaps = axis == 0 ? box.maxY > y && box.minY < y + 1 && box.maxZ > z && box.minZ < z + 1
							: axis == 1 ? box.maxX > x && box.minX < x + 1 && box.maxZ > z && box.minZ < z + 1 : box.maxX > x && box.minX < x + 1 && box.maxY > y && box.minY < y + 1;
					if (!overlaps)
						continue;
					if (delta > 0 && lo >= max - 1.0E-7)
						delta = Math.min(delta, lo - max);
					else if (delta < 0 && lo + 1 <= min + 1.0E-7)
						delta = Math.max(delta, lo + 1 - min);
				}
		return delta;
	}

	/** The first solid block a segment enters, or null. */
	@Nullable
	public BlockHitResult clipBlocks(Vec3 from, Vec3 to) {
		double len = from.distanceTo(to);
		int steps = Math.max(1, (int) Math.ceil(len * 8));
		for (int i = 0; i <= steps; i++) {
			Vec3 p = from.lerp(to, (double) i / steps);
			BlockPos pos = BlockPos.containing(p);
			if (solid(pos)) {
				Vec3 at = new AABB(pos).clip(from, to).orElse(p);
				// The face is always UP here; Minecraft's ray trace reports the face actually
				// crossed.
				return new BlockHitResult(at, Direction.UP, pos, false);
			}
		}
		return null;
	}

	public boolean noCollision(Entity entity, AABB box) {
		return !getBlockCollisions(entity, box).iterator().hasNext();
	}

	public Iterable<VoxelShape> getBlockCollisions(@Nullable Entity entity, AABB box) {
		List<VoxelShape> out = new ArrayList<>();
		for (int x = Mth.floor(box.minX); x < Math.ceil(box.maxX); x++)
			for (int y = Mth.floor(box.minY); y < Math.ceil(box.maxY); y++)
				for (int z = Mth.floor(box.minZ); z < Math.ceil(box.maxZ); z++)
					if (solid(new BlockPos(x, y, z)))
						out.add(VoxelShape.block(new BlockPos(x, y, z)));
		return out;
	}

	// ---- entities ----
	public boolean addFreshEntity(Entity entity) {
		entities.add(entity);
		entity.setLevel(this);
		return true;
	}

	public List<Entity> getAllEntities() {
		return entities;
	}

	@Nullable
	public Entity getEntity(int id) {
		for (Entity e : entities)
			if (e.getId() == id && !e.isRemoved()) // as vanilla: a removed entity leaves the lookup at once
				return e;
		return null;
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
		return getEntitiesOfClass(type, area, e -> true);
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
		List<T> out = new ArrayList<>();
		for (Entity e : List.copyOf(entities))
			if (!e.isRemoved() && type.isInstance(e) && e.getBoundingBox().intersects(area) && filter.test(type.cast(e)))
				out.add(type.cast(e));
		return out;
	}

	public List<Entity> getEntities(@Nullable Entity except, AABB area, Predicate<? super Entity> filter) {
		return getEntitiesOfClass(Entity.class, area, e -> e != except && filter.test(e));
	}

	public List<? extends Player> players() {
		return getEntitiesOfClass(Player.class, new AABB(-3.0E7, -1000, -3.0E7, 3.0E7, 1000, 3.0E7));
	}

	@Nullable
	public Player getPlayerByUUID(UUID id) {
		for (Player p : players())
			if (p.getUUID().equals(id))
				return p;
		return null;
	}

	@Nullable
	public <T extends LivingEntity> T getNearestEntity(List<? extends T> list, TargetingConditions conditions, @Nullable LivingEntity source, double x, double y, double z) {
		double best = -1;
		T found = null;
		for (T e : list)
			if (conditions.test(source, e)) {
				double d = e.distanceToSqr(x, y, z);
				if (best == -1 || d < best) {
					best = d;
					found = e;
				}
			}
		return found;
	}

	public void broadcastEntityEvent(Entity entity, byte id) {
		// Runs the handler at once on this side; Minecraft's server sends the event to clients
		// instead.
		entity.handleEntityEvent(id);
	}

	// ---- sounds and effects: recorded ----
	public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		playSound(player, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
	}

	public void playSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		// Only recorded in events; Minecraft plays the sound to nearby players.
		events.add("sound " + (sound == null ? "null" : sound.location()) + String.format(" at %.1f %.1f %.1f pitch %.2f", x, y, z, pitch));
	}

	public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
		playSound(null, x, y, z, sound, source, volume, pitch);
	}

	public void levelEvent(int type, BlockPos pos, int data) {
		events.add("levelEvent " + type + " at " + pos);
	}

	public void addParticle(net.minecraft.core.particles.ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
	}
}
