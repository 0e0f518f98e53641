package com.lanmelor;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharingCommand;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import org.jetbrains.annotations.NotNull;

/**
 * Shares while there are subscribers: stops stopTimeoutMillis after the last one leaves and drops
 * the replay cache replayExpirationMillis later. Its commands are those of kotlinx's
 * SharingStarted.WhileSubscribed with the same times.
 */
final class WhileSubscribedSharing implements SharingStrategy {
    private final SharingStarted started;

    WhileSubscribedSharing(long stopTimeoutMillis, long replayExpirationMillis) {
        started = SharingStarted.Companion.WhileSubscribed(stopTimeoutMillis, replayExpirationMillis);
    }

    @NotNull
    @Override
    public Flow<SharingCommand> command(@NotNull StateFlow<Integer> subscriptionCount) {
        return started.command(subscriptionCount);
    }
}
