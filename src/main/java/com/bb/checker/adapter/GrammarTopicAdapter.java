/*
 * Binds a list of grammar topic names to list rows, each with a numbered badge, the topic text and
 * a click target. Each row reports its position and name to the OnLessonSelectListener passed to
 * the constructor. getView inflates a row only once and caches its child views in a
 * GrammarViewHolder stored as the view's tag. On every bind it recolors the badge from the topic's
 * hash, so the same name always gets the same tile color.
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

import com.bb.checker.listener.OnLessonSelectListener;
import com.bb.checker.view.RoundedLetterView;
import com.bb.english.checker.R;

import java.util.ArrayList;

public final class GrammarTopicAdapter extends BaseAdapter
{
    private OnLessonSelectListener listener;
    private Context context;
    private ArrayList<String> topics;

    /**
     * Holds a row's child views so findViewById runs only when the row is first inflated, not each
     * time a recycled row is rebound.
     */
    static final class GrammarViewHolder
    {
        public RoundedLetterView letterView;
        public RelativeLayout rootLayout;
        public TextView lessonText;

        public GrammarViewHolder(View convertView)
        {
            letterView = (RoundedLetterView) convertView.findViewById(R.id.txtTestNum);
            rootLayout = (RelativeLayout) convertView.findViewById(R.id.rootTopic);
            lessonText = (TextView) convertView.findViewById(R.id.txtGrammarLesson);
        }
    }

    public GrammarTopicAdapter(ArrayList<String> topics, Context context, OnLessonSelectListener l)
    {
        this.topics = topics;
        this.context = context;
        listener = l;
    }

    public final int getCount()
    {
        return topics.size();
    }

    public final Object getItem(int position)
    {
        return topics.get(position);
    }

    public final long getItemId(int position)
    {
        return position;
    }

    public final View getView(final int position, View convertView, ViewGroup parent)
    {
        GrammarViewHolder holder;
        String topic;
        int color;
        if(convertView == null)
        {
            convertView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.topic_grammar_item, parent, false);
            holder = new GrammarViewHolder(convertView);
            convertView.setTag(holder);
        } else
        {
            holder = (GrammarViewHolder)convertView.getTag();
        }
        topic = topics.get(position);
        // TextUtils.isEmpty also accepts null, so a missing or empty topic gets the fixed red
        // color instead of a palette color.
        if(TextUtils.isEmpty(topic))
        {
            color = context.getResources().getColor(R.color.bg_red);
        } else
        {
            Resources res = context.getResources();
            TypedArray colors = res.obtainTypedArray(R.array.letter_tile_colors);
            int tileDefaultColor = res.getColor(R.color.letter_tile_default_color);
            // The palette index is the absolute hash modulo the palette length; for example, a
            // hash of -7 with an 8-color palette picks index 7.
            color = colors.getColor(Math.abs(topic.hashCode()) % colors.length(), tileDefaultColor);
            // The TypedArray is released here and is not read again after this point.
            colors.recycle();
        }
        holder.letterView.setBackgroundColor(color);
        // The badge is one-based, so position 0 shows "1".
        holder.letterView.setText(String.valueOf(position + 1));
        holder.lessonText.setText(topics.get(position));
        // The listener is replaced on every bind because a recycled row would otherwise report the
        // position it was first bound to.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {

            public final void onClick(View v)
            {
                listener.onLessonSelected(position, topics.get(position));
            }
        });
        return convertView;
    }
}
