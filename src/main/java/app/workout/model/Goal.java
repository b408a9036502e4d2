/*
 * Declares four goal constants, S, K, F and X, with no data.
 */
package app.workout.model;

public enum Goal {
    S, K, F, X;

    static {
        new Companion();
    }

    public static final class Companion {
        private Companion() {
        }
    }

}
