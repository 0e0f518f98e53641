/*
 * Declares how a subscriber count is turned into a flow of SharingCommands. A companion supplies
 * two shared singleton strategies and a factory for WhileSubscribedSharing. create$default lets
 * callers leave out arguments: it puts in defaults for the flagged ones, then calls create.
 */
package com.lanmelor;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharingCommand;
import kotlinx.coroutines.flow.StateFlow;
import org.jetbrains.annotations.NotNull;

public interface SharingStrategy {
    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    /**
     * Maps the subscription count to a flow of {@link SharingCommand}s.
     */
    @NotNull
    Flow<SharingCommand> command(@NotNull StateFlow<Integer> subscriptionCount);

    final class Companion {

        /**
         * Eagerly and Lazily are built once when the class is set up, and every getter returns
         * that same instance.
         */
        public static final Companion INSTANCE = new Companion();

        @NotNull
        public static final SharingStrategy Eagerly = new EagerSharing();

        @NotNull
        public static final SharingStrategy Lazily = new LazySharing();

        @NotNull
        public final SharingStrategy getLazily() {
            return Lazily;
        }

        @NotNull
        public final SharingStrategy getEagerly() {
            return Eagerly;
        }

        @NotNull
        public final SharingStrategy create(long stopTimeoutMillis, long replayExpirationMillis) {
            return new WhileSubscribedSharing(stopTimeoutMillis, replayExpirationMillis);
        }

        // Fills in the defaults for the arguments flagged in the mask.
        public static SharingStrategy create$default(Companion receiver, long stopTimeoutMillis,
                long replayExpirationMillis, int mask, Object marker) {
            // Bit 1 resets stopTimeoutMillis and bit 2 resets replayExpirationMillis; mask 3 gives
            // create(0, Long.MAX_VALUE) whatever was passed, and mask 2 keeps the given stop
            // timeout.
            if ((mask & 1) != 0) {
                stopTimeoutMillis = 0L;
            }
            if ((mask & 2) != 0) {
                replayExpirationMillis = Long.MAX_VALUE;
            }
            return receiver.create(stopTimeoutMillis, replayExpirationMillis);
        }
    }
}
