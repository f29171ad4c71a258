// Stand-in for Minecraft (not the real game): DynamicOps over NBT values (NbtOps).
package net.minecraft;

import com.mojang.serialization.DynamicOps;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Only create and read are given here, while Minecraft's NbtOps fills in the whole DynamicOps
 * interface with typed methods such as createInt.
 */
public class class_2509 implements DynamicOps<class_2520> {
    /** INSTANCE */
    public static final class_2509 field_11560 = new class_2509();

    @Override
    public class_2520 create(Object value) {
        if (value instanceof Map<?, ?> map) {
            class_2487 compound = new class_2487();
            map.forEach((key, item) -> compound.method_10566((String) key, create(item)));
            return compound;
        } else if (value instanceof List<?> list) {
            return new class_2520.Value(list.stream().map(this::create).toList());
        }
        return new class_2520.Value(value instanceof Boolean b ? (Object) (byte) (b ? 1 : 0) : value);
    }

    @Override
    public Object read(class_2520 input) {
        if (input instanceof class_2487 compound) {
            Map<String, Object> map = new LinkedHashMap<>();
            compound.method_10541().forEach(key -> map.put(key, read(compound.method_10580(key))));
            return map;
        }
        Object value = ((class_2520.Value) input).value();
        return value instanceof List<?> list ? list.stream().map(item -> read((class_2520) item)).toList() : value;
    }
}
