// Stand-in for Fabric API's key mapping registration.
package net.fabricmc.fabric.api.client.keymapping.v1;

import net.minecraft.client.KeyMapping;

/**
 * A KeyMapping joins the game's list when it is made, so there is nothing more to do here.
 */
public final class KeyMappingHelper {
    private KeyMappingHelper() {
    }

    public static KeyMapping registerKeyMapping(KeyMapping mapping) {
        return mapping;
    }
}
