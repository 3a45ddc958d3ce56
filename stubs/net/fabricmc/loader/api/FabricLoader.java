// Stand-in for Fabric Loader.
package net.fabricmc.loader.api;

import java.nio.file.Path;

/**
 * The game directory is the working directory, or the game.dir system property when it is set.
 */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private final Path gameDir = Path.of(System.getProperty("game.dir", "."));

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }
}
