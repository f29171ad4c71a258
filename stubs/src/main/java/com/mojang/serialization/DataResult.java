// Stand-in for DataFixerUpper (not the real library): a value or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
    private final R value;
    private final Supplier<String> error;

    private DataResult(R value, Supplier<String> error) {
        this.value = value;
        this.error = error;
    }

    public static <R> DataResult<R> success(R value) {
        return new DataResult<>(value, null);
    }

    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(null, message);
    }

    public boolean isError() {
        return error != null;
    }

    public Optional<R> result() {
        return isError() ? Optional.empty() : Optional.ofNullable(value);
    }

    /**
     * Unlike the library, an error here never carries a partial result, so this gives an empty
     * Optional on every error instead of a partial value.
     */
    public Optional<R> resultOrPartial(Consumer<String> onError) {
        if (isError()) {
            onError.accept(error.get());
        }
        return result();
    }

    public <U> DataResult<U> map(Function<? super R, ? extends U> function) {
        return isError() ? error(error) : success(function.apply(value));
    }

    public <U> DataResult<U> flatMap(Function<? super R, ? extends DataResult<? extends U>> function) {
        if (isError()) {
            return error(error);
        }
        DataResult<? extends U> next = function.apply(value);
        return next.isError() ? error(next.error) : success(next.value);
    }
}
