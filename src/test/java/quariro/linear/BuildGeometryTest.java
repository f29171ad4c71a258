/*
 * Checks BuildGeometry.positions for each kind of shape dragged from the origin. Lines are
 * compared as whole ordered lists, while walls, rings and spheres are checked by size, by
 * membership and by the plane they lie in.
 */
package quariro.linear;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

import quariro.linear.build.BuildGeometry;
import quariro.linear.build.BuildMode;

class BuildGeometryTest
{
    static final class_2338 ORIGIN = new class_2338(0, 0, 0);

    /**
     * Every shape starts at ORIGIN, so the end coordinates are also the drag's deltas on each
     * axis.
     */
    static List<class_2338> shape(BuildMode mode, int x, int y, int z)
    {
        return BuildGeometry.positions(mode, ORIGIN, new class_2338(x, y, z));
    }

    @Test
    void linesStepAlongTheLargestAxisAndDropAxesByMode()
    {
        // With a delta of (5, 1, 3), x changes most, giving six positions, one per x step. The
        // other axes are rounded along the way: z is 3x/5, so x 1 gives 0.6, which rounds to 1,
        // and x 3 gives 1.8, which rounds to 2. The first position is the start and the last is
        // the end.
        assertEquals(List.of(ORIGIN, new class_2338(1, 0, 1), new class_2338(2, 0, 1), new class_2338(3, 1, 2),
                new class_2338(4, 1, 2), new class_2338(5, 1, 3)), shape(BuildMode.LINE_3_AXES, 5, 1, 3));
        // The examples of BuildGeometry's comments: the least-changing axis dropped, or all but the most-changing one.
        assertEquals(new class_2338(5, 0, 3), shape(BuildMode.LINE_2_AXES, 5, 1, 3).get(5));
        // With one axis kept, y and z stay at zero, leaving a straight run along x.
        assertEquals(List.of(ORIGIN, new class_2338(1, 0, 0), new class_2338(2, 0, 0), new class_2338(3, 0, 0),
                new class_2338(4, 0, 0), new class_2338(5, 0, 0)), shape(BuildMode.LINE_1_AXIS, 5, 1, 3));
        // A negative largest delta steps downward, one position per block, so a distance of two
        // gives three positions.
        assertEquals(List.of(ORIGIN, new class_2338(0, -1, 0), new class_2338(0, -2, 0)), shape(BuildMode.LINE_3_AXES, 0, -2, 0));
    }

    @Test
    void wallsRaiseColumnsOverTheirBase()
    {
        // Three base positions times three heights (y 0 to 2) make nine. At the middle base
        // position, x 1, z is 0.5, and the test expects it rounded up to 1.
        List<class_2338> diagonal = shape(BuildMode.WALL_3_AXES, 2, 2, 1);
        assertEquals(9, diagonal.size());
        assertTrue(diagonal.containsAll(List.of(new class_2338(1, 1, 1), new class_2338(2, 2, 1))));
        // The flat wall follows the horizontal axis that changed most.
        List<class_2338> flat = shape(BuildMode.WALL_2_AXES, 2, -2, 1);
        // x changes more than z, so the base runs along x with z held at 0. Three base positions
        // times the heights 0, -1 and -2 make nine.
        assertEquals(9, flat.size());
        assertTrue(flat.stream().allMatch(pos -> pos.method_10260() == 0 && pos.method_10264() <= 0));
        // At one height a wall is a filled rectangle.
        assertEquals(6, shape(BuildMode.WALL_2_AXES, 2, 0, -1).size());
    }

    @Test
    void ringsAndSpheresAreShellsAroundTheStart()
    {
        List<class_2338> sphere = shape(BuildMode.SPHERE_3_AXES, 1, 0, 0);
        // Of the 27 positions within one block of the centre on every axis, 18 are kept, and the
        // centre itself is not one of them.
        assertEquals(18, sphere.size());
        assertFalse(sphere.contains(ORIGIN));
        // The ring lies across the least-changing axis (z) and passes through the end.
        List<class_2338> ring = shape(BuildMode.CIRCLE_2_AXES, 3, 1, 0);
        assertTrue(ring.contains(new class_2338(3, 1, 0)));
        assertTrue(ring.stream().allMatch(pos -> pos.method_10260() == 0));
        // (1, 1, 0) lies about 1.4 from the start, well inside the radius of about 3.2 out to the
        // end, so the ring leaves its interior empty.
        assertFalse(ring.contains(new class_2338(1, 1, 0)));
    }
}
