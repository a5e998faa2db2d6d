/*
 * Billing status with two variants, Loading and Idle, each exposing a shared INSTANCE; equality is
 * identity, as neither overrides equals.
 */
package app.billing;

public abstract class BillingStatus {

    public static final class Loading extends BillingStatus {
        public static final Loading INSTANCE = new Loading();

        public Loading() {}
    }

    public static final class Idle extends BillingStatus {
        public static final Idle INSTANCE = new Idle();

        public Idle() {}
    }
}
