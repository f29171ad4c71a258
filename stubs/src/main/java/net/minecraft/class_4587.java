// Stand-in for Minecraft (not the real game): a stack of translations.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    private final Deque<double[]> stack = new ArrayDeque<>();
    private double[] top = new double[3];

    public void method_22903() {
        stack.push(top.clone());
    }

    public void method_22909() {
        top = stack.pop();
    }

    public void method_22904(double x, double y, double z) {
        top[0] += x;
        top[1] += y;
        top[2] += z;
    }

    public void method_46416(float x, float y, float z) {
        method_22904(x, y, z);
    }

    /** Where a local point lands. */
    public double[] transform(double x, double y, double z) {
        return new double[]{top[0] + x, top[1] + y, top[2] + z};
    }
}
