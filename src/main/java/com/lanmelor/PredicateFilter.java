package com.lanmelor;

public class PredicateFilter extends ItemFilter {

    /**
     * May be null, in which case every event is rejected.
     */
    public final Predicate predicate;

    /**
     * @param predicate The {@link Predicate} to consult each event.
     */
    public PredicateFilter(Predicate predicate) {
        this.predicate = predicate;
    }

    @Override
    public boolean accept(AbstractOrderHandler event) {
        // A null predicate rejects every event instead of throwing.
        return predicate != null && predicate.test(event);
    }

    /**
     * A simple boolean check for screening events.
     */
    public interface Predicate {

        /**
         * @param event The event to evaluate
         * @return result of this predicate
         */
        boolean test(AbstractOrderHandler event);
    }
}
