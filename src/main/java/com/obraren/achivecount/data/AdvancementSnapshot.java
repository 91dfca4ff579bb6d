/*
 * Immutable done and total counts with the newest completion's nullable title; EMPTY is all zero.
 */
package com.obraren.achivecount.data;

import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

public record AdvancementSnapshot(int done, int total, @Nullable Component lastTitle) {
    public static final AdvancementSnapshot EMPTY = new AdvancementSnapshot(0, 0, null);
}
