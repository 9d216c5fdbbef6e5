/*
 * Draws a rounded progress bar with a primary and a secondary layer over a bordered background,
 * and leaves the drawing of each layer to a subclass. The constructors read radius, border, range,
 * progress values, colors and direction from XML attributes, then inflate the subclass's layout
 * and keep its three child layouts; in the layout editor they show a labelled placeholder instead.
 * drawAll builds the background, aligns both layers to the left or right edge, and hands each
 * layer to the abstract a(...) with the shared fields. onSizeChanged records the width those calls
 * need, and SavedState carries every other field across instance-state saves.
 */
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
    private float max;
    // progress
    private float progress;
    // secondary progress
    private float secondaryProgress;
    // background color
    private int backgroundColor;
    // progress color
    private int progressColor;
    // secondary progress color
    private int secondaryProgressColor;

    // corner radius
    private int radius;
    // border width
    private int borderWidth;

    // view width
    private int viewWidth;
    // background layout
    private LinearLayout layoutBackground;
    // progress layout
    private LinearLayout layoutProgress;
    // secondary progress layout
    private LinearLayout layoutSecondaryProgress;

    // reverse direction
    private boolean isReverse;

    public a(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor no attributes are read and nothing is inflated, so the three layout
        // fields stay null there.
        if (isInEditMode()) {
            setupEditModeLayout(context);
        } else {
            setup(context, attrs);
        }
    }

    /**
     * The three-argument LinearLayout constructor exists from API 11, hence the target annotation;
     * the setup branch matches the two-argument form.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public a(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (isInEditMode()) {
            setupEditModeLayout(context);
        } else {
            setup(context, attrs);
        }
    }

    /**
     * Returns the layout resource that setup inflates into this view.
     */
    protected abstract int a();

    /**
     * Draws one layer; it is called once for the primary layer and once for the secondary layer,
     * with the same max, width, radius and border but each layer's own progress and color.
     */
    protected abstract void a(LinearLayout progressLayout,
                              float max, float progress, float viewWidth,
                              int cornerRadius, int borderWidth, int progressColor);

    /**
     * Gives a solid rectangle with no corner radius; drawAll sets the radii afterwards, and
     * subclasses can reuse it for their layers.
     */
    protected static GradientDrawable a(int backgroundColor) {
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable.setColor(backgroundColor);
        return backgroundDrawable;
    }

    /**
     * Fills the bar with a grey box that shows the class's simple name in white, so the editor
     * needs no attributes and no subclass layout.
     */
    private void setupEditModeLayout(Context context) {
        setGravity(Gravity.CENTER);
        TextView textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        textView.setText(getClass().getSimpleName());
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(Color.GRAY);
        addView(textView);
    }

    private void setup(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerProgress);
        // getDimension returns pixels and the cast truncates them; the 30dp default becomes 60 px
        // at 320 dpi (30 * 320 / 160).
        radius = (int) typedArray.getDimension(R.styleable.RoundCornerProgress_rcRadius, dp2px(30f));
        borderWidth = (int) typedArray.getDimension(R.styleable.RoundCornerProgress_rcBorderWidth, dp2px(0f));
        isReverse = typedArray.getBoolean(R.styleable.RoundCornerProgress_rcReverse, false);

        // Values are stored as given, defaulting to a range of 100 with both progresses at 0; only
        // a(float) clamps progress to 0..max.
        max = typedArray.getFloat(R.styleable.RoundCornerProgress_rcMax, 100f);
        progress = typedArray.getFloat(R.styleable.RoundCornerProgress_rcProgress, 0f);
        secondaryProgress = typedArray.getFloat(R.styleable.RoundCornerProgress_rcSecondaryProgress, 0f);

        // Each theme color resource is used only when its attribute is missing from the XML.
        int defaultBackgroundColor = context.getResources().getColor(R.color.round_corner_progress_bar_background_default);
        backgroundColor = typedArray.getColor(R.styleable.RoundCornerProgress_rcBackgroundColor, defaultBackgroundColor);

        int defaultProgressColor = context.getResources().getColor(R.color.round_corner_progress_bar_progress_default);
        progressColor = typedArray.getColor(R.styleable.RoundCornerProgress_rcProgressColor, defaultProgressColor);

        int defaultSecondaryProgressColor = context.getResources().getColor(R.color.round_corner_progress_bar_secondary_progress_default);
        secondaryProgressColor = typedArray.getColor(R.styleable.RoundCornerProgress_rcSecondaryProgressColor, defaultSecondaryProgressColor);

        // Every attribute is read before recycle, because the TypedArray must not be used
        // afterwards.
        typedArray.recycle();

        // Clears existing children so that the inflated layout is the only content.
        removeAllViews();
        // The layout from a() must hold LinearLayouts with ids layout_background, layout_progress
        // and layout_secondary_progress, or these fields stay null and drawAll() fails on the first
        // redraw.
        LayoutInflater.from(context).inflate(a(), this);
        layoutBackground = (LinearLayout) findViewById(R.id.layout_background);
        layoutProgress = (LinearLayout) findViewById(R.id.layout_progress);
        layoutSecondaryProgress = (LinearLayout) findViewById(R.id.layout_secondary_progress);
    }

    /**
     * Casts the layer's params to RelativeLayout.LayoutParams, so in the inflated layout each
     * layer's parent must be a RelativeLayout. When isReverse is set the layer is anchored to the
     * right/end edge, otherwise to the left/start edge.
     */
    private void setupReverse(LinearLayout targetLayout) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) targetLayout.getLayoutParams();

        // removeRule exists from API 17; on older versions, addRule with an anchor of 0 clears the
        // left and right rules instead.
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
        if (isReverse) {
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
        // Setting the params again is what applies the changed rules to the layout.
        targetLayout.setLayoutParams(layoutParams);
    }

    @SuppressLint("NewApi")
    private float dp2px(float dp) {
        // Scales by densityDpi / 160 and rounds to whole pixels; for example, 30dp at 480 dpi
        // gives 30 * 3 = 90.
        return Math.round(dp * (getContext().getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Rebuilds the background, realigns both layers and redraws them. It reads viewWidth, so layers drawn
     * before onSizeChanged get a width of 0.
     */
    private void drawAll() {
        GradientDrawable backgroundDrawable = a(backgroundColor);
        // Integer division halves the border; for a radius of 60 and a border of 5 this gives 60 -
        // 2 = 58. The array below repeats it as the x and y radius of each of the four corners.
        int backgroundCornerRadius = radius - borderWidth / 2;

        backgroundDrawable.setCornerRadii(new float[]{
                backgroundCornerRadius, backgroundCornerRadius,
                backgroundCornerRadius, backgroundCornerRadius,
                backgroundCornerRadius, backgroundCornerRadius,
                backgroundCornerRadius, backgroundCornerRadius
        });
        // setBackground exists from API 16; older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            layoutBackground.setBackground(backgroundDrawable);
        } else {
            layoutBackground.setBackgroundDrawable(backgroundDrawable);
        }

        // The padding insets both layers by borderWidth, so the background shows as a border of
        // that width around them.
        layoutBackground.setPadding(borderWidth, borderWidth, borderWidth, borderWidth);
        // Alignment is applied again on each redraw, so a changed isReverse, such as one restored
        // from saved state, takes effect.
        setupReverse(layoutProgress);
        setupReverse(layoutSecondaryProgress);

        drawPrimaryProgress();
        drawSecondaryProgress();
    }

    private void drawPrimaryProgress() {
        a(layoutProgress, max, progress, viewWidth, radius, borderWidth, progressColor);
    }

    private void drawSecondaryProgress() {
        a(layoutSecondaryProgress, max, secondaryProgress, viewWidth, radius, borderWidth, secondaryProgressColor);
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // Every invalidate call also rebuilds the background and redraws both layers.
        drawAll();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // State that is not a SavedState goes to the superclass unchanged.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // The view width is not saved, because onSizeChanged sets it again.
        radius = savedState.radius;
        borderWidth = savedState.borderWidth;
        backgroundColor = savedState.backgroundColor;
        progressColor = savedState.progressColor;
        secondaryProgressColor = savedState.secondaryProgressColor;
        max = savedState.max;
        progress = savedState.progress;
        secondaryProgress = savedState.secondaryProgress;
        isReverse = savedState.isReverse;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The superclass state is wrapped first, so restore can hand it back through
        // getSuperState.
        Parcelable parcelable = super.onSaveInstanceState();
        SavedState savedState = new SavedState(parcelable);
        savedState.radius = radius;
        savedState.borderWidth = borderWidth;
        savedState.backgroundColor = backgroundColor;
        savedState.progressColor = progressColor;
        savedState.secondaryProgressColor = secondaryProgressColor;
        savedState.max = max;
        savedState.progress = progress;
        savedState.secondaryProgress = secondaryProgress;
        savedState.isReverse = isReverse;
        return savedState;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Skipped in the layout editor, where the layout fields are null.
        if (!isInEditMode()) {
            // The width is first known here; the draw methods pass it to subclasses as viewWidth.
            viewWidth = w;
            drawAll();
            /**
             * Update the progress again after a delay of 5 milliseconds
             */
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawPrimaryProgress();
                    drawSecondaryProgress();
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
        // With max 100, a(150) stores 100 and a(-3) stores 0; only the primary layer is redrawn,
        // and the background and alignment stay as they are.
        if (progress < 0f) {
            this.progress = 0f;
        } else if (progress > max) {
            this.progress = max;
        } else {
            this.progress = progress;
        }
        drawPrimaryProgress();
    }

    /**
     * Set current progress color
     *
     * @param progressColor color of the progress layer
     */
    public final void b(int progressColor) {
        // The color is stored without any checks, and only the primary layer is redrawn.
        this.progressColor = progressColor;
        drawPrimaryProgress();
    }

    public interface a_2<T> {
        boolean a();

        boolean b();

        boolean c();

        T d();

        int e();

        int f();
    }

    /**
     * Parcels the nine drawing fields after the view's own state; the width is not part of it.
     */
    static final class SavedState extends View.BaseSavedState {

        /**
         * Parcelable requires a static CREATOR so the system can rebuild a SavedState from a
         * parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        // max
        float max;
        // progress
        float progress;
        // secondary progress
        float secondaryProgress;
        // corner radius
        int radius;
        // border width
        int borderWidth;
        // background color
        int backgroundColor;
        // progress color
        int progressColor;
        // secondary progress color
        int secondaryProgressColor;
        // reverse direction
        boolean isReverse;

        private SavedState(Parcel parcel) {
            super(parcel);
            // The read order must match writeToParcel exactly: three floats, five ints, then one
            // byte. If one side changes order alone, restored values land in the wrong fields.
            max = parcel.readFloat();
            progress = parcel.readFloat();
            secondaryProgress = parcel.readFloat();
            radius = parcel.readInt();
            borderWidth = parcel.readInt();
            backgroundColor = parcel.readInt();
            progressColor = parcel.readInt();
            secondaryProgressColor = parcel.readInt();
            // The flag travels as a byte, and any nonzero value reads back as true.
            isReverse = parcel.readByte() != 0;
        }

        /**
         * Used by onSaveInstanceState, which fills the fields after construction.
         */
        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The superclass state is written first, which matches super(parcel) consuming it
            // first on read.
            super.writeToParcel(dest, flags);
            dest.writeFloat(max);
            dest.writeFloat(progress);
            dest.writeFloat(secondaryProgress);
            dest.writeInt(radius);
            dest.writeInt(borderWidth);
            dest.writeInt(backgroundColor);
            dest.writeInt(progressColor);
            dest.writeInt(secondaryProgressColor);
            dest.writeByte((byte) (isReverse ? 1 : 0));
        }
    }
}
