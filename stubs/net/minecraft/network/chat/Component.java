// Stand-in for the game's chat text: plain text; styles are accepted and not kept.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Component {
    private String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public Component withStyle(ChatFormatting style) {
        return this;
    }

    public Component append(Component sibling) {
        text += sibling.getString();
        return this;
    }

    public String getString() {
        return text;
    }
}
