package com.akexorcist.roundcornerprogressbar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bb.english.checker.R;

/**
 * A horizontal progress bar with round corners; each layer is as wide as its share of max.
 */
public class RoundCornerProgressBar extends com.akexorcist.roundcornerprogressbar.a.a {

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int a() {
        return R.layout.round_corner_layout;
    }

    @Override
    protected void a(LinearLayout progressLayout, float max, float progress, float viewWidth,
                     int cornerRadius, int borderWidth, int progressColor) {
        GradientDrawable drawable = a(progressColor);
        int radius = cornerRadius - borderWidth / 2;
        drawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        progressLayout.setBackground(drawable);

        // The layer takes progress / max of the width inside the border.
        ViewGroup.LayoutParams params = progressLayout.getLayoutParams();
        params.width = (int) ((viewWidth - borderWidth * 2) * progress / max);
        progressLayout.setLayoutParams(params);
    }
}
