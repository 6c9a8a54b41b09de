// Stand-in for the Minecraft server's Main: does the host's part (vanilla content, loading the mod as NeoForge does, configs, data, one level and one player), then reads console commands.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.commands.Commands;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ClientInformation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.world.damagesource.DamageScaling;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.sounds.SoundEvents;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.fml.util.thread.SidedThreadGroups;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import net.neoforged.neoforge.registries.RegisterEvent;

public class Main {
	private static final Logger LOGGER = LoggerFactory.getLogger("Host");
	private static Main instance;
	private final ExecutorService serverThread = Executors.newSingleThreadExecutor(r -> new Thread(SidedThreadGroups.SERVER, r, "Server thread"));
	public final Path gameDir;
	public final Dist dist;
	public ModContainer mod;
	public MinecraftServer server;
	public ServerPlayer player;
	public Player clientPlayer;
	private Commands commands;

	private Main(Dist dist, Path gameDir) {
		this.dist = dist;
		this.gameDir = gameDir;
	}

	public static void main(String[] args) throws Exception {
		// The client also starts from this server entry point, given --client, unlike Minecraft,
		// whose client has its own main class.
		Dist dist = Arrays.asList(args).contains("--client") ? Dist.CLIENT : Dist.DEDICATED_SERVER;
		Main host = start(dist, Paths.get(System.getProperty("pvz.gameDir", "run")));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		System.out.println("Ready. Type 'help' for the commands.");
		for (String line; (line = in.readLine()) != null;) {
			if (line.isBlank())
				continue;
			if (line.trim().equals("stop"))
				break;
			System.out.print(host.run(line));
			System.out.flush();
		}
		host.serverThread.shutdown();
		System.exit(0);
	}

	/** Starts the host once per process; later calls return the running one. */
	public static synchronized Main start(Dist dist, Path gameDir) throws Exception {
		if (instance == null) {
			Main host = new Main(dist, gameDir);
			host.serverThread.submit(() -> {
				host.boot();
				return null;
			}).get();
			instance = host;
		}
		return instance;
	}

	/** Runs one console command on the server thread and returns what it printed. */
	public String run(String line) {
		return onServer(() -> commands.execute(line));
	}

	/** Runs work on the server thread and waits for it. */
	public <T> T onServer(java.util.concurrent.Callable<T> work) {
		try {
			return serverThread.submit(work).get();
		} catch (java.util.concurrent.ExecutionException e) {
			throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	private void boot() throws Exception {
		FMLEnvironment.dist = dist;
		bootstrap();
		mod = ModLoader.load(dist);
		IEventBus modBus = mod.getEventBus();
		loadConfigs(ModConfig.Type.COMMON, gameDir.resolve("config"));
		for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
			int before = registry.size();
			modBus.post(new RegisterEvent(registry.key(), registry));
			if (registry.size() > before)
				LOGGER.info("Registered {} {} entries for {}", registry.size() - before, registry.key().location().getPath(), mod.getModId());
		}
		Map<EntityType<?>, AttributeSupplier> attributes = new HashMap<>();
		modBus.post(new EntityAttributeCreationEvent(attributes));
		attributes.forEach(DefaultAttributes::put);
		LOGGER.info("Entity attributes for {} entity types", attributes.size());
		modBus.post(new RegisterPayloadHandlersEvent());
		LOGGER.info("Registered {} payloads", NetworkRegistry.count());

		RegistryAccess access = new RegistryAccess();
		var resources = new net.minecraft.server.packs.resources.ResourceManager(gameDir.resolve("world").resolve("datapacks"));
		resources.findPacks();
		access.add(loadDamageTypes(resources));
		server = new MinecraftServer(access, resources);
		loadConfigs(ModConfig.Type.SERVER, gameDir.resolve("world").resolve("serverconfig"));
		reloadData();
		NeoForge.EVENT_BUS.post(new ServerStartedEvent(server));
		LOGGER.info("Server started");
		login();
		commands = new Commands(this);
		if (dist.isClient())
			startClient();
	}

	/** Starts the client side (with --client; a test may start it beside a running dedicated host): the client's player joins, then the client. */
	public void startClient() throws Exception {
		if (clientPlayer == null) {
			Level clientLevel = new net.minecraft.client.multiplayer.ClientLevel(server.registryAccess());
			clientPlayer = new Player(clientLevel, server.overworld().getSharedSpawnPos(), 0, player.getGameProfile()) {
				public void openMenu(net.minecraft.world.MenuProvider provider, java.util.function.Consumer<net.minecraft.network.RegistryFriendlyByteBuf> extra) {
				}
			};
		}
		NetworkRegistry.clientPlayer = clientPlayer;
		NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent(server.getPlayerList(), player));
		clientstandin.ClientHost.start(this);
		commands.addClientCommands();
	}

