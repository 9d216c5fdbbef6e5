/*
 * Binds TestIndex entries to list rows that show a one-based badge, the test name and the number
 * of questions in its range. The badge and count share a color taken from a palette by hashing the
 * name together with the position. A row click passes that TestIndex and the same color to the
 * OnTestSelectListener given at construction. Row views are inflated once and then reused through
 * a TestViewHolder kept in the view's tag.
 */
package com.bb.checker.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bb.checker.listener.OnTestSelectListener;
import com.bb.checker.model.TestIndex;
import com.bb.checker.view.RoundedLetterView;
import com.bb.english.checker.R;

import java.util.List;

public final class TestIndexAdapter extends BaseAdapter
{

    private Context context;
    private OnTestSelectListener listener;
    private List<TestIndex> tests;

    public TestIndexAdapter(List<TestIndex> tests, Context context, OnTestSelectListener l)
    {
        this.context = context;
        this.tests = tests;
        listener = l;
    }

    public final int getCount()
    {
        return tests.size();
    }

    public final Object getItem(int position)
    {
        return tests.get(position);
    }

    public final long getItemId(int position)
    {
        return 0L;
    }

    public final View getView(final int position, View convertView, ViewGroup parent)
    {
        TestViewHolder holder;
        if(convertView == null)
        {
            convertView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.topic_test_item, parent, false);
            holder = new TestViewHolder(convertView);
            convertView.setTag(holder);
        } else
        {
            holder = (TestViewHolder)convertView.getTag();
        }
        // The position is appended to the name, so "PAST SIMPLE" at position 1 hashes "PAST
        // SIMPLE1", and equal names at different positions can get different colors.
        String colorKey = tests.get(position).getTestName() + position;
        int color;
        if(TextUtils.isEmpty(colorKey))
        {
            color = R.color.bg_red;
        } else
        {
            Resources res = context.getResources();
            TypedArray colors = res.obtainTypedArray(R.array.letter_tile_colors);
            int tileDefaultColor = res.getColor(R.color.letter_tile_default_color);
            color = colors.getColor(Math.abs(colorKey.hashCode()) % colors.length(), tileDefaultColor);
            colors.recycle();
        }
        holder.letterView.setBackgroundColor(color);
        holder.letterView.setText(String.valueOf(position + 1));
        holder.nameText.setText(tests.get(position).getTestName());
        // The computed color is copied into a final local so the click handler passes exactly the
        // color this row shows.
        final int finalColor = color;
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {

            public final void onClick(View v)
            {
                listener.onTestIndexSelected(tests.get(position), finalColor);
            }
        });
        // The count includes both ends of the range, so start 1 and end 15 show 15.
        holder.countText.setText(String.valueOf(tests.get(position).getEnd() - tests.get(position).getStart() + 1));
        holder.countText.setBackgroundColor(color);
        return convertView;
    }

    /**
     * Caches the four child views of an inflated row so that rebinding does not repeat
     * findViewById.
     */
    static final class TestViewHolder
    {

        public RoundedLetterView letterView;
        public TextView nameText;
        public RelativeLayout rootLayout;
        public TextView countText;

        public TestViewHolder(View convertView)
        {
            letterView = (RoundedLetterView) convertView.findViewById(R.id.txtTestNum);
            nameText = (TextView) convertView.findViewById(R.id.txtTestName);
            rootLayout = (RelativeLayout) convertView.findViewById(R.id.rootTopic);
            countText = (TextView) convertView.findViewById(R.id.testCount);
        }
    }

}
