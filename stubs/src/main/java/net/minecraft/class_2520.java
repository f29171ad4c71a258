// Stand-in for Minecraft (not the real game): an NBT value (NbtElement).
package net.minecraft;

import java.util.List;
import java.util.stream.Collectors;

public interface class_2520 {
    /** A Byte (booleans are 1b / 0b), Integer, Double, String, or a List of class_2520. */
    record Value(Object value) implements class_2520 {
        @Override
        public String toString() {
            if (value instanceof List<?> list) {
                return list.stream().map(Object::toString).collect(Collectors.joining(",", "[", "]"));
            } else if (value instanceof String s) {
                return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
            }
            return value + (value instanceof Byte ? "b" : value instanceof Double ? "d" : "");
        }
    }
}
