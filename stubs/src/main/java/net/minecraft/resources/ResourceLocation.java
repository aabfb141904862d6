// Stand-in for Minecraft's net.minecraft.resources.ResourceLocation (plain version for running the mod off-game).
package net.minecraft.resources;

/** A "namespace:path" id; a bare "path" is in the minecraft namespace. */
public class ResourceLocation {
    private final String namespace;
    private final String path;

    public ResourceLocation(String id) {
        this(namespaceOf(id), pathOf(id));
    }

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
        check(namespace, "namespace", "abcdefghijklmnopqrstuvwxyz0123456789_.-");
        check(path, "path", "abcdefghijklmnopqrstuvwxyz0123456789_.-/");
    }

    private static String namespaceOf(String id) {
        int colon = id.indexOf(':');
        return colon > 0 ? id.substring(0, colon) : "minecraft";
    }

    private static String pathOf(String id) {
        int colon = id.indexOf(':');
        return colon >= 0 ? id.substring(colon + 1) : id;
    }

    /**
     * Failures throw IllegalArgumentException here, where Minecraft throws its own
     * ResourceLocationException.
     */
    private static void check(String part, String what, String allowed) {
        if (part.isEmpty() && what.equals("namespace")) {
            throw new IllegalArgumentException("Empty namespace in resource location");
        }
        for (int i = 0; i < part.length(); i++) {
            if (allowed.indexOf(part.charAt(i)) < 0) {
                throw new IllegalArgumentException("Non [a-z0-9_.-/] character in " + what + " of location: " + part);
            }
        }
    }

    public String m_135815_() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation other && namespace.equals(other.namespace) && path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