	private static void bootstrap() {
		// Reads one constant from each vanilla holder class so their static initialisers fill the
		// registries, where Minecraft calls its Bootstrap.
		Objects.requireNonNull(SoundEvents.GENERIC_HURT);
		Objects.requireNonNull(Items.AIR);
		Objects.requireNonNull(Attributes.MAX_HEALTH);
		Objects.requireNonNull(EntityType.PIG);
		Objects.requireNonNull(MobEffects.WITHER);
		Objects.requireNonNull(net.minecraft.core.particles.ParticleTypes.LARGE_SMOKE);
		LOGGER.info("Vanilla bootstrap: {} blocks, {} items, {} entity types", BuiltInRegistries.BLOCK.size(), BuiltInRegistries.ITEM.size(), BuiltInRegistries.ENTITY_TYPE.size());
	}

	private void loadConfigs(ModConfig.Type type, Path dir) throws Exception {
		for (ModConfig config : mod.getConfigs()) {
			if (config.type() != type)
				continue;
			Files.createDirectories(dir);
			Path file = dir.resolve(config.getFileName());
			try (CommentedFileConfig cfg = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build()) {
				cfg.load();
				int corrected = config.spec().load(cfg);
				cfg.save();
				LOGGER.info("Loaded {} config {} ({} values set to their defaults)", type, file, corrected);
			}
		}
	}

	private static Registry<DamageType> loadDamageTypes(net.minecraft.server.packs.resources.ResourceManager resources) throws Exception {
		Registry<DamageType> registry = new Registry<>(Registries.DAMAGE_TYPE, null);
		DamageTypes.VANILLA.forEach((key, type) -> registry.register(key.location(), type));
		for (var e : resources.listResources("damage_type", id -> id.getPath().endsWith(".json")).entrySet()) {
			JsonObject o = read(e.getValue()).getAsJsonObject();
			// Missing scaling and exhaustion get defaults, and effects and death_message_type are
			// not read, unlike Minecraft, whose damage type format requires scaling and
			// exhaustion.
			String scaling = o.has("scaling") ? o.get("scaling").getAsString() : "when_caused_by_living_non_player";
			registry.register(strip(e.getKey(), "damage_type/"), new DamageType(o.get("message_id").getAsString(), DamageScaling.byName(scaling), o.has("exhaustion") ? o.get("exhaustion").getAsFloat() : 0));
		}
		LOGGER.info("Loaded {} damage types", registry.size());
		return registry;
	}

	/** Loads the server data: the mod's, then the world's data packs; reload listeners, tags, loot tables (start and the `reload` command). */
	public void reloadData() throws Exception {
		LOGGER.info("Data packs in {}: {}", gameDir.resolve("world").resolve("datapacks"), server.getResourceManager().findPacks());
		NeoForge.EVENT_BUS.post(new AddReloadListenerEvent());
		int tags = 0;
		for (Registry<?> registry : allRegistries()) {
			Map<ResourceLocation, Set<ResourceLocation>> loaded = new HashMap<>(Tags.vanilla(registry.key()));
			Map<ResourceLocation, List<String>> raw = new HashMap<>();
			// listResources keeps one file per id, so only the last pack's file for a tag is read,
			// unlike Minecraft, which merges a tag's files from every pack unless one sets
			// replace.
			for (var e : server.getResourceManager().listResources("tags/" + registry.key().location().getPath(), id -> id.getPath().endsWith(".json")).entrySet()) {
				JsonObject o = read(e.getValue()).getAsJsonObject();
				ResourceLocation id = strip(e.getKey(), "tags/" + registry.key().location().getPath() + "/");
				List<String> values = new ArrayList<>();
				// An object entry counts by its id alone and its required flag is not read, unlike
				// Minecraft, which drops a missing optional entry.
				for (JsonElement v : o.getAsJsonArray("values"))
					values.add(v.isJsonObject() ? v.getAsJsonObject().get("id").getAsString() : v.getAsString());
				if (o.has("replace") && o.get("replace").getAsBoolean())
					loaded.remove(id);
				raw.put(id, values);
			}
			for (ResourceLocation id : raw.keySet())
				loaded.computeIfAbsent(id, k -> new HashSet<>()).addAll(resolve(id, raw, loaded, new HashSet<>()));
			registry.bindTags(loaded);
			tags += loaded.size();
		}
		server.reloadableRegistries().clear();
		var tables = server.getResourceManager().listResources("loot_table", id -> id.getPath().endsWith(".json"));
		for (var e : tables.entrySet())
			try {
				server.reloadableRegistries().put(strip(e.getKey(), "loot_table/"), LootTable.parse(read(e.getValue()).getAsJsonObject()));
			} catch (RuntimeException ex) {
				LOGGER.error("Couldn't parse loot table {}: {}", e.getKey(), ex.getMessage());
			}
		LOGGER.info("Loaded data: {} tags, {} loot tables", tags, tables.size());
	}

