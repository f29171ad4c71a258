/*
 * Declares the client's display settings, which ConfigLoader reads by reflection into one
 * category, display, holding four properties. Each field keeps its initial value until something
 * sets it.
 */
package quariro.linear.config;

/** Client settings, stored in linear-client.json. */
@Config(fileName = "linear-client")
public class LinearClientConfig
{
    @Category(description = "How the line preview and the mode indicator are shown")
    public final Display display = new Display();

    public static class Display
    {
        @AnnotationData(type = PropertyType.BOOLEAN, description = "Tint the end block of the preview blue")
        public boolean endHighlight = true;

        @AnnotationData(type = PropertyType.BOOLEAN, description = "Hide the mode indicator shown while holding a usable block")
        public boolean hideIndicator = false;

        /**
         * The bounds of 0 to 10000 are inclusive. BuildingTest expects the indicator text at x 4
         * with this default.
         */
        @AnnotationData(type = PropertyType.INT, description = "Mode indicator distance from the left edge of the screen, in pixels", min = 0, max = 10000)
        public int indicatorX = 4;

        @AnnotationData(type = PropertyType.INT, description = "Mode indicator distance from the bottom edge of the screen, in pixels", min = 0, max = 10000)
        public int indicatorY = 10;
    }
}
