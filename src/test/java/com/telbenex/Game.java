package com.telbenex;

import com.google.gson.Gson;
import com.telbenex.client.AutoEatClient;
import com.telbenex.config.AutoEatConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;

/**
 * Starts the stand-in game once per test JVM, as the host does, and gives each case a new world
 * and default settings.
 */
final class Game {
    static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("autoeat.json");

    private static boolean started;
    private static ByteArrayOutputStream out;

    private Game() {
    }

    static void reset() throws IOException {
        if (!started) {
            Main.start();
            started = true;
        }
        Files.deleteIfExists(CONFIG);
        AutoEatConfig.load();
        AutoEatClient.getManager().reset(null);
        new Minecraft().joinWorld();
        out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
    }

    /** Types the lines into the game and returns what it printed. */
    static String play(String... lines) {
        for (String line : lines) {
            Main.input(line);
        }
        String printed = out.toString(StandardCharsets.UTF_8);
        out.reset();
        return printed;
    }

    static AutoEatConfig saved() throws IOException {
        return new Gson().fromJson(Files.readString(CONFIG), AutoEatConfig.class);
    }
}
