// Stand-in for the game's options: the use key (right mouse button).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

public class Options {
    public final KeyMapping keyUse = new KeyMapping("key.use", InputConstants.Type.MOUSE,
            GLFW.GLFW_MOUSE_BUTTON_RIGHT, KeyMapping.Category.register(Identifier.fromNamespaceAndPath("minecraft", "gameplay")));
}
