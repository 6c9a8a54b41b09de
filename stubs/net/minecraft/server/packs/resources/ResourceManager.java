// Stand-in for Minecraft's server ResourceManager: data/<namespace>/<path> files on the classpath, then those of each data pack in the world's datapacks folder; a later one overrides an earlier one.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
	private final ClassLoader loader = ResourceManager.class.getClassLoader();
	private final Path packDir;
	private List<Path> packs = List.of();

	public ResourceManager(Path packDir) {
		this.packDir = packDir;
	}

	/** Finds the data packs again (at start and on reload): each folder in the pack folder holding a pack.mcmeta, by name. */
	public List<String> findPacks() throws IOException {
		packs = List.of();
		if (packDir != null && Files.isDirectory(packDir))
			try (Stream<Path> list = Files.list(packDir)) {
				// Packs are ordered by folder name, a later name overriding an earlier one, unlike
				// Minecraft, which takes the order of the world's enabled pack list.
				packs = list.filter(p -> Files.isRegularFile(p.resolve("pack.mcmeta"))).sorted().toList();
			}
		return packs.stream().map(p -> p.getFileName().toString()).toList();
	}

	public Optional<Resource> getResource(ResourceLocation id) {
		String path = "data/" + id.getNamespace() + "/" + id.getPath();
		try {
			for (int i = packs.size() - 1; i >= 0; i--)
				if (Files.isRegularFile(packs.get(i).resolve(path)))
					return Optional.of(new Resource(packs.get(i).resolve(path).toUri().toURL()));
			List<URL> found = Collections.list(loader.getResources(path));
			return found.isEmpty() ? Optional.empty() : Optional.of(new Resource(found.get(found.size() - 1)));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Every data file under data/<namespace>/<directory>/ whose id passes the filter, by id. */
	public Map<ResourceLocation, Resource> listResources(String directory, Predicate<ResourceLocation> filter) {
		Map<ResourceLocation, Resource> out = new TreeMap<>();
		try {
			Enumeration<URL> roots = loader.getResources("data");
			while (roots.hasMoreElements()) {
				URL root = roots.nextElement();
				if (root.getProtocol().equals("file")) {
					walk(out, Paths.get(root.toURI()), directory, filter);
				} else if (root.getProtocol().equals("jar")) {
					var jar = ((JarURLConnection) root.openConnection()).getJarFile();
					// Every entry of a jar that holds a data folder is scanned, and each one is
					// added under its own name.
					for (var e : (Iterable<java.util.jar.JarEntry>) jar.stream()::iterator)
						if (!e.isDirectory() && e.getName().startsWith("data/"))
							add(out, e.getName().substring(5), loader.getResource(e.getName()), directory, filter);
				}
			}
			for (Path pack : packs)
				if (Files.isDirectory(pack.resolve("data")))
					walk(out, pack.resolve("data"), directory, filter);
		} catch (IOException | URISyntaxException e) {
			throw new IllegalStateException(e);
		}
		return out;
	}

	private static void walk(Map<ResourceLocation, Resource> out, Path base, String directory, Predicate<ResourceLocation> filter) throws IOException {
		try (Stream<Path> walk = Files.walk(base)) {
			for (Path p : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator)
				add(out, base.relativize(p).toString().replace('\\', '/'), p.toUri().toURL(), directory, filter);
		}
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
