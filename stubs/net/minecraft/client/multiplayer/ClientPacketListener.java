// Stand-in for the game client: the connection to a world, with its advancements.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
    public final ClientAdvancements advancements = new ClientAdvancements();
}
