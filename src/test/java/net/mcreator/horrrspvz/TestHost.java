package net.mcreator.horrrspvz;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.Main;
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
}
