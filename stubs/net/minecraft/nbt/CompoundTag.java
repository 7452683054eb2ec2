// Minecraft and Forge stand-in: an NBT compound; numbers keep vanilla's type ids (1 byte, 3 int, 4 long, 5 float).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

public class CompoundTag implements Tag {
    /**
     * Insertion order is kept here, unlike vanilla's hash-based compound, whose key order is not
     * kept.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    private record NumberTag(byte type, Number value) implements Tag {
        @Override
        public byte m_7060_() {
            return type;
        }

        @Override
        public Tag m_6426_() {
            return this;
        }
    }

    @Override
    public byte m_7060_() {
        return 10;
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, tag) -> copy.tags.put(key, tag.m_6426_()));
        return copy;
    }

    public Set<String> getAllKeys() {
        return tags.keySet();
    }

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    /**
     * Type 99 matches nothing in this stub, unlike vanilla, where it matches any numeric tag.
     */
    public boolean m_128425_(String key, int type) {
        Tag tag = tags.get(key);
        return tag != null && tag.m_7060_() == type;
    }

    @Nullable
    public Tag m_128423_(String key) {
        return tags.get(key);
    }

    @Nullable
    public Tag m_128365_(String key, Tag tag) {
        return tags.put(key, tag);
    }

    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag compound ? compound : new CompoundTag();
    }

    public void remove(String key) {
        tags.remove(key);
    }

    public void m_128473_(String key) {
        remove(key);
    }

    public void putInt(String key, int value) {
        tags.put(key, new NumberTag((byte) 3, value));
    }

    public void m_128405_(String key, int value) {
        putInt(key, value);
    }

    public void putLong(String key, long value) {
        tags.put(key, new NumberTag((byte) 4, value));
    }

    public void putFloat(String key, float value) {
        tags.put(key, new NumberTag((byte) 5, value));
    }

    public void m_128379_(String key, boolean value) {
        tags.put(key, new NumberTag((byte) 1, (byte) (value ? 1 : 0)));
    }

    private Number number(String key) {
        return tags.get(key) instanceof NumberTag number ? number.value() : 0;
    }

    public int getInt(String key) {
        return number(key).intValue();
    }

    public int m_128451_(String key) {
        return getInt(key);
    }

    public long getLong(String key) {
        return number(key).longValue();
    }

    public float getFloat(String key) {
        return number(key).floatValue();
    }

    public boolean m_128471_(String key) {
        return number(key).byteValue() != 0;
    }
}
