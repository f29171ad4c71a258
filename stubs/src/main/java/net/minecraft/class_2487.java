// Stand-in for Minecraft (not the real game): an NBT compound (NbtCompound), an ordered map of named values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    /** put */
    public void method_10566(String key, class_2520 value) {
        entries.put(key, value);
    }

    /** get; null when absent */
    public class_2520 method_10580(String key) {
        return entries.get(key);
    }

    /** putString */
    public void method_10582(String key, String value) {
        entries.put(key, new Value(value));
    }

    /** getKeys */
    public Set<String> method_10541() {
        return entries.keySet();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2487 compound && entries.equals(compound.entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        return entries.entrySet().stream().map(e -> e.getKey() + ":" + e.getValue())
                .collect(Collectors.joining(",", "{", "}"));
    }
}
