package app.ads.utils;

/**
 * The inset value that InsetsConsumer reads.
 */
public final class InsetsValues {
    public static final class Holder {
        /**
         * Process-wide static field; it reads 0 until something assigns it.
         */
        public static int value;
    }
}
