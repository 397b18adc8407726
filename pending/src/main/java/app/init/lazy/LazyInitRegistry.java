package app.init.lazy;

import Wa.i_2;
import Wa.j_2;

import java.util.concurrent.Callable;

/**
 * Passes the callables below to {@code ab.a_2.a} and keeps one of the results.
 */
public final class LazyInitRegistry {

    /**
     * Result obtained for {@link CodecInitializer}.
     */
    public static final Ka.h instance;

    static {
        // Runs once when this class initializes, in this order; only the result for the callable
        // yielding TextHolder.instance is kept.
        ab.a_2.a(new CoreInitializer());
        ab.a_2.a(new AuxInitializer());
        instance = ab.a_2.a(new CodecInitializer());
        // The value is read but not used.
        int ignored = j_2.b;
        ab.a_2.a(new FormatterInitializer());
    }

    /**
     * Returns {@link AuxHolder#instance}.
     */
    public static final class AuxInitializer implements Callable {

        @Override
        public final Object call() {
            // AuxHolder, and its Wa.a_2, initializes on first access here, not when this registry
            // loads; the JVM creates the instance once.
            return AuxHolder.instance;
        }
    }

    /**
     * Returns {@link CoreHolder#instance}.
     */
    public static final class CoreInitializer implements Callable {

        @Override
        public final Object call() {
            return CoreHolder.instance;
        }
    }

    /**
     * Returns {@link CodecHolder#instance}.
     */
    public static final class FormatterInitializer implements Callable {

        @Override
        public final Object call() {
            return CodecHolder.instance;
        }
    }

    /**
     * Returns {@link TextHolder#instance}.
     */
    public static final class CodecInitializer implements Callable {

        @Override
        public final Object call() {
            return TextHolder.instance;
        }
    }

    /**
     * Holder of the {@link Wa.c_2} instance.
     */
    public static final class CodecHolder {

        /**
         * Default holder instance.
         */
        public static final Wa.c_2 instance = new Wa.c_2();
    }

    /**
     * Holder of the {@link Wa.b_2} instance.
     */
    public static final class TextHolder {

        /**
         * Default holder instance.
         */
        public static final Wa.b_2 instance = new Wa.b_2();
    }

    /**
     * Holder of the {@link Wa.a_2} instance.
     */
    public static final class AuxHolder {

        /**
         * Default holder instance.
         */
        public static final Wa.a_2 instance = new Wa.a_2();
    }

    /**
     * Holder of the {@link i_2} instance.
     */
    public static final class CoreHolder {

        /**
         * Default holder instance.
         */
        public static final i_2 instance = new i_2();
    }
}
