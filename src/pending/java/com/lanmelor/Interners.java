package com.lanmelor;

import com.google.common.annotations.GwtIncompatible;

import com.google.common.annotations.Beta;

import static com.lanmelor.Checks.checkNotNull;

import com.google.common.base.Equivalence;

import javax.annotation.CheckForNull;

/**
 * Contains static methods pertaining to instances of {@link Interner}.
 *
 * @see Interner
 */
@ClassAnnotation
@Beta
@GwtIncompatible
public final class Interners {

    /**
     * Used for both strong and weak interning. Only the key strength set on the MapBuilder
     * differs.
     */
    @GwtIncompatible
    public static final class WeakInterner<E> implements Interner<E> {
        @GwtIncompatible
        public final ConcurrentInternalMap<E, MapBuilder.Dummy, ?, ?> map;

        public WeakInterner(MapBuilder builder) {
            // Keys are matched with equals(), so equal samples share one canonical instance.
            this.map = ConcurrentInternalMap.createWithDummyValues(builder.keyEquivalence(Equivalence.equals()));
        }

        @Override
        public E intern(E sample) {
            // Loops until it either returns an existing live key or inserts the sample itself.
            // Under contention one call may go through several lookups.
            while (true) {
                ConcurrentInternalMap.Entry entry = map.getEntry(sample);
                if (entry != null) {
                    Object canonical = entry.getKey();
                    // A null key means the entry's key is no longer readable. It is treated as a
                    // miss, and the sample is offered to putIfAbsent.
                    if (canonical != null) { // only check non-empty entries
                        return (E) canonical;
                    }
                }

                MapBuilder.Dummy sneaky = map.putIfAbsent(sample, MapBuilder.Dummy.VALUE);
                // A null result means this sample is now the canonical instance. A non-null one
                // means some entry already holds the key, so the lookup is repeated.
                if (sneaky == null) {
                    return sample;
                }
                // an entry already exists but its key could not be read; look it up again
            }
        }
    }

    public static class InternerFunction<E> implements Function<E, E> {
        public final Interner<E> interner;

        public InternerFunction(Interner<E> interner) {
            this.interner = interner;
        }

        @Override
        public E apply(E input) {
            return interner.intern(input);
        }

        @Override
        public boolean equals(@CheckForNull Object other) {
            // Two functions are equal only when they wrap equal interners, and hashCode matches
            // that.
            if (other instanceof InternerFunction) {
                InternerFunction<?> that = (InternerFunction<?>) other;
                return interner.equals(that.interner);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return interner.hashCode();
        }
    }

    /**
     * Returns a new {@code Builder} for {@code Interner} instances having
     * behavior specified by the builder methods called on the instance.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * A {@code Builder} of {@link Interner} instances.
     */
    public static class Builder {
        public final MapBuilder mapMaker;
        public boolean strong;

        public Builder() {
            this.mapMaker = new MapBuilder();
            // Builders default to strong keys until weakKeys() is called.
            strong = true;
        }

        /**
         * Instructs the {@link #build} method to return an interner that holds
         * only a <i>weak reference</i> to each interned instance.
         */
        @GwtIncompatible("java.lang.ref.WeakReference")
        public Builder weakKeys() {
            strong = false;
            return this;
        }

        /**
         * Instructs the {@link #build} method to return an interner that holds a
         * <i>strong reference</i> to every instance it has interned.
         */
        public Builder strongKeys() {
            strong = true;
            return this;
        }

        /**
         * Sets the concurrency level that will be used by the to-be-built
         * {@link Interner}, and returns this builder.
         *
         * @see MapBuilder#setConcurrencyLevel
         */
        public Builder concurrencyLevel(int concurrencyLevel) {
            mapMaker.setConcurrencyLevel(concurrencyLevel);
            return this;
        }

        /**
         * Returns a new {@code Interner} with the specified builder configuration.
         */
        public <E> Interner<E> build() {
            // Key strength is applied only here, so whichever of weakKeys() or strongKeys() was
            // called last decides.
            if (!strong) {
                mapMaker.weakKeys();
            }
            return new WeakInterner<E>(mapMaker);
        }
    }


    /**
     * Returns a new interner which retains a weak reference to each
     * instance it has interned, so that interned instances may be garbage-collected
     * when there are no more strong references to them.
     */
    @GwtIncompatible("java.lang.ref.WeakReference")
    public static <E> Interner<E> weakInterner() {
        return Interners.<E>newBuilder().weakKeys().build();
    }

    /**
     * Returns a new interner which retains a strong reference to each
     * instance it has interned, thus preventing these instances from being
     * garbage-collected.
     */
    public static <E> Interner<E> strongInterner() {
        return Interners.<E>newBuilder().strongKeys().build();
    }

    /**
     * Returns a function that delegates to the {@link Interner#intern} method
     * of the given interner.
     */
    public static <E> Function<E, E> asFunction(Interner<E> interner) {
        // A null interner is rejected here, not on the first apply().
        return new InternerFunction<E>(checkNotNull(interner));
    }

}
