package net.mcreator.horrrspvz;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import net.minecraft.client.Minecraft;
import net.minecraft.server.Main;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

/** The host the tests share (it starts once per JVM, as the game does), with a server config written before start. */
public final class TestHost {
	private static Main host;

	/**
	 * Synchronized so the host starts only once, however many threads ask first.
	 */
	public static synchronized Main host() throws Exception {
		if (host == null) {
			Path dir = Files.createTempDirectory("pvz-test");
			Path cfg = Files.createDirectories(dir.resolve("world/serverconfig")).resolve("horrrs_pvz-server.toml");
			// Written before start so the server reads it on load. It sets maxPerks 500 and
			// peashooter seek 24, the values the tests expect.
			Files.writeString(cfg, "[perks]\nmaxPerks = 500\n[plantRanges.peashooter]\nseek = 24.0\n");
			host = Main.start(Dist.DEDICATED_SERVER, dir);
		}
		return host;
	}

	/** Starts the program in its own process as the README says (with one self-check variable set, or none), types the console lines and returns its output once it stops. */
	public static String process(String variable, String input) throws Exception {
		// A fresh game directory and the same class path for each process.
		ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dpvz.gameDir=" + Files.createTempDirectory("pvz-process"), "-cp", System.getProperty("java.class.path"), "net.minecraft.server.Main");
		// Debug variables from the test's own environment are dropped, so only the one named here
		// is set.
		pb.environment().remove("PVZ_DEBUG_CARD");
		pb.environment().remove("PVZ_DEBUG_KNOCKBACK");
		pb.environment().remove("PVZ_DEBUG_BULLET_NBT");
		if (variable != null)
			pb.environment().put(variable, "1");
		pb.redirectErrorStream(true);
		Process p = pb.start();
		p.getOutputStream().write(input.getBytes(StandardCharsets.UTF_8));
		// Closing stdin ends the console input, so the program reads every line and then sees the
		// end.
		p.getOutputStream().close();
		// Reads until the output closes; the 120-second wait comes only after that.
		String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		if (!p.waitFor(120, TimeUnit.SECONDS))
			throw new AssertionError("the program did not stop:\n" + log);
		return log;
	}

	/** Starts the client beside the shared dedicated host, as `--client` would (its player joins); stopClient puts the host back. */
	public static void startClient() throws Exception {
		host().onServer(() -> {
			host.startClient();
			return null;
		});
	}

	public static void stopClient() throws Exception {
		reset();
		host().onServer(() -> {
			// Clears the client player and returns to the dedicated-server side, so later tests
			// run with no client.
			Minecraft.getInstance().player = null;
			NetworkRegistry.clientPlayer = null;
			FMLEnvironment.dist = Dist.DEDICATED_SERVER;
			return null;
		});
	}

	/** Writes a file of the test world's data pack (world/datapacks/test/data/<path>), or deletes it (null); `reload` loads it. */
	public static void pack(String path, String json) throws Exception {
		Path file = host().gameDir.resolve("world/datapacks/test/data").resolve(path);
		Files.createDirectories(file.getParent());
		// pack.mcmeta is written on every call, so the pack exists whichever file comes first.
		Files.writeString(host.gameDir.resolve("world/datapacks/test/pack.mcmeta"), "{\"pack\":{\"pack_format\":48,\"description\":\"tests\"}}");
		if (json == null)
			Files.deleteIfExists(file);
		else
			Files.writeString(file, json);
	}

	/** Runs a console line and fails the test if the console answered with an error. */
	public static String run(String line) throws Exception {
		String out = host().run(line);
		// Console answers starting with Error or Unknown fail the test at the line that caused
		// them.
		if (out.startsWith("Error") || out.startsWith("Unknown"))
			throw new AssertionError(line + " -> " + out);
		return out;
	}

	/** The number of the entity a `summon` line reports. */
	public static int summon(String args) throws Exception {
		// Takes the number after "Summoned #" at the start of the answer.
		return Integer.parseInt(run("summon " + args).replaceAll("(?s)^Summoned #(\\d+).*", "$1"));
	}

	/** Runs work on the server thread; its answer. */
	public static <T> T on(Callable<T> work) throws Exception {
		return host().onServer(work);
	}

	/** Entity n; read on the server thread or between commands. */
	public static LivingEntity mob(int n) throws Exception {
		return (LivingEntity) host().server.overworld().getEntity(n);
	}

	/** Health of entity n, read on the server thread; 0 once it is gone. */
	public static float hp(int n) throws Exception {
		// A removed or missing entity reads as 0, so a dead mob compares as hurt.
		return on(() -> host.server.overworld().getEntity(n) instanceof LivingEntity l && !l.isRemoved() ? l.getHealth() : 0F);
	}

	/** Removes every entity but the player, every block and block entity set, empties the player's inventory, selects hotbar slot 0 and takes back experience and creative building, so each test starts from the same world. */
	public static void reset() throws Exception {
		Main h = host();
		h.onServer(() -> {
			for (Entity e : h.server.overworld().getAllEntities())
				if (!(e instanceof Player))
					e.discard();
			for (String map : new String[] {"blocks", "blockEntities"}) {
				// The level's block and block-entity maps are reached by reflection and emptied.
				Field f = Level.class.getDeclaredField(map);
				f.setAccessible(true);
				((Map<?, ?>) f.get(h.server.overworld())).clear();
			}
			h.player.getInventory().items.replaceAll(s -> net.minecraft.world.item.ItemStack.EMPTY);
			h.player.getInventory().selected = 0;
			h.player.experienceLevel = 0;
			h.player.getAbilities().instabuild = false;
			h.player.closeContainer();
			return null;
		});
		// One tick after the reset before the test goes on.
		run("tick 1");
	}
}
