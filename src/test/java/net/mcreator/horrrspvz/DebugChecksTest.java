/*
 * Starts the game host once per startup self-check, with only that check's variable set and "stop"
 * as input, and checks the log it returns. lines() keeps the lines that carry the check's logger
 * name. It fails on any warning or failure text in them, and it proves that only the chosen
 * check's start line appears. expect() then looks for each result fragment in those lines.
 */
package net.mcreator.horrrspvz;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The startup self-checks: each runs in its own host process with its variable set, as a person would start it. */
class DebugChecksTest {
	/**
	 * The start line of each self-check; lines() uses these to prove that only the selected check
	 * ran.
	 */
	private static final List<String> CHECKS = List.of("card selfcheck starting", "knockback selfcheck starting", "bullet-nbt selfcheck starting");

	private static String startWith(String variable) throws Exception {
		// "stop" is given as input so the server shuts down after starting; the log must still
		// show that it started.
		String log = TestHost.process(variable, "stop\n");
		assertTrue(log.contains("Server started"), log);
		return log;
	}

	/** The check's own lines; none is a warning, and the other checks did not run. */
	private static List<String> lines(String log, String logger, String mine) {
		// A line counts as the check's own if it contains the logger name anywhere.
		List<String> out = log.lines().filter(l -> l.contains(logger)).toList();
		assertFalse(out.isEmpty(), "the check logged nothing");
		for (String l : out)
			assertFalse(l.contains("WARN") || l.contains(" failed:") || l.contains("FAIL"), l);
		for (String other : CHECKS)
			assertEquals(other.equals(mine), log.contains(other), other);
		return out;
	}

	private static void expect(List<String> lines, String... fragments) {
		String all = String.join("\n", lines);
		for (String f : fragments)
			assertTrue(all.contains(f), "missing '" + f + "' in\n" + all);
	}

	@Test
	void cardCheckPasses() throws Exception {
		List<String> l = lines(startWith("PVZ_DEBUG_CARD"), "card-debug", "card selfcheck starting");
		expect(l, "recovered=true health=12.0", "alive=true removed=false", "empty: recovered=false", "overflowRejected=true", "perk lifesteal: plantHp 2.0->3.0",
				"without perk: 2.0->2.0", "removedAfterFirst=true", "rearmed=true attacktime=0.0 removedAfterSecond=true", "visible=true", "ratio=1.0", "anyDifferent=true",
				"changed=true", "plainRejected=true", "sawLightning=true", "nonPultLeaks=0", "iceMembers=4 expected=4", "cocoMembers=1 expected=1", "clean=true",
				"onFire=false ok=true", "equalsAfterReroll=true", "secondPickRejected=true candidatesUnchanged=true", "otherPickAccepted=true");
		// Fails on any of these flags reported false, or a leak count starting with 1-9:
		// "nonPultLeaks=3" fails, "nonPultLeaks=0" passes.
		assertTrue(l.stream().noneMatch(s -> s.matches(".*(same|ok|anyContains|memberSeen)=false.*|.*[lL]eaks=[1-9].*")), String.join("\n", l));
	}

	@Test
	void knockbackCheckPasses() throws Exception {
		List<String> l = lines(startWith("PVZ_DEBUG_KNOCKBACK"), "knockback-debug", "knockback selfcheck starting");
		expect(l, "in no_knockback = true", "moved=0.0 (epsilon 0.02) held=true", "spray_moved=0.0 splash_moved=0.0 held=true");
	}

	@Test
	void bulletNbtCheckPasses() throws Exception {
		List<String> l = lines(startWith("PVZ_DEBUG_BULLET_NBT"), "bullet-nbt-debug", "bullet-nbt selfcheck starting");
		expect(l, "types=23 probed=46 failed=0", "PASS");
	}
}
