/*
 * Turns a build mode and two anchor positions into the list of positions to place. Lines are
 * rasterized with rounded steps, walls repeat a line through every height between the anchors, and
 * circles and spheres keep only boundary cells within a rounded radius. Modes with fewer axes
 * first move the end point with keep, using leastChanging or mostChanging to choose the axis.
 */
package quariro.linear.build;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_2338;

/**
 * Computes the block positions of each {@link BuildMode} between two anchor points.
 */
public final class BuildGeometry
{
    private BuildGeometry()
    {
    }

    /**
     * Example with a=(0,0,0) and b=(5,1,3): LINE_2_AXES drops Y, the least-changing axis, and ends
     * at (5,0,3). LINE_1_AXIS keeps only X, the most-changing axis, and ends at (5,0,0).
     * CIRCLE_2_AXES draws a ring around a through (5,0,3), flat in Y.
     */
    public static List<class_2338> positions(BuildMode mode, class_2338 a, class_2338 b)
    {
        return switch (mode)
        {
            case LINE_3_AXES -> line(a, b);
            case LINE_2_AXES -> line(a, keep(a, b, leastChanging(a, b), false));
            case LINE_1_AXIS -> line(a, keep(a, b, mostChanging(a, b), true));
            case WALL_3_AXES -> wall(a, b, false);
            case WALL_2_AXES -> wall(a, b, true);
            case CIRCLE_2_AXES ->
            {
                Axis flat = leastChanging(a, b);
                yield shell(a, keep(a, b, flat, false), flat);
            }
            case SPHERE_3_AXES -> shell(a, b, null);
        };
    }

    /**
     * A filled wall from a to b; a flat rectangle when both share a height. When flat is set, the
     * base runs along the horizontal axis that changed the most
     */
    private static List<class_2338> wall(class_2338 a, class_2338 b, boolean flat)
    {
        Set<class_2338> result = new LinkedHashSet<>();
        // When both anchors share a height, the result is the filled x by z rectangle between them
        // and flat is ignored.
        if (a.method_10264() == b.method_10264())
        {
            for (int x = Math.min(a.method_10263(), b.method_10263()); x <= Math.max(a.method_10263(), b.method_10263()); x++)
            {
                for (int z = Math.min(a.method_10260(), b.method_10260()); z <= Math.max(a.method_10260(), b.method_10260()); z++)
                {
                    result.add(new class_2338(x, a.method_10264(), z));
                }
            }
            return new ArrayList<>(result);
        }

        // Without flat, the base runs diagonally from a to b's x and z at a's height, so the wall
        // follows that diagonal.
        class_2338 base = new class_2338(b.method_10263(), a.method_10264(), b.method_10260());
        if (flat)
        {
            // Keeps the horizontal axis with the larger change, and ties keep X. For example,
            // a=(0,0,0) and b=(4,3,2) give base (4,0,0), which fills x 0 to 4, y 0 to 3 at z=0.
            base = Math.abs(b.method_10263() - a.method_10263()) >= Math.abs(b.method_10260() - a.method_10260())
                    ? new class_2338(b.method_10263(), a.method_10264(), a.method_10260())
                    : new class_2338(a.method_10263(), a.method_10264(), b.method_10260());
        }
        int dy = b.method_10264() > a.method_10264() ? 1 : -1;
        for (class_2338 pos : line(a, base))
        {
            // Steps from a's height toward b's in either direction and includes b's height. This
            // branch runs only when the two heights differ.
            for (int y = a.method_10264(); y != b.method_10264() + dy; y += dy)
            {
                result.add(new class_2338(pos.method_10263(), y, pos.method_10260()));
            }
        }
        return new ArrayList<>(result);
    }

    /**
     * The rasterized line between two points, one position per step along the axis that changes
     * the most
     */
    static List<class_2338> line(class_2338 a, class_2338 b)
    {
        int dx = b.method_10263() - a.method_10263();
        int dy = b.method_10264() - a.method_10264();
        int dz = b.method_10260() - a.method_10260();
        // The step count is the largest single-axis change, so the line has steps+1 positions
        // including both ends. Equal points give a single position.
        int steps = Math.max(Math.abs(dx), Math.max(Math.abs(dy), Math.abs(dz)));
        List<class_2338> positions = new ArrayList<>(steps + 1);
        for (int i = 0; i <= steps; i++)
        {
            positions.add(new class_2338(
                    a.method_10263() + scaled(dx, i, steps),
                    a.method_10264() + scaled(dy, i, steps),
                    a.method_10260() + scaled(dz, i, steps)));
        }
        return positions;
    }

