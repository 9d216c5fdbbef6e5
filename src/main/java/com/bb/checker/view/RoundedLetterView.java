/*
 * Draws a filled circle with a short centred text on it, sized to the smaller of the view's
 * measured width and height. Colours and text size come from XML attributes read once in
 * initAttributes, which also builds the two paints that onDraw reuses. setText and
 * setBackgroundColor change the text and the circle colour later.
 */
package com.bb.checker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.bb.checker.AttributeIds;

public class RoundedLetterView extends View {

    private RectF oval;
    private TextPaint textPaint;
    private Paint backgroundPaint;

    /**
     * Static defaults used when the attribute set gives no value; 25 is in pixels since it goes
     * straight to setTextSize.
     */
    private static int defaultTextColor = Color.WHITE;
    private static int defaultBackgroundColor = Color.CYAN;
    private static float defaultTextSize = 25;
    private static String defaultText = "A";

    private int textColor = defaultTextColor;
    private int backgroundColor = defaultBackgroundColor;
    private String text = defaultText;
    private float textSize = defaultTextSize;
    private Typeface typeface = Typeface.defaultFromStyle(Typeface.NORMAL);

    /**
     * Set only in onMeasure; onDraw relies on a measure pass having run first.
     */
    private int diameter;

    public RoundedLetterView(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public RoundedLetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public RoundedLetterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    /**
     * All three constructors end here, so the paints and oval exist before any draw.
     */
    private void initAttributes(AttributeSet attrs, int defStyle) {
        // Attribute indices refer to positions in AttributeIds.attrIds: 6 text, 3 text colour, 0
        // background, 5 text size.
        final TypedArray a = getContext().obtainStyledAttributes(attrs, AttributeIds.attrIds, defStyle, 0);
        // Without a text attribute the default A stays, since getString would return null.
        if (a.hasValue(6)) {
            text = a.getString(6);
        }

        textColor = a.getColor(3, defaultTextColor);

        backgroundColor = a.getColor(0, defaultBackgroundColor);
        textSize = a.getDimension(5, defaultTextSize);



        // The TypedArray must be recycled once all values are read; no reads may follow this line.
        a.recycle();

        // ============ generate text paint ===========
        textPaint = new TextPaint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(typeface);
        // Centre alignment makes the x passed to drawText the middle of the text.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setLinearText(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        //============ generate background paint =======
        backgroundPaint=new Paint();
        backgroundPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(backgroundColor);

        oval = new RectF();
    }

    public final void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        oval.set(0, 0, diameter, diameter);
        // Centres the circle in the view: width 200 and height 96 give diameter 96 and a left
        // offset of 52.
        oval.offset((getWidth() - diameter) / 2, (getHeight() - diameter) / 2);
        float x = oval.centerX();
        // ascent is negative, so subtracting half of descent + ascent moves the baseline down
        // until the glyphs sit centred on the circle's middle.
        int y = (int) (oval.centerY() - ((textPaint.descent() + textPaint.ascent()) / 2));

        canvas.drawOval(oval, backgroundPaint);
        canvas.drawText(text, (int) x, y, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 96 pixels is used when the parent leaves the size open; EXACTLY or AT_MOST specs can
        // change it through resolveSize.
        final int defaultSize = 96;

        final int width = resolveSize(defaultSize, widthMeasureSpec);
        final int height = resolveSize(defaultSize, heightMeasureSpec);

        // The smaller side decides the circle so it fits in both directions.
        diameter = Math.min(width, height);

        setMeasuredDimension(width, height);

    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor=backgroundColor;
        backgroundPaint.setColor(this.backgroundColor);
    }
}
