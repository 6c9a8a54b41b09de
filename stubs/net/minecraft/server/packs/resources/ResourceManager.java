// Stand-in for Minecraft's server ResourceManager: data/<namespace>/<path> files on the classpath.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
	private final ClassLoader loader = ResourceManager.class.getClassLoader();

	public Optional<Resource> getResource(ResourceLocation id) {
		URL url = loader.getResource("data/" + id.getNamespace() + "/" + id.getPath());
		return Optional.ofNullable(url).map(Resource::new);
	}

	/** Every data file under data/<namespace>/<directory>/ whose id passes the filter, by id. */
	public Map<ResourceLocation, Resource> listResources(String directory, Predicate<ResourceLocation> filter) {
		Map<ResourceLocation, Resource> out = new TreeMap<>();
		try {
			Enumeration<URL> roots = loader.getResources("data");
			while (roots.hasMoreElements()) {
				URL root = roots.nextElement();
				if (root.getProtocol().equals("file")) {
					Path base = Paths.get(root.toURI());
					try (Stream<Path> walk = Files.walk(base)) {
						for (Path p : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator)
							add(out, base.relativize(p).toString().replace('\\', '/'), p.toUri().toURL(), directory, filter);
					}
				} else if (root.getProtocol().equals("jar")) {
					var jar = ((JarURLConnection) root.openConnection()).getJarFile();
					for (var e : (Iterable<java.util.jar.JarEntry>) jar.stream()::iterator)
						if (!e.isDirectory() && e.getName().startsWith("data/"))
							add(out, e.getName().substring(5), loader.getResource(e.getName()), directory, filter);
				}
			}
		} catch (IOException | URISyntaxException e) {
			throw new IllegalStateException(e);
		}
		return out;
	}

	private static void add(Map<ResourceLocation, Resource> out, String rel, URL url, String directory, Predicate<ResourceLocation> filter) {
		int slash = rel.indexOf('/');
		if (slash < 0)
			return;
		String ns = rel.substring(0, slash), path = rel.substring(slash + 1);
		if (!path.startsWith(directory + "/"))
			return;
		ResourceLocation id = ResourceLocation.tryParse(ns + ":" + path);
		if (id != null && filter.test(id))
			out.put(id, new Resource(url));
	}
}
