// Stand-in for Minecraft (not the real game): draws the toasts each frame and drops those that answer hide.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_374 {
    private final class_310 client;
    /** Each toast with the client time (ms) it was added at. */
    private final Map<class_368, Long> toasts = new LinkedHashMap<>();

    class_374(class_310 client) {
        this.client = client;
    }

    public void method_1999(class_368 toast) {
        toasts.put(toast, client.ticks * 50);
    }

    public class_310 method_1995() {
        return client;
    }

    public double method_48221() {
        return 1.0;
    }

    public void method_1996(class_332 graphics) {
        graphics.prefix = "toast ";
        toasts.entrySet().removeIf(entry -> {
            int before = graphics.drawn.size();
            boolean hide = entry.getKey().method_1986(graphics, this, client.ticks * 50 - entry.getValue()) == class_368.class_369.field_2209;
            if (hide) {
                graphics.drawn.subList(before, graphics.drawn.size()).clear();
            }
            return hide;
        });
        graphics.prefix = "hud ";
    }
}
