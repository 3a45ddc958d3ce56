// Stand-in for the game's start, doing the host's part.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundSetCarriedItemPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.lwjgl.glfw.GLFW;

/**
 * Runs the entrypoints that fabric.mod.json names (main, then client), joins a world with one local
 * player, fires the client command registration, then reads one action a line from standard input
 * and prints what a player sees.
 */
public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws IOException {
        // Unlike the game's Main, which parses launch options and opens the game window, this runs
        // the mod's entrypoints itself and then drives the game from lines on standard input.
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                input(line.trim());
            } catch (RuntimeException e) {
                System.err.println("Cannot do '" + line + "': " + e);
            }
        }
    }

    public static void start() {
        JsonObject entrypoints;
        try (InputStreamReader reader = new InputStreamReader(
                Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read fabric.mod.json", e);
        }
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) newInstance(name.getAsString())).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) newInstance(name.getAsString())).onInitializeClient();
        }

        new Minecraft().joinWorld();

        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        ClientCommands.setActiveDispatcher(dispatcher);
        for (ClientCommandRegistrationCallback callback : ClientCommandRegistrationCallback.EVENT.listeners()) {
            // Passes null where Fabric API gives the game's CommandBuildContext for registry
            // access.
            callback.register(dispatcher, null);
        }
    }

    private static Object newInstance(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot start entrypoint " + className, e);
        }
    }

    /** Does one input line, such as "tick 5" or "chat /autoeat". */
    public static void input(String line) {
        Minecraft client = Minecraft.getInstance();
        LocalPlayer player = client.player;
        String[] words = line.split(" +");
        String rest = line.substring(words[0].length()).trim();
        switch (words[0]) {
            case "tick" -> {
                int count = rest.isEmpty() ? 1 : Integer.parseInt(rest);
                for (int i = 0; i < count; i++) {
                    tick(client);
                }
            }
            case "key" -> pressKey(client, rest.toLowerCase());
            case "chat" -> chat(rest);
            case "food" -> player.getFoodData().setFoodLevel(Integer.parseInt(rest));
            case "saturation" -> player.getFoodData().setSaturation(Float.parseFloat(rest));
            case "health" -> player.setHealth(Float.parseFloat(rest));
            case "give" -> give(player, words);
            case "select" -> {
                int slot = Integer.parseInt(rest);
                player.getInventory().setSelectedSlot(slot);
                client.getConnection().send(new ServerboundSetCarriedItemPacket(slot));
            }
            case "hurt" -> player.hurtTime = 10;
            case "screen" -> client.gui.setScreen(rest.equals("open") ? new Screen() : null);
            case "hud" -> {
                for (HudElement element : HudElementRegistry.elements()) {
                    // Elements render only on this input and get null for the frame timing, where
                    // the game renders them every frame and passes its tick counter.
                    element.render(new GuiGraphicsExtractor(), null);
                }
            }
            case "inv" -> printInventory(player);
            case "" -> {
            }
            default -> System.err.println("Unknown input: " + line);
        }
    }

    /** The player's own tick, then the end-of-tick listeners. */
    private static void tick(Minecraft client) {
        if (client.player != null) {
            // Only the end-of-tick listeners run here; the game also fires Fabric API's
            // start-of-tick event and ticks the world.
            client.player.tick();
        }
        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners()) {
            listener.onEndTick(client);
        }
    }

    private static void pressKey(Minecraft client, String key) {
        if (key.equals("f1")) {
            client.gui.hud.setHidden(!client.gui.hud.isHidden());
        } else if (key.length() == 1 && key.charAt(0) >= 'a' && key.charAt(0) <= 'z') {
            KeyMapping.click(InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_A + key.charAt(0) - 'a');
        } else {
            System.err.println("Unknown key: " + key);
        }
    }

    /** A leading slash runs a client command; other text is sent when every listener allows it. */
    private static void chat(String text) {
        if (text.startsWith("/")) {
            FabricClientCommandSource source = Minecraft.getInstance().getConnection().getSuggestionsProvider();
            try {
                ClientCommands.getActiveDispatcher().execute(text.substring(1), source);
            } catch (CommandSyntaxException e) {
                source.sendError(Component.literal(e.getMessage()));
            }
            return;
        }
        for (ClientSendMessageEvents.AllowChat listener : ClientSendMessageEvents.ALLOW_CHAT.listeners()) {
            if (!listener.allowSendChatMessage(text)) {
                return;
            }
        }
        // Allowed chat is printed here instead of going to a server as in the game.
        System.out.println("[SEND] " + text);
    }

    /** give SLOT ITEM [COUNT]; a count of 0 empties the slot. */
    private static void give(LocalPlayer player, String[] words) {
        int count = words.length > 3 ? Integer.parseInt(words[3]) : 1;
        Identifier id = Identifier.tryParse(words[2]);
        Item item = id == null ? null : BuiltInRegistries.ITEM.getValue(id);
        if (item == null) {
            System.err.println("Unknown item: " + words[2]);
            return;
        }
        player.getInventory().setItem(Integer.parseInt(words[1]), count > 0 ? new ItemStack(item, count) : ItemStack.EMPTY);
    }

    private static void printInventory(LocalPlayer player) {
        Inventory inventory = player.getInventory();
        System.out.printf("[INV] selected %d | food %d | saturation %.1f | health %.1f | using %s%n",
                inventory.getSelectedSlot(), player.getFoodData().getFoodLevel(),
                player.getFoodData().getSaturationLevel(), player.getHealth(), player.isUsingItem() ? "yes" : "no");
        for (int i = 0; i <= Inventory.SLOT_OFFHAND; i++) {
            if (!inventory.getItem(i).isEmpty()) {
                System.out.println("[INV] slot " + i + ": " + inventory.getItem(i));
            }
        }
    }
}
