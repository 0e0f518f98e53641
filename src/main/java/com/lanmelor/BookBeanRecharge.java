package com.lanmelor;

/**
 * Told when the page that sells the 8 yuan bean pack closes; by default the reader re-checks
 * the purchase.
 */
public final class BookBeanRecharge {

    public interface Listener {
        void onRecharged();
    }

    public static Listener callback = new Listener() {
        @Override
        public void onRecharged() {
            RechargeManager.getInstance().onRechargeClosed(AppContext.getContext());
        }
    };

    private BookBeanRecharge() {
    }
}