    private static int scaled(int delta, int i, int steps)
    {
        if (steps == 0)
        {
            return 0;
        }
        // Computes delta*i/steps rounded half away from zero, using long math. For example, delta
        // 3 and steps 5: i=1 gives (6+5)/10 = 1 and i=2 gives (12+5)/10 = 1. Negative deltas round
        // by magnitude and then take the sign back.
        long twice = 2L * delta * i;
        long rounded = (Math.abs(twice) + steps) / (2L * steps);
        return (int) Math.copySign(rounded, delta);
    }

    /**
     * The outer shell of a sphere around the center reaching the edge, or a ring when one axis
     * is held flat
     */
    private static List<class_2338> shell(class_2338 center, class_2338 edge, Axis flat)
    {

        // The squared distance between the anchors becomes a radius padded by half a block. An
        // edge 3 away gives radius 3.5, limit 12.25 and a scan range of ±4.
        double radius = Math.sqrt(center.method_10262(edge)) + 0.5;
        double limit = radius * radius;
        int size = (int) Math.ceil(radius);
        // A flat axis gets size 0, so its loop visits only offset 0 and the shape becomes a ring
        // in the plane through the center.
        int sizeX = flat == Axis.X ? 0 : size;
        int sizeY = flat == Axis.Y ? 0 : size;
        int sizeZ = flat == Axis.Z ? 0 : size;
        List<class_2338> positions = new ArrayList<>();
        for (int x = -sizeX; x <= sizeX; x++)
        {
            for (int y = -sizeY; y <= sizeY; y++)
            {
                for (int z = -sizeZ; z <= sizeZ; z++)
                {
                    if (!inside(x, y, z, limit))
                    {
                        continue;
                    }
                    // A cell is on the shell if a neighbour along any axis in use falls outside.
                    // With limit 12.25, (3,0,0) is kept because (4,0,0) scores 16, while (2,0,0)
                    // is dropped because all its neighbours are inside. Neighbours across the flat
                    // axis are ignored.
                    boolean outer =
                            (sizeX > 0 && (!inside(x + 1, y, z, limit) || !inside(x - 1, y, z, limit)))
                                    || (sizeY > 0 && (!inside(x, y + 1, z, limit) || !inside(x, y - 1, z, limit)))
                                    || (sizeZ > 0 && (!inside(x, y, z + 1, limit) || !inside(x, y, z - 1, limit)));
                    if (outer)
                    {
                        positions.add(center.method_10069(x, y, z));
                    }
                }
            }
        }
        return positions;
    }

    private static boolean inside(int x, int y, int z, double limit)
    {
        return (double) x * x + (double) y * y + (double) z * z <= limit;
    }

    private enum Axis
    {
        X, Y, Z
    }

    /** How far the position changed along an axis */
    private static int change(class_2338 a, class_2338 b, Axis axis)
    {
        return switch (axis)
        {
            case X -> Math.abs(b.method_10263() - a.method_10263());
            case Y -> Math.abs(b.method_10264() - a.method_10264());
            case Z -> Math.abs(b.method_10260() - a.method_10260());
        };
    }

    private static Axis mostChanging(class_2338 a, class_2338 b)
    {
        // Starts at X and switches only on a strictly larger change, so ties favour X, then Z.
        Axis best = Axis.X;
        for (Axis axis : new Axis[]{Axis.Z, Axis.Y})
        {
            if (change(a, b, axis) > change(a, b, best))
            {
                best = axis;
            }
        }
        return best;
    }

    private static Axis leastChanging(class_2338 a, class_2338 b)
    {
        // Starts at Y and switches only on a strictly smaller change, so ties favour Y, then Z.
        Axis least = Axis.Y;
        for (Axis axis : new Axis[]{Axis.Z, Axis.X})
        {
            if (change(a, b, axis) < change(a, b, least))
            {
                least = axis;
            }
        }
        return least;
    }

    /** The start point with only the given axis taken from the end point, or all but it */
    private static class_2338 keep(class_2338 a, class_2338 b, Axis axis, boolean only)
    {
        // With only true, just the given axis comes from b. With only false, every other axis
        // does. For example, a=(0,0,0), b=(5,1,3), Y, false gives (5,0,3).
        return new class_2338(
                (axis == Axis.X) == only ? b.method_10263() : a.method_10263(),
                (axis == Axis.Y) == only ? b.method_10264() : a.method_10264(),
                (axis == Axis.Z) == only ? b.method_10260() : a.method_10260());
    }
}
