// Stand-in for the chart library's pie chart (library not served): slices in proportion to their
// values and in their colours, value labels inside them, a centre circle with two lines of text.
package lecho.lib.hellocharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import lecho.lib.hellocharts.e.c;
import lecho.lib.hellocharts.f.d;
import lecho.lib.hellocharts.f.f;

public class PieChartView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private d data;

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void a(c listener) {
    }

    public void a(d data) {
        this.data = data;
        invalidate();
    }

    /**
     * Redraws the chart with its data.
     */
    public void b() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) return;
        float total = 0;
        for (f value : data.values) total += Math.max(0, value.getValue());
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sp = getResources().getDisplayMetrics().scaledDensity;
        float start = -90;
        for (f value : data.values) {
            if (value.getValue() <= 0 || total <= 0) continue;
            float sweep = 360 * value.getValue() / total;
            paint.setColor(value.getColor());
            canvas.drawArc(oval, start, sweep, true, paint);
            if (data.hasLabels && !data.labelsOnlyForSelected) {
                double middle = Math.toRadians(start + sweep / 2);
                float labelRadius = radius * (data.labelsOutside ? 1.1f : 0.8f);
                paint.setColor(Color.WHITE);
                paint.setTextSize(14 * sp);
                canvas.drawText(String.valueOf((int) value.getValue()), cx + labelRadius * (float) Math.cos(middle),
                        cy + labelRadius * (float) Math.sin(middle), paint);
            }
            start += sweep;
        }
        if (data.hasCenterCircle) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * 0.6f, paint);
            paint.setColor(Color.DKGRAY);
            if (data.centerText1 != null) {
                paint.setTextSize(data.centerText1Size * sp);
                canvas.drawText(data.centerText1, cx, cy - paint.descent(), paint);
            }
            if (data.centerText2 != null) {
                paint.setTextSize(data.centerText2Size * sp);
                canvas.drawText(data.centerText2, cx, cy - paint.ascent(), paint);
            }
        }
    }
}
