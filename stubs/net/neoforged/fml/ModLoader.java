// Stand-in for FML's mod loading: reads each META-INF/neoforge.mods.toml, finds the @Mod class and the @EventBusSubscriber classes of its root by reading class files (as FML's scanner does), then constructs the mod.
package net.neoforged.fml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.common.NeoForge;

public class ModLoader {
	private static final Logger LOGGER = LoggerFactory.getLogger("ModLoader");
	private static final String MOD = "Lnet/neoforged/fml/common/Mod;";
	private static final String SUBSCRIBER = "Lnet/neoforged/fml/common/EventBusSubscriber;";

	private static final Map<String, Path> roots = new LinkedHashMap<>();

	private record Found(String className, String annotation, String modId, List<String> dists, String bus) {
	}

	/** Reads each META-INF/neoforge.mods.toml on the classpath, scans the classes of the root that holds it, constructs its mod and registers its subscribers. */
	public static ModContainer load(Dist dist) throws Exception {
		List<Config> mods = new ArrayList<>();
		List<Path> modRoots = new ArrayList<>();
		Enumeration<URL> tomls = ModLoader.class.getClassLoader().getResources("META-INF/neoforge.mods.toml");
		while (tomls.hasMoreElements()) {
			URL url = tomls.nextElement();
			// Only mod folders on the file system are read here, while FML also loads mods packed
			// in jars.
			if (!url.getProtocol().equals("file"))
				continue;
			try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				for (Config info : new TomlParser().parse(reader).<List<Config>>get("mods")) {
					mods.add(info);
					modRoots.add(Paths.get(url.toURI()).getParent().getParent());
				}
			}
		}
		if (mods.size() != 1)
			throw new IllegalStateException("The host runs one mod; the classpath's neoforge.mods.toml files declare " + mods.stream().map(m -> m.get("modId")).toList());
		String modId = mods.get(0).get("modId");
		List<Found> found = scan(modRoots.get(0));
		Found mod = found.stream().filter(f -> f.annotation.equals(MOD) && f.modId.equals(modId)).findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class under " + modRoots.get(0)));
		roots.put(modId, modRoots.get(0));
		LOGGER.info("Loading mod {} {} ({}) from {}", mods.get(0).<String>get("displayName"), mods.get(0).<String>get("version"), modId, modRoots.get(0));
		IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).allowPerPhasePost().build();
		ModContainer container = new ModContainer(modId, modBus);
		Class<?> modClass = Class.forName(mod.className);
		Constructor<?> ctor = modClass.getConstructors()[0];
		Object[] args = new Object[ctor.getParameterCount()];
		for (int i = 0; i < args.length; i++) {
			Class<?> p = ctor.getParameterTypes()[i];
			args[i] = p == IEventBus.class ? modBus : p == ModContainer.class ? container : p == Dist.class ? dist : null;
		}
		ctor.newInstance(args);
		LOGGER.info("Constructed mod {} ({})", modId, mod.className);
		registerSubscribers(found, container, dist, false);
		return container;
	}

	/** Registers the subscribers only the given side has (a client started beside a running dedicated server). */
	public static void loadSide(ModContainer container, Dist dist) throws Exception {
		registerSubscribers(scan(roots.get(container.getModId())), container, dist, true);
	}

	/** The loaded mods' classes carrying the annotation, as FML's scan data lists them (JEI finds its plugins so). */
	public static List<Class<?>> annotated(Class<?> annotation) throws Exception {
		List<Class<?>> out = new ArrayList<>();
		for (Path root : roots.values())
			for (Found f : scan(root))
				if (f.annotation.equals("L" + annotation.getName().replace('.', '/') + ";"))
					out.add(Class.forName(f.className));
		return out;
	}

	private static void registerSubscribers(List<Found> found, ModContainer container, Dist dist, boolean sideOnly) throws Exception {
		int subscribers = 0;
		for (Found f : found) {
			if (!f.annotation.equals(SUBSCRIBER) || !(f.modId.isEmpty() || f.modId.equals(container.getModId())))
				continue;
			if (sideOnly ? !f.dists.equals(List.of(dist.name())) : !f.dists.isEmpty() && !f.dists.contains(dist.name()))
				continue;
			register(Class.forName(f.className), f.bus, container.getEventBus());
			subscribers++;
		}
		LOGGER.info("Registered {} @EventBusSubscriber classes for {}", subscribers, dist);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void register(Class<?> cls, String bus, IEventBus modBus) {
		for (Method m : cls.getDeclaredMethods()) {
			SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
			if (sub == null || !Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 1)
				continue;
			Class<? extends Event> type = (Class<? extends Event>) m.getParameterTypes()[0];
			boolean toMod = bus == null ? IModBusEvent.class.isAssignableFrom(type) : bus.equals("MOD");
			m.setAccessible(true);
			(toMod ? modBus : NeoForge.EVENT_BUS).addListener(sub.priority(), sub.receiveCanceled(), (Class) type, e -> {
				try {
					m.invoke(null, e);
				} catch (ReflectiveOperationException ex) {
					throw new RuntimeException(ex.getCause() != null ? ex.getCause() : ex);
				}
			});
		}
	}

	private static List<Found> scan(Path root) throws IOException {
		List<Found> out = new ArrayList<>();
		try (Stream<Path> walk = Files.walk(root)) {
			for (Path p : (Iterable<Path>) walk.filter(p -> p.toString().endsWith(".class"))::iterator)
				try (InputStream in = Files.newInputStream(p)) {
					read(in, out);
				}
		}
		return out;
	}

	private static void read(InputStream in, List<Found> out) throws IOException {
		new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
			String name;

			@Override
			public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
				this.name = name.replace('/', '.');
			}

			@Override
			public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
				if (!desc.equals(MOD) && !desc.equals(SUBSCRIBER)) {
					out.add(new Found(name, desc, "", List.of(), null));
					return null;
				}
				String[] modId = {""}, bus = {null};
				List<String> dists = new ArrayList<>();
				return new AnnotationVisitor(Opcodes.ASM9) {
					@Override
					public void visit(String key, Object value) {
						modId[0] = String.valueOf(value);
					}

					@Override
					public void visitEnum(String key, String d, String value) {
						if (key.equals("bus"))
							bus[0] = value;
					}

					@Override
					public AnnotationVisitor visitArray(String key) {
						return new AnnotationVisitor(Opcodes.ASM9) {
							@Override
							public void visitEnum(String k, String d, String value) {
								if (key.equals("value"))
									dists.add(value);
							}
						};
					}

					@Override
					public void visitEnd() {
						out.add(new Found(name, desc, modId[0], dists, bus[0]));
					}
				};
			}
		}, ClassReader.SKIP_CODE);
	}
}
