// Stand-in for Minecraft (not the real game): a text shown to players.
package net.minecraft;

import com.mojang.brigadier.Message;

public interface class_2561 extends Message {
    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(key, args, false);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(key, new Object[0], false);
    }

    static class_5250 method_43470(String literal) {
        return new class_5250(literal, new Object[0], true);
    }
}
