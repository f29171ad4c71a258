// Stand-in for DataFixerUpper (not the real library): reads and writes one entry of a map.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

public final class MapCodec<A> {
    private final BiConsumer<A, Map<String, Object>> encoder;
    private final Function<Map<?, ?>, DataResult<A>> decoder;

    MapCodec(BiConsumer<A, Map<String, Object>> encoder, Function<Map<?, ?>, DataResult<A>> decoder) {
        this.encoder = encoder;
        this.decoder = decoder;
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>((object, map) -> encoder.accept(getter.apply(object), map), decoder);
    }
}
