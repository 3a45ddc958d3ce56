// Stand-in for a game packet sent to the server.
package net.minecraft.network.protocol;

public interface Packet {
}
