// Stand-in for FML's class path scanning: lists the class and resource entries the host loads from (plain version for running the mod off-game).
package host;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;

/** Every entry name ("a/b/C.class", "data/x/recipes/y.json") of the class path, the first root winning. */
final class ClassPath {
    /** Entry name -> the root (directory or jar) that holds it. */
    private final TreeMap<String, Path> entries = new TreeMap<>();

    /**
     * This takes every directory and jar on the class path, while FML scans only mod files; a name
     * found under two roots keeps the first.
     */
    ClassPath(ClassLoader loader) {
        for (Path root : roots(loader))
            try {
                if (Files.isDirectory(root))
                    try (Stream<Path> walk = Files.walk(root)) {
                        walk.filter(Files::isRegularFile).forEach(f -> entries.putIfAbsent(
                                root.relativize(f).toString().replace(File.separatorChar, '/'), root));
                    }
                else if (Files.isRegularFile(root))
                    try (JarFile jar = new JarFile(root.toFile())) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            JarEntry entry = e.nextElement();
                            if (!entry.isDirectory())
                                entries.putIfAbsent(entry.getName(), root);
                        }
                    }
            } catch (IOException e) {
                throw new UncheckedIOException("Cannot read class path entry " + root, e);
            }
    }

    /** Entry names in sorted order. */
    Set<String> names() {
        return entries.keySet();
    }

    byte[] read(String name) {
        Path root = entries.get(name);
        try {
            if (Files.isDirectory(root))
                return Files.readAllBytes(root.resolve(name));
            try (JarFile jar = new JarFile(root.toFile()); InputStream in = jar.getInputStream(jar.getEntry(name))) {
                return in.readAllBytes();
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read " + name + " from " + root, e);
        }
    }

    /** java.class.path, the Class-Path of manifest-only jars (as test runners use), and the loader's directories. */
    private static Set<Path> roots(ClassLoader loader) {
        Set<Path> roots = new LinkedHashSet<>();
        List<Path> pending = new ArrayList<>();
        for (String part : System.getProperty("java.class.path", "").split(File.pathSeparator))
            if (!part.isEmpty())
                pending.add(Path.of(part).toAbsolutePath().normalize());
        try {
            for (Enumeration<URL> e = loader.getResources(""); e.hasMoreElements(); ) {
                URL url = e.nextElement();
                if (url.getProtocol().equals("file"))
                    pending.add(Path.of(url.toURI()));
            }
        } catch (Exception ignored) {
            // java.class.path is enough when the loader cannot list its roots
        }
        while (!pending.isEmpty()) {
            Path root = pending.remove(0);
            if (!Files.exists(root) || !roots.add(root) || Files.isDirectory(root))
                continue;
            try (JarFile jar = new JarFile(root.toFile())) {
                Manifest manifest = jar.getManifest();
                String classPath = manifest == null ? null : manifest.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
                if (classPath != null)
                    for (String ref : classPath.trim().split("\\s+"))
                        if (!ref.isEmpty())
                            pending.add(Path.of(root.toUri().resolve(ref)).toAbsolutePath().normalize());
            } catch (Exception ignored) {
                // not a jar: nothing more to follow
            }
        }
        return roots;
    }
}
