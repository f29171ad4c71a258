/*
 * Declares the server's build limits, which ConfigLoader reads into one category, building,
 * holding eight properties. Limits set for a player with /linear override these until they are
 * reset, and LinearSettings.of then falls back to the values here.
 */
package quariro.linear.config;

/** Server settings, stored in linear-server.json. */
@Config(fileName = "linear-server")
public class LinearServerConfig
{
    @Category(description = "Build limits for every player, unless changed per player with /linear")
    public final Building building = new Building();

    public static class Building
    {
        /**
         * The default of 64 is the maxBlocks that /linear info reports; a per-player limit of 2
         * cuts a four-block drag to its first two blocks.
         */
        @AnnotationData(type = PropertyType.INT, description = "Most blocks one line or shape can place", min = 1, max = 4096)
        public int maxBlocks = 64;

        /**
         * The bounds of 1 to 256 are inclusive; CommandTest expects the limits command to reject
         * 300 with this 256 ceiling.
         */
        @AnnotationData(type = PropertyType.DOUBLE, description = "Farthest a survival player's eyes can be from a placed block", minD = 1, maxD = 256)
        public double maxDistance = 16;

        @AnnotationData(type = PropertyType.DOUBLE, description = "How far survival players reach when drawing, in blocks", minD = 1, maxD = 64)
        public double reachSurvival = 5;

        @AnnotationData(type = PropertyType.DOUBLE, description = "How far creative players reach when drawing, in blocks", minD = 1, maxD = 64)
        public double reachCreative = 8;

        @AnnotationData(type = PropertyType.BOOLEAN, description = "Whether survival players can end a line in mid-air")
        public boolean midairSurvival = false;

        @AnnotationData(type = PropertyType.BOOLEAN, description = "Whether creative players can end a line in mid-air")
        public boolean midairCreative = true;

        @AnnotationData(type = PropertyType.BOOLEAN, description = "Only items in the linear:whitelist tag can build, instead of all but linear:blacklist")
        public boolean useWhitelist = false;

        /**
         * Entries are the lower-case names from BuildMode.method_15434, one for each of the seven
         * constants by default, listed in the order /linear info prints them.
         */
        @AnnotationData(type = PropertyType.STRING_ARRAY, description = "Build modes players can use")
        public String[] enabledModes = {"line_3_axes", "line_2_axes", "line_1_axis", "wall_3_axes", "wall_2_axes", "circle_2_axes", "sphere_3_axes"};
    }
}
