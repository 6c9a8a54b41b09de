package net.mcreator.horrrspvz;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.Main;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;

/** The host the tests share (it starts once per JVM, as the game does), with a server config written before start. */
public final class TestHost {
	private static Main host;

	public static synchronized Main host() throws Exception {
		if (host == null) {
			Path dir = Files.createTempDirectory("pvz-test");
			Path cfg = Files.createDirectories(dir.resolve("world/serverconfig")).resolve("horrrs_pvz-server.toml");
			Files.writeString(cfg, "[perks]\nmaxPerks = 500\n[plantRanges.peashooter]\nseek = 24.0\n");
			host = Main.start(Dist.DEDICATED_SERVER, dir);
		}
		return host;
	}

	/** Runs a console line and fails the test if the console answered with an error. */
	public static String run(String line) throws Exception {
		String out = host().run(line);
		if (out.startsWith("Error") || out.startsWith("Unknown"))
			throw new AssertionError(line + " -> " + out);
		return out;
	}

	/** The number of the entity a `summon` line reports. */
	public static int summon(String args) throws Exception {
		return Integer.parseInt(run("summon " + args).replaceAll("(?s)^Summoned #(\\d+).*", "$1"));
	}

	/** Removes every entity but the player and empties the player's inventory, so each test starts from the same world. */
	public static void reset() throws Exception {
		Main h = host();
		h.onServer(() -> {
			for (Entity e : h.server.overworld().getAllEntities())
				if (!(e instanceof Player))
					e.discard();
			h.player.getInventory().items.replaceAll(s -> net.minecraft.world.item.ItemStack.EMPTY);
			h.player.closeContainer();
			return null;
		});
		run("tick 1");
	}
}