	private static Set<ResourceLocation> resolve(ResourceLocation id, Map<ResourceLocation, List<String>> raw, Map<ResourceLocation, Set<ResourceLocation>> loaded, Set<ResourceLocation> seen) {
		Set<ResourceLocation> out = new HashSet<>(loaded.getOrDefault(id, Set.of()));
		if (!seen.add(id))
			return out;
		for (String v : raw.getOrDefault(id, List.of()))
			if (v.startsWith("#"))
				out.addAll(resolve(ResourceLocation.parse(v.substring(1)), raw, loaded, seen));
			else
				out.add(ResourceLocation.parse(v));
		return out;
	}

	private List<Registry<?>> allRegistries() {
		List<Registry<?>> out = new ArrayList<>();
		BuiltInRegistries.REGISTRY.forEach(out::add);
		out.add(server.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE));
		return out;
	}

	private static ResourceLocation strip(ResourceLocation id, String prefix) {
		String path = id.getPath().substring(prefix.length());
		return ResourceLocation.fromNamespaceAndPath(id.getNamespace(), path.substring(0, path.length() - ".json".length()));
	}

	private static JsonElement read(Resource r) throws Exception {
		try (Reader reader = r.openAsReader()) {
			return JsonParser.parseReader(reader);
		}
	}

	private void login() {
		ServerLevel level = server.overworld();
		// The UUID hashes only the name, unlike Minecraft's offline UUID, which hashes
		// "OfflinePlayer:" followed by the name.
		player = new ServerPlayer(server, level, new GameProfile(UUID.nameUUIDFromBytes("Player".getBytes()), "Player"), ClientInformation.createDefault());
		player.connection = new ServerGamePacketListenerImpl(player);
		ServerPlayer.connected = player;
		level.addFreshEntity(player);
		server.getPlayerList().getPlayers().add(player);
		NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent(server.getPlayerList(), player));
		LOGGER.info("Player joined at {}", player.blockPosition());
	}

	/** Vanilla tag contents the stand-in defines in code (vanilla ships them as data). */
	static final class Tags {
		static Map<ResourceLocation, Set<ResourceLocation>> vanilla(ResourceKey<?> registry) {
			if (!registry.location().getPath().equals("damage_type"))
				return Map.of();
			return Map.of(rl("bypasses_invulnerability"), Set.of(rl("out_of_world"), rl("generic_kill")), rl("bypasses_armor"),
					Set.of(rl("on_fire"), rl("freeze"), rl("wither"), rl("magic"), rl("out_of_world"), rl("generic_kill")), rl("bypasses_resistance"), Set.of(rl("out_of_world"), rl("generic_kill")),
					rl("is_fire"), Set.of(rl("in_fire"), rl("on_fire")), rl("is_projectile"), Set.of(rl("arrow"), rl("mob_projectile")), rl("is_explosion"), Set.of(rl("explosion"), rl("player_explosion")));
		}

		private static ResourceLocation rl(String path) {
			return ResourceLocation.withDefaultNamespace(path);
		}
	}
}
