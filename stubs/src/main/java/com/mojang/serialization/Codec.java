// Stand-in for DataFixerUpper (not the real library): turns values into a data format and back.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public interface Codec<A> {
    Codec<Boolean> BOOL = of(b -> b, v -> number(v).map(n -> n.doubleValue() != 0));
    Codec<Integer> INT = of(i -> i, v -> number(v).map(Number::intValue));
    Codec<Double> DOUBLE = of(d -> d, v -> number(v).map(Number::doubleValue));
    Codec<String> STRING = of(s -> s, v -> v instanceof String s
            ? DataResult.success(s) : DataResult.error(() -> "Not a string: " + v));

    /** To a plain value (see DynamicOps). */
    Object encode(A value);

    DataResult<A> decode(Object plain);

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) {
        return DataResult.success(ops.create(encode(value)));
    }

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        return decode(ops.read(input));
    }

    /** One bad element fails the whole list. */
    default Codec<List<A>> listOf() {
        return of(list -> list.stream().map(this::encode).toList(), plain -> {
            if (!(plain instanceof List<?> items)) {
                return DataResult.error(() -> "Not a list: " + plain);
            }
            DataResult<List<A>> result = DataResult.success(new ArrayList<>());
            for (Object item : items) {
                result = result.flatMap(list -> decode(item).map(a -> {
                    list.add(a);
                    return list;
                }));
            }
            return result;
        });
    }

    /** Absent reads as empty; empty is not written. */
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return new MapCodec<>((value, map) -> value.ifPresent(a -> map.put(name, encode(a))),
                map -> map.containsKey(name) ? decode(map.get(name)).map(Optional::of) : DataResult.success(Optional.empty()));
    }

    /** Absent reads as the fallback. */
    default MapCodec<A> optionalFieldOf(String name, A fallback) {
        // This stub always writes the field; DataFixerUpper leaves it out when the value equals
        // the fallback.
        return new MapCodec<>((value, map) -> map.put(name, encode(value)),
                map -> map.containsKey(name) ? decode(map.get(name)) : DataResult.success(fallback));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to,
                                      Function<? super S, ? extends A> from) {
        return of(value -> encode(from.apply(value)), plain -> decode(plain).flatMap(to));
    }

    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, DataResult<A>> decoder) {
        return new Codec<>() {
            @Override
            public Object encode(A value) {
                return encoder.apply(value);
            }

            @Override
            public DataResult<A> decode(Object plain) {
                return decoder.apply(plain);
            }
        };
    }

    private static DataResult<Number> number(Object plain) {
        return plain instanceof Number n ? DataResult.success(n) : DataResult.error(() -> "Not a number: " + plain);
    }
}
