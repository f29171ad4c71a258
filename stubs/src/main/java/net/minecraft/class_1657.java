// Stand-in for Minecraft (not the real game): a player; the server and client objects of one person share a Body.
package net.minecraft;

public abstract class class_1657 extends class_1297 {
    /** What the server and client players of one person share. */
    public static class Body {
        public final String name;
        public class_243 pos = new class_243(0.5, 64, 0.5);
        public class_243 look = new class_243(0, 0, 1);
        public boolean sneaking;
        public GameMode gameMode = GameMode.SURVIVAL;
        public final class_1661 inventory = new class_1661();

        public Body(String name) {
            this.name = name;
        }
    }

    public enum GameMode { SURVIVAL, CREATIVE, SPECTATOR }

    public final Body body;

    protected class_1657(class_1937 world, Body body) {
        super(world);
        this.body = body;
    }

    public boolean method_7325() {
        return body.gameMode == GameMode.SPECTATOR;
    }

    public boolean method_7337() {
        return body.gameMode == GameMode.CREATIVE;
    }

    public boolean method_5715() {
        return body.sneaking;
    }

    public class_1661 method_31548() {
        return body.inventory;
    }

    public class_1799 method_5998(class_1268 hand) {
        return body.inventory.method_5438(slot(hand));
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        body.inventory.method_5447(slot(hand), stack);
    }

    private int slot(class_1268 hand) {
        return hand == class_1268.field_5808 ? body.inventory.selectedSlot : class_1661.OFF_HAND;
    }

    /**
     * The eye stays 1.62 above the feet even while sneaking, whereas in Minecraft the eye height
     * follows the player's pose.
     */
    public class_243 method_33571() {
        return body.pos.method_1019(new class_243(0, 1.62, 0));
    }

    public class_243 method_5720() {
        return body.look;
    }

    /** Walks the blocks along the look vector from the eyes; the first non-air block within reach is hit. */
    public class_239 method_5745(double maxDistance, float tickDelta, boolean fluids) {
        // Unlike Minecraft, tickDelta and fluids are ignored here: the eye is not interpolated,
        // fluids are never hit, and every non-air block counts as a full cube instead of being
        // tested against its outline shape.
        class_243 eye = method_33571();
        double[] from = {eye.field_1352, eye.field_1351, eye.field_1350};
        double[] dir = {body.look.field_1352, body.look.field_1351, body.look.field_1350};
        int[] cell = new int[3], step = new int[3];
        double[] next = new double[3], delta = new double[3];
        for (int a = 0; a < 3; a++) {
            cell[a] = (int) Math.floor(from[a]);
            step[a] = dir[a] > 0 ? 1 : -1;
            delta[a] = dir[a] == 0 ? Double.POSITIVE_INFINITY : Math.abs(1 / dir[a]);
            next[a] = dir[a] == 0 ? Double.POSITIVE_INFINITY
                    : (dir[a] > 0 ? cell[a] + 1 - from[a] : from[a] - cell[a]) * delta[a];
        }
        class_2350 face = class_2350.method_58251(body.look).method_10153();
        double travelled = 0;
        while (travelled <= maxDistance) {
            class_2338 pos = new class_2338(cell[0], cell[1], cell[2]);
            if (!world.method_8320(pos).method_26215()) {
                return new class_3965(eye.method_1019(body.look.method_1021(travelled)), face, pos, false);
            }
            int a = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
            cell[a] += step[a];
            travelled = next[a];
            next[a] += delta[a];
            face = a == 0 ? (step[a] > 0 ? class_2350.field_11039 : class_2350.field_11034)
                    : a == 1 ? (step[a] > 0 ? class_2350.field_11033 : class_2350.field_11036)
                    : (step[a] > 0 ? class_2350.field_11043 : class_2350.field_11035);
        }
        class_243 end = eye.method_1019(body.look.method_1021(maxDistance));
        return class_3965.method_17778(end, face, class_2338.method_49638(end));
    }

    public boolean method_7343(class_2338 pos, class_2350 side, class_1799 stack) {
        return !method_7325();
    }

    public void method_23667(class_1268 hand, boolean fromServer) {
        method_6104(hand);
    }

    public void method_6104(class_1268 hand) {
        System.out.println(body.name + " swings " + (hand == class_1268.field_5808 ? "main hand" : "off hand")
                + (world.method_8608() ? " (client)" : ""));
    }

    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println("[" + body.name + (overlay ? " action bar] " : " chat] ") + message.getString());
    }

    public class_2561 method_5476() {
        return class_2561.method_43470(body.name);
    }
}
