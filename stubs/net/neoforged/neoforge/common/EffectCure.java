// Stand-in for NeoForge's EffectCure.
package net.neoforged.neoforge.common;

public record EffectCure(String name) {
	public static EffectCure get(String name) {
		// Each call makes a new record; NeoForge hands back one shared instance per name.
		return new EffectCure(name);
	}
}
