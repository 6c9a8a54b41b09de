// Stand-in for Minecraft's Language: the en_us lines of each namespace's assets/<namespace>/lang/en_us.json on the classpath (NeoForge loads the mods' en_us on both sides), and TranslatableContents' filling of %s and %1$s.
package net.minecraft.locale;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonParser;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;

public class Language {
	private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([s%])");
	private static Language instance;
	private final Map<String, String> lines = new HashMap<>();

	// Loaded when first read, after the registries hold every namespace.
	public static Language getInstance() {
		if (instance == null)
			instance = load();
		return instance;
	}

	private static Language load() {
		Language language = new Language();
		TreeSet<String> namespaces = new TreeSet<>();
		BuiltInRegistries.REGISTRY.forEach(registry -> registry.keySet().forEach(id -> namespaces.add(id.getNamespace())));
		try {
			for (String namespace : namespaces) {
				Enumeration<URL> files = Language.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json");
				while (files.hasMoreElements())
					try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
						JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> language.lines.put(e.getKey(), e.getValue().getAsString()));
					}
			}
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		return language;
	}

	public String getOrDefault(String key) {
		return lines.getOrDefault(key, key);
	}

	// The key's line with %s taking the next argument, %n$s the n-th and %% a percent sign.
	public String format(String key, Object[] args) {
		Matcher m = FORMAT.matcher(getOrDefault(key));
		StringBuilder sb = new StringBuilder();
		int next = 0;
		while (m.find()) {
			String arg;
			if (m.group(2).equals("%"))
				arg = "%";
			else {
				int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
				arg = i < args.length ? (args[i] instanceof Component c ? c.getString() : String.valueOf(args[i])) : "";
			}
			m.appendReplacement(sb, Matcher.quoteReplacement(arg));
		}
		return m.appendTail(sb).toString();
	}
}
