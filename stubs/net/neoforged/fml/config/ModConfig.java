// Stand-in for FML's ModConfig: a spec with its type and file name.
package net.neoforged.fml.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public record ModConfig(Type type, ModConfigSpec spec, String modId) {
	public String getFileName() {
		return modId + "-" + type.name().toLowerCase(java.util.Locale.ROOT) + ".toml";
	}

	public enum Type {
		COMMON, CLIENT, SERVER, STARTUP
	}
}
