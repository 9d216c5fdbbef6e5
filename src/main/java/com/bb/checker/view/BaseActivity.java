/*
 * Provides header handling shared by titled screens: onCreate looks up the title, back icon and
 * header layout and makes the back icon finish the activity. Subclasses then recolor and retitle
 * the header through the two setters.
 */
package com.bb.checker.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bb.english.checker.R;

public class BaseActivity extends AppCompatActivity {

    private ImageView backIcon;
    private TextView headerTitle;
    private LinearLayout headerLayout;

    /**
     * Subclasses must call setContentView before super.onCreate, because these lookups search the
     * current layout, and a missing back icon makes the listener call throw a
     * NullPointerException.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headerTitle = (TextView) findViewById(R.id.header);
        backIcon = (ImageView) findViewById(R.id.back_icon);
        headerLayout = (LinearLayout) findViewById(R.id.llHeader);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Both setters use fields assigned in onCreate, so they work only after it has run.
     */
    public final void setHeaderColor(int color){
        headerLayout.setBackgroundColor(color);

    }


    public final void setHeaderTitle(String title){
        headerTitle.setText(title);

    }

}
