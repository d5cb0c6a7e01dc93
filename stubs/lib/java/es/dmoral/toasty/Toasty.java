/*
 * Stand-in for Toasty (es.dmoral.toasty), written for this project: no registry serves it.
 * Only what the app calls.
 */
package es.dmoral.toasty;

/**
 * Holds the toast settings that the app configures once at start.
 */
public final class Toasty {

    /** Text size of the toasts, in sp. */
    static int textSize = 16;
    /** false: a new toast cancels the one shown. */
    static boolean allowQueue = true;

    private Toasty() {
    }

    /** Settings gathered here and put in force by apply(). */
    public static class Config {

        private int textSize = Toasty.textSize;
        private boolean allowQueue = Toasty.allowQueue;

        private Config() {
        }

        public static Config getInstance() {
            return new Config();
        }

        public Config setTextSize(int sizeInSp) {
            this.textSize = sizeInSp;
            return this;
        }

        public Config allowQueue(boolean allowQueue) {
            this.allowQueue = allowQueue;
            return this;
        }

        public void apply() {
            Toasty.textSize = textSize;
            Toasty.allowQueue = allowQueue;
        }
    }
}
