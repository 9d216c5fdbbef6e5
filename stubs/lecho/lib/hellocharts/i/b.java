// Stand-in for the chart library's unit helpers (library not served).
package lecho.lib.hellocharts.i;

public class b {
    /**
     * Pixels to sp, rounded.
     */
    public static int c(float scaledDensity, int px) {
        return Math.round(px / scaledDensity);
    }
}
