/*
 * Wraps a state object and lets a StateOverrides source change some of its answers. Tri-state
 * modes force the paused, cancelled, running, enabled and visible flags on or off, a non-empty
 * status message replaces the default, and integer offsets are added to total count, score and
 * weight. All other getters forward to the wrapped state unchanged. Overrides are read from source
 * on every call, so changes there take effect at once.
 */
package com.lanmelor;

public class StateAwareWrapper extends StateWrapperBase {
    public final StateOverrides source;

    public StateAwareWrapper(WrappedState result, StateOverrides source, StateInfo info) {
        super(result, info);
        this.source = source;
    }

    @Override
    public int getCompletedCount() {
        return wrapped.getCompletedCount();
    }

    @Override
    public int getPendingCount() {
        return wrapped.getPendingCount();
    }

    @Override
    public int getFailedCount() {
        return wrapped.getFailedCount();
    }

    @Override
    public int getTotalCount() {
        int n = wrapped.getTotalCount();
        // The offset is read fresh each call: a wrapped total of 10 with totalOffset 3 gives 13,
        // and the int sum wraps past Integer.MAX_VALUE.
        return n + this.source.totalOffset.getInt();
    }

    // Override modes: ordinal 0 forces false, 1 forces true, anything else defers to the wrapped state.
    @Override
    public boolean isPaused() {
        int ordinal = this.source.pausedMode.get().ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                // With any other ordinal the answer comes from isPausedByDefault, not from the
                // wrapped isPaused.
                return wrapped.isPausedByDefault();
            }
            return true;
        }
        return false;
    }

    @Override
    public int getRetryCount() {
        return wrapped.getRetryCount();
    }

    @Override
    public boolean isCancelled() {
        int ordinal = this.source.cancelledMode.get().ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                return wrapped.isCancelledByDefault();
            }
            return true;
        }
        return false;
    }

    @Override
    public String getStatusMessage() {
        String string = this.source.statusMessage.get();
        // An empty override counts as unset and falls back to the wrapped default; a null override
        // would throw on length().
        return string.length() == 0 ? wrapped.getDefaultStatusMessage() : string;
    }

    @Override
    public byte getPriority() {
        return wrapped.getPriority();
    }

    @Override
    public int getIndex() {
        return wrapped.getIndex();
    }

    @Override
    public int getLevel() {
        return wrapped.getLevel();
    }

    @Override
    public boolean isRunning() {
        int ordinal = this.source.runningMode.get().ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                return wrapped.isRunningByDefault();
            }
            return true;
        }
        return false;
    }

    @Override
    public int computeScore(ScoreInput input) {
        int i = this.wrapped.getBaseScore(input);
        // Uses the same totalOffset as getTotalCount, so one offset shifts both: base 50 with
        // offset -5 gives 45.
        return i + this.source.totalOffset.getInt();
    }

    @Override
    public boolean isEnabled() {
        int ordinal = this.source.enabledMode.get().ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                // Unlike the other modes, the fallback here calls the wrapped isEnabled itself
                // rather than a by-default variant.
                return wrapped.isEnabled();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean isVisible() {
        int ordinal = this.source.visibleMode.get().ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                return wrapped.isVisibleByDefault();
            }
            return true;
        }
        return false;
    }

    @Override
    public int getWeight() {
        int n = wrapped.getBaseWeight();
        // Weight has its own weightOffset: base 4 plus offset 2 returns 6.
        return n + this.source.weightOffset.getInt();
    }
}
