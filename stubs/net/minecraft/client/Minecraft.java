// Stand-in for the game client: its parts and the world the player joined.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;

public class Minecraft {
    private static Minecraft instance;

    public final Options options = new Options();
    public final Gui gui = new Gui();
    public final Font font = new Font();
    public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode();
    public LocalPlayer player;
    /**
     * Never set in this stub, so it stays null; the game updates it each frame to the entity under
     * the crosshair.
     */
    public Entity crosshairPickEntity;
    private ClientPacketListener connection;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    /** Joins a world with one new local player. */
    public void joinWorld() {
        player = new LocalPlayer();
        connection = new ClientPacketListener(player);
    }
}
