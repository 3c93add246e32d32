/*
 * Holds one value that may be null, fixed when the holder is built; isPresent and isEmpty both
 * test that value against null, and get returns it as it is.
 */
package prilatia.net.optixapp.utilities;

import androidx.annotation.Nullable;

/**
 * A value that may be missing, for streams that cannot carry null.
 */
public final class Optional<T> {

    @Nullable private final T value;

    private Optional(@Nullable T value) {
        this.value = value;
    }

    /**
     * Accepts null too, which gives the same result as empty().
     */
    public static <T> Optional<T> of(@Nullable T value) {
        return new Optional<>(value);
    }

    public static <T> Optional<T> empty() {
        return new Optional<>(null);
    }

    @Nullable
    public T get() {
        return value;
    }

    public boolean isPresent() {
        return value != null;
    }

    public boolean isEmpty() {
        return value == null;
    }
}
