// DataFixerUpper stand-in: turns a value into plain data (numbers and maps) and back.
package com.mojang.serialization;

public interface Codec<A> {
    Codec<Float> FLOAT = new Codec<>() {
        @Override
        public Float decode(Object data) {
            return ((Number) data).floatValue();
        }

        @Override
        public Object encode(Float value) {
            return value;
        }
    };
    Codec<Integer> INT = new Codec<>() {
        @Override
        public Integer decode(Object data) {
            return ((Number) data).intValue();
        }

        @Override
        public Object encode(Integer value) {
            return value;
        }
    };

    /**
     * Gives the value and throws on bad data; DataFixerUpper returns a DataResult.
     */
    A decode(Object data);

    Object encode(A value);

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this);
    }
}
