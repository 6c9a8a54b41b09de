/*
 * Checks the shared host's start-up: the mod's sound event and mob effect counts, the payload
 * count, and the ranges and perk limit read from the server config TestHost writes. It also checks
 * the delay of queued server work and, in a separate process, the README example's console
 * answers.
 */
package net.mcreator.horrrspvz;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import net.mcreator.horrrspvz.config.PvzServerConfig;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.Main;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

class StartTest {
	/**
	 * Counts only ids in the mod's namespace, which leaves vanilla entries out.
	 */
	private static long count(Registry<?> registry) {
		return registry.keySet().stream().filter(id -> id.getNamespace().equals(HorrrsPvzMod.MODID)).count();
	}

	@Test
	void modLoadsWithItsRegistriesConfigsAndPayloads() throws Exception {
		TestHost.host();
		assertEquals(30, count(BuiltInRegistries.SOUND_EVENT));
		assertEquals(4, count(BuiltInRegistries.MOB_EFFECT));
		assertEquals(4, NetworkRegistry.count());
	}

	@Test
	void serverConfigIsReadAndOutOfRangeValuesFallBack() throws Exception {
		TestHost.host();
		assertEquals(24.0, PvzServerConfig.plantSpec("horrrs_pvz:peashooter").seek());
		assertEquals(16.0, PvzServerConfig.plantSpec("horrrs_pvz:peashooter").attack());
		// TestHost's file sets maxPerks = 500, so getting the default shows that value was
		// refused.
		assertEquals(PvzServerConfig.DEFAULT_MAX_PERKS, PvzServerConfig.maxPerks());
	}

	@Test
	void queuedServerWorkRunsOnItsTick() throws Exception {
		Main host = TestHost.host();
		AtomicInteger ran = new AtomicInteger();
		host.onServer(() -> {
			// Delay 3: two ticks leave the work unrun, and the third tick runs it once.
			HorrrsPvzMod.queueServerWork(3, ran::incrementAndGet);
			return null;
		});
		TestHost.run("tick 2");
		assertEquals(0, ran.get());
		TestHost.run("tick 1");
		assertEquals(1, ran.get());
		// This call comes from the test thread, not from inside onServer.
		HorrrsPvzMod.queueServerWork(1, ran::incrementAndGet);
		TestHost.run("tick 2");
		assertEquals(1, ran.get(), "work queued off the server thread is dropped");
	}

	// Started as the README says, in its own process: the log names the mod as its neoforge.mods.toml does, and the README's example answers as written.
	@Test
	void readmeExampleAnswersAsWritten() throws Exception {
		// stop ends the process, so the whole log comes back; the zombie is #2 after the player,
		// and damage 2 5 takes it from 20 to 15.
		String log = TestHost.process(null, "summon minecraft:zombie 3 64 0\nlist\ndamage 2 5\nlist\nstop\n");
		assertTrue(log.contains("Loading mod Horrrs Pvz 1.0.0 (horrrs_pvz)"), log);
		assertTrue(log.contains("Summoned #2 minecraft:zombie at 3.00 64.00 0.00 hp 20.0/20.0\n#1 minecraft:player"), log);
		assertTrue(log.contains("Damaged #2 minecraft:zombie at 3.00 64.00 0.00 hp 15.0/20.0\n#1 minecraft:player"), log);
		assertTrue(log.endsWith("#2 minecraft:zombie at 3.00 64.00 0.00 hp 15.0/20.0\n"), log);
	}
}
