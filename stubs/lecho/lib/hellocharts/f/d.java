// Stand-in for the chart library's pie data (library not served): the slices, label switches,
// the centre circle and its two texts with their sizes in sp.
package lecho.lib.hellocharts.f;

import java.util.List;

public class d {
    public final List<f> values;
    public boolean hasLabels;
    public boolean labelsOnlyForSelected;
    public boolean labelsOutside;
    public boolean hasCenterCircle;
    public String centerText1;
    public int centerText1Size = 14;
    public String centerText2;
    public int centerText2Size = 14;

    public d(List<f> values) {
        this.values = values;
    }

    public void a(boolean hasLabels) {
        this.hasLabels = hasLabels;
    }

    public void b(boolean labelsOnlyForSelected) {
        this.labelsOnlyForSelected = labelsOnlyForSelected;
    }

    public void c(boolean labelsOutside) {
        this.labelsOutside = labelsOutside;
    }

    public void d(boolean hasCenterCircle) {
        this.hasCenterCircle = hasCenterCircle;
    }

    public void a(String text) {
        centerText1 = text;
    }

    public void a(int sizeSp) {
        centerText1Size = sizeSp;
    }

    public void b(String text) {
        centerText2 = text;
    }

    public void b(int sizeSp) {
        centerText2Size = sizeSp;
    }
}
