// Stand-in for the chart library's pie slice (library not served): a value and its colour.
package lecho.lib.hellocharts.f;

public class f {
    private final float value;
    private final int color;

    public f(float value, int color) {
        this.value = value;
        this.color = color;
    }

    public float getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }
}
