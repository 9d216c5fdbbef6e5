package com.akexorcist.roundcornerprogressbar.a;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bb.english.checker.R;

public abstract class a extends LinearLayout {
    // max
    private float g;
    // progress
    private float h;
    // secondary progress
    private float i;
    // background color
    private int j;
    // progress color
    private int k;
    // secondary progress color
    private int l;

    // corner radius
    private int d;
    // border width
    private int e;

    // view width
    private int f;
    // background layout
    private LinearLayout a_3;
    // progress layout
    private LinearLayout b;
    // secondary progress layout
    private LinearLayout c;

    // reverse direction
    private boolean m;

    public a(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor only a gray label with the class name is shown; attributes are not
        // read and the layer fields stay null.
        if (isInEditMode()) {
            a(context);
        } else {
            a(context, attrs);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public a(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (isInEditMode()) {
            a(context);
        } else {
            a(context, attrs);
        }
    }

    /**
     * Returns the layout resource that is inflated in place of all children.
     */
    protected abstract int a();

    /**
     * Subclasses size and color one layer from max, progress and width; this is called once for
     * the primary layer and once for the secondary layer.
     */
    protected abstract void a(LinearLayout progressLayout,
                              float max, float progress, float viewWidth,
                              int cornerRadius, int borderWidth, int progressColor);

    /**
     * Filled rectangle only; callers set the corner radii.
     */
    protected static GradientDrawable a(int backgroundColor) {
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable.setColor(backgroundColor);
        return backgroundDrawable;
    }

    private void a(Context context) {
        setGravity(Gravity.CENTER);
        TextView textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        textView.setText(getClass().getSimpleName());
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(Color.GRAY);
        addView(textView);
    }

    private void a(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerProgress);
        // Defaults are a 30 dp radius, no border, no reverse, max 100 and both progress values 0.
        d = (int) typedArray.getDimension(R.styleable.RoundCornerProgress_rcRadius, b(30f));
        e = (int) typedArray.getDimension(R.styleable.RoundCornerProgress_rcBorderWidth, b(0f));
        m = typedArray.getBoolean(R.styleable.RoundCornerProgress_rcReverse, false);

        g = typedArray.getFloat(R.styleable.RoundCornerProgress_rcMax, 100f);
        h = typedArray.getFloat(R.styleable.RoundCornerProgress_rcProgress, 0f);
        i = typedArray.getFloat(R.styleable.RoundCornerProgress_rcSecondaryProgress, 0f);

        int defaultBackgroundColor = context.getResources().getColor(R.color.round_corner_progress_bar_background_default);
        j = typedArray.getColor(R.styleable.RoundCornerProgress_rcBackgroundColor, defaultBackgroundColor);

        int defaultProgressColor = context.getResources().getColor(R.color.round_corner_progress_bar_progress_default);
        k = typedArray.getColor(R.styleable.RoundCornerProgress_rcProgressColor, defaultProgressColor);

        int defaultSecondaryProgressColor = context.getResources().getColor(R.color.round_corner_progress_bar_secondary_progress_default);
        l = typedArray.getColor(R.styleable.RoundCornerProgress_rcSecondaryProgressColor, defaultSecondaryProgressColor);

        // The TypedArray must be recycled only after the last read.
        typedArray.recycle();

        // Clearing first leaves the inflated layout as the only child.
        removeAllViews();
        // The layout from a() must hold LinearLayouts with ids layout_background, layout_progress
        // and layout_secondary_progress, or these fields stay null and b() fails on the first
        // redraw.
        LayoutInflater.from(context).inflate(a(), this);
        a_3 = (LinearLayout) findViewById(R.id.layout_background);
        b = (LinearLayout) findViewById(R.id.layout_progress);
        c = (LinearLayout) findViewById(R.id.layout_secondary_progress);
    }

    private void a(LinearLayout targetLayout) {
        // The cast needs the layout from a() to place this layer inside a RelativeLayout; any
        // other parent's LayoutParams throw ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) targetLayout.getLayoutParams();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Clear previous alignment
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
        } else {
            // Support lower API
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        }

        // Apply new alignment
        if (m) {
            // Reverse direction pins the layer to the right; start and end rules exist only from
            // API 17.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            }
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            }
        }
        // Setting the params back makes the view take the changed rules on its next layout.
        targetLayout.setLayoutParams(layoutParams);
    }

    @SuppressLint("NewApi")
    private float b(float dp) {
        // Converts dp to whole pixels by densityDpi / 160, so 30 dp at 480 dpi gives 90 px. It
        // runs from the constructor, after super has set the context.
        return Math.round(dp * (getContext().getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Rebuilds the background, realigns both layers and redraws them. It reads f, so layers drawn
     * before onSizeChanged get a width of 0.
     */
    private void b() {
        GradientDrawable backgroundDrawable = a(j);
        // Integer division halves the border before subtracting: radius 90 px with border 5 px
        // gives 90 - 2 = 88 px.
        int backgroundCornerRadius = d - e / 2;

        backgroundDrawable.setCornerRadii(new float[]{
                backgroundCornerRadius, backgroundCornerRadius,
                backgroundCornerRadius, backgroundCornerRadius,
                backgroundCornerRadius, backgroundCornerRadius,
                backgroundCornerRadius, backgroundCornerRadius
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            a_3.setBackground(backgroundDrawable);
        } else {
            a_3.setBackgroundDrawable(backgroundDrawable);
        }

        a_3.setPadding(e, e, e, e);
        a(b);
        a(c);

        c();
        d();
    }

    private void c() {
        a(b, g, h, f, d, e, k);
    }

    private void d() {
        a(c, g, i, f, d, e, l);
    }

    @Override
    public void invalidate() {
        // Every invalidate rebuilds the background and both layers, not just a repaint.
        super.invalidate();
        b();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A state this class did not create goes straight to the superclass and leaves every field
        // as it is.
        if (!(state instanceof b)) {
            super.onRestoreInstanceState(state);
            return;
        }
        b savedState = (b) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Saved fields map by meaning, not by letter: d and e are radius and border, and f, g and
        // h are the background, progress and secondary colors. The width f is not saved, because
        // onSizeChanged sets it again.
        d = savedState.d;
        e = savedState.e;
        j = savedState.f;
        k = savedState.g;
        l = savedState.h;
        g = savedState.a;
        h = savedState.b;
        i = savedState.c;
        // Fields are only assigned here; the next invalidate or size change draws them.
        m = savedState.i;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        b savedState = new b(parcelable);
        savedState.d = d;
        savedState.e = e;
        savedState.f = j;
        savedState.g = k;
        savedState.h = l;
        savedState.a = g;
        savedState.b = h;
        savedState.c = i;
        savedState.i = m;
        return savedState;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!isInEditMode()) {
            // The width is first known here; c() and d() pass it to subclasses as viewWidth.
            f = w;
            b();
            /**
             * Update the progress again after a delay of 5 milliseconds
             */
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    c();
                    d();
                }
            }, 5L);
        }
    }

    /**
     * Set current progress level, limited to the range from 0 to max
     *
     * @param progress level of progress
     */
    public final void a(float progress) {
        // Progress is clamped against the current max; the secondary progress gets no such limit
        // in this class.
        if (progress < 0f) {
            this.h = 0f;
        } else if (progress > g) {
            this.h = g;
        } else {
            this.h = progress;
        }
        c();
    }

    /**
     * Set current progress color
     *
     * @param progressColor color of the progress layer
     */
    public final void b(int progressColor) {
        // Only the primary layer is redrawn, while the background and secondary layer stay as they
        // are.
        this.k = progressColor;
        c();
    }

    public interface a_2<T> {
        boolean a();

        boolean b();

        boolean c();

        T d();

        int e();

        int f();
    }

    static final class b extends View.BaseSavedState {

        /**
         * Parcelable needs this static CREATOR field to rebuild the state from a Parcel.
         */
        public static final Parcelable.Creator<b> CREATOR = new Parcelable.Creator<b>() {
            @Override
            public b createFromParcel(Parcel parcel) {
                return new b(parcel);
            }

            @Override
            public b[] newArray(int size) {
                return new b[size];
            }
        };
        // max
        float a;
        // progress
        float b;
        // secondary progress
        float c;
        // corner radius
        int d;
        // border width
        int e;
        // background color
        int f;
        // progress color
        int g;
        // secondary progress color
        int h;
        // reverse direction
        boolean i;

        private b(Parcel parcel) {
            super(parcel);
            // Reads must follow the exact order writeToParcel writes in.
            a = parcel.readFloat();
            b = parcel.readFloat();
            c = parcel.readFloat();
            d = parcel.readInt();
            e = parcel.readInt();
            f = parcel.readInt();
            g = parcel.readInt();
            h = parcel.readInt();
            i = parcel.readByte() != 0;
        }

        b(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeFloat(a);
            dest.writeFloat(b);
            dest.writeFloat(c);
            dest.writeInt(d);
            dest.writeInt(e);
            dest.writeInt(f);
            dest.writeInt(g);
            dest.writeInt(h);
            // The boolean goes as one byte, 1 or 0; any nonzero byte reads back as true.
            dest.writeByte((byte) (i ? 1 : 0));
        }
    }
}
