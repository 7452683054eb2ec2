// DataFixerUpper stand-in: builds a record's codec from its fields, each a named codec with its getter.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    /**
     * A missing key throws IllegalArgumentException here, while DataFixerUpper's record codecs
     * return an error result instead.
     */
    private F read(Map<?, ?> data) {
        if (!data.containsKey(field.name())) {
            throw new IllegalArgumentException("No key " + field.name() + " in " + data);
        }
        return field.codec().decode(data.get(field.name()));
    }

    private void write(O value, Map<String, Object> data) {
        data.put(field.name(), field.codec().encode(getter.apply(value)));
    }

    public static final class Instance<O> {
        /**
         * Only groups of exactly four fields exist here, unlike DataFixerUpper, which offers
         * groups of one up to sixteen.
         */
        public <F1, F2, F3, F4> P4<O, F1, F2, F3, F4> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                                                           RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4) {
            return new P4<>(f1, f2, f3, f4);
        }
    }

    public record P4<O, F1, F2, F3, F4>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                                        RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4) {
        public Codec<O> apply(Instance<O> instance, Function4<F1, F2, F3, F4, O> constructor) {
            return new Codec<>() {
                @Override
                public O decode(Object data) {
                    Map<?, ?> map = (Map<?, ?>) data;
                    return constructor.apply(f1.read(map), f2.read(map), f3.read(map), f4.read(map));
                }

                @Override
                public Object encode(O value) {
                    Map<String, Object> map = new LinkedHashMap<>();
                    f1.write(value, map);
                    f2.write(value, map);
                    f3.write(value, map);
                    f4.write(value, map);
                    return map;
                }
            };
        }
    }

    public interface Function4<T1, T2, T3, T4, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4);
    }
}
