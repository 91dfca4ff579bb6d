// Stand-in for the game client: frame timing, which nothing in the stand-in reads.
package net.minecraft.client;

public final class DeltaTracker {
}
