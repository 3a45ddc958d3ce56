// Stand-in for Fabric API's key mapping registration; a KeyMapping joins the game's list when it
// is made, so there is nothing more to do here.
package net.fabricmc.fabric.api.client.keymapping.v1;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
    private KeyMappingHelper() {
    }

    public static KeyMapping registerKeyMapping(KeyMapping mapping) {
        return mapping;
    }
}
