/*
 * Holds an immutable map of named scalar values (strings, booleans and finite numbers) that the
 * compact constructor checks and copies, trimming each key and capping the entry count, key length
 * and string length. The empty and of factories both go through that constructor, so every
 * instance has passed the same checks. asStrings turns each value into text with String.valueOf.
 */
package com.ixvivel.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public record ArmatureSignalData(Map<String, Object> values) {
    public static final int MAX_ENTRIES = 64;
    public static final int MAX_KEY_LENGTH = 128;
    public static final int MAX_STRING_LENGTH = 1024;

    public ArmatureSignalData {
        if (values == null || values.isEmpty()) {
            values = Map.of();
        } else {
            // The size is checked on the raw map before keys are trimmed, so 65 entries are
            // rejected even if some of them would merge after trimming.
            if (values.size() > MAX_ENTRIES) {
                throw new IllegalArgumentException("signal data cannot contain more than " + MAX_ENTRIES + " entries");
            }
            Map<String, Object> copy = new LinkedHashMap<>();
            values.forEach((key, value) -> {
                Objects.requireNonNull(key, "signal data key cannot be null");
                // Trimming can make two input keys equal, as with " speed" and "speed"; the one
                // iterated later overwrites the earlier one in the copy.
                String normalizedKey = key.trim();
                if (normalizedKey.isEmpty()) {
                    throw new IllegalArgumentException("signal data key cannot be blank");
                }
                if (normalizedKey.length() > MAX_KEY_LENGTH) {
                    throw new IllegalArgumentException("signal data key is too long");
                }
                validateValue(value);
                copy.put(normalizedKey, value);
            });
            // Map.copyOf gives an unmodifiable map with unspecified iteration order, so the
            // LinkedHashMap order is not kept.
            values = Map.copyOf(copy);
        }
    }

    public static ArmatureSignalData empty() {
        return new ArmatureSignalData(Map.of());
    }

    public static ArmatureSignalData of(Map<String, ?> values) {
        if (values == null || values.isEmpty()) {
            return empty();
        }
        // Copying into a LinkedHashMap turns the wildcard-typed input into the Map<String, Object>
        // the constructor expects.
        return new ArmatureSignalData(new LinkedHashMap<>(values));
    }

    public Map<String, String> asStrings() {
        Map<String, String> result = new LinkedHashMap<>();
        values.forEach((key, value) -> result.put(key, String.valueOf(value)));
        return Map.copyOf(result);
    }

    private static void validateValue(Object value) {
        Objects.requireNonNull(value, "signal data value cannot be null");
        if (value instanceof String string) {
            if (string.length() > MAX_STRING_LENGTH) {
                throw new IllegalArgumentException("signal data string value is too long");
            }
            return;
        }
        if (value instanceof Boolean) {
            return;
        }
        if (value instanceof Number number) {
            // Any Number is judged by its double value, so NaN and infinities are rejected, and so
            // is a huge BigInteger that converts to Infinity.
            double scalar = number.doubleValue();
            if (!Double.isFinite(scalar)) {
                throw new IllegalArgumentException("signal data number must be finite");
            }
            return;
        }
        // Any other type fails here, including Character and nested collections.
        throw new IllegalArgumentException("unsupported signal data value type: " + value.getClass().getName());
    }
}
