/*
 * Hooks the start of two mouse callbacks so that, while AutoEatClient.editingHud is set, presses,
 * releases and cursor moves on the main window are converted into scaled coordinates and passed to
 * AutoEatClient. A press is cancelled when onMouseClick returns true. A move is handled only while
 * dragging is also set, and is cancelled when onMouseMove returns true. Releases are forwarded but
 * never cancelled.
 */
package com.telbenex.mixin;

import com.telbenex.AutoEatClient;

import net.minecraft.class_310;
import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
public class MouseMixin {

    @Inject(method = "onMouseButton", at = @At("HEAD"), cancellable = true)
    private void onMouseButton(long window, int button, int action, int mods, CallbackInfo ci) {
        // Returning early leaves the original handler untouched whenever the editor is off.
        if (!AutoEatClient.editingHud)
            return;

        // Only intercept mouse events for the main Minecraft window.
        class_310 client = class_310.method_1551();
        if (client.method_22683().method_4490() != window)
            return;

        // The double cast avoids integer division. For example, 960 over 1920 gives 0.5 here,
        // where integer division would give 0.
        double scaleX = (double) client.method_22683().method_4486() / client.method_22683().method_4480();
        double scaleY = (double) client.method_22683().method_4502() / client.method_22683().method_4507();
        // This callback gets no cursor position, so it is read from field_1729 and scaled the same
        // way as in onCursorPos.
        double mouseX = client.field_1729.method_1603() * scaleX;
        double mouseY = client.field_1729.method_1604() * scaleY;

        if (action == 1 && button == 0) {
            // press
            if (AutoEatClient.onMouseClick(mouseX, mouseY, button)) {
                // Cancelling keeps the original handler from also acting on this press.
                ci.cancel();
            }
        } else if (action == 0 && button == 0) {
            // release
            AutoEatClient.onMouseRelease(mouseX, mouseY, button);
        }
    }

    @Inject(method = "onCursorPos", at = @At("HEAD"), cancellable = true)
    private void onCursorPos(long window, double x, double y, CallbackInfo ci) {
        // Moves matter only mid-drag, so plain hovering in the editor passes through.
        if (!AutoEatClient.editingHud || !AutoEatClient.dragging)
            return;

        // Only handle moves for the main Minecraft window.
        class_310 client = class_310.method_1551();
        if (client.method_22683().method_4490() != window)
            return;

        // Convert window coordinates into the scaled coordinate space used by
        // the HUD editor.
        double scaleX = (double) client.method_22683().method_4486() / client.method_22683().method_4480();
        double scaleY = (double) client.method_22683().method_4502() / client.method_22683().method_4507();
        double mouseX = x * scaleX;
        double mouseY = y * scaleY;

        // A cursor x of 800 with a 0.5 ratio arrives here as 400.
        if (AutoEatClient.onMouseMove(mouseX, mouseY)) {
            ci.cancel();
        }
    }
}
