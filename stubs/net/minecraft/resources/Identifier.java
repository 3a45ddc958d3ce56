// Stand-in for the game's namespaced id, such as minecraft:bread.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {

    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        Identifier id = validOrNull(namespace, path);
        if (id == null) {
            throw new IllegalArgumentException("Invalid id: " + namespace + ":" + path);
        }
        return id;
    }

    /** Null when the text is no valid id; without a namespace it is minecraft. */
    public static Identifier tryParse(String id) {
        int colon = id.indexOf(':');
        return validOrNull(colon < 0 ? "minecraft" : id.substring(0, colon), id.substring(colon + 1));
    }

    private static Identifier validOrNull(String namespace, String path) {
        boolean valid = namespace.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9_./-]+");
        return valid ? new Identifier(namespace, path) : null;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
