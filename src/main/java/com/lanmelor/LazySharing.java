package com.lanmelor;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharingCommand;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import org.jetbrains.annotations.NotNull;

/** Starts sharing with the first subscriber and never stops it. Its commands are those of kotlinx's SharingStarted.Lazily. */
final class LazySharing implements SharingStrategy {
    @NotNull
    @Override
    public Flow<SharingCommand> command(@NotNull StateFlow<Integer> subscriptionCount) {
        return SharingStarted.Companion.getLazily().command(subscriptionCount);
    }
}
