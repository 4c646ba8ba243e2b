/*
 * Builds its children eagerly from a RecentsAdapter instead of recycling views. setAdapter stores
 * the adapter and calls initChildren, which creates one vertical card per position. A click on a
 * card is routed to the listener with that card's position.
 */
package com.cyladex.kompasscan.MaterialRecents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical list of cards, one per adapter position: a header with the adapter's title, colour
 * and icon over the adapter's view.
 */
public class RecentsList extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Must be set before initChildren runs, because initChildren reads it without a null check.
     */
    private RecentsAdapter adapter;
    /**
     * Can be set before or after setAdapter, since each card's click handler reads this field only
     * when tapped.
     */
    private OnItemClickListener onItemClickListener;

    public RecentsList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(RecentsAdapter adapter) {
        this.adapter = adapter;
        initChildren();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Rebuilds every card from the adapter.
     */
    public void initChildren() {
        // Clears the previous cards, so a second call replaces them instead of appending.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy of the index for the click handler, since the loop variable keeps
            // changing.
            final int position = i;
            LinearLayout card = new LinearLayout(getContext());
            card.setOrientation(VERTICAL);
            // 16 pixels of bottom padding keep the cards apart.
            card.setPadding(0, 0, 0, 16);
            TextView header = new TextView(getContext());
            header.setText(adapter.getTitle(i));
            header.setBackgroundColor(adapter.getHeaderColor(i));
            header.setCompoundDrawablesWithIntrinsicBounds(adapter.getIcon(i), null, null, null);
            card.addView(header);
            card.addView(adapter.getView(i));
            // The v passed to the listener is the card, not the header or the adapter's view.
            card.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(v, position);
                }
            });
            addView(card);
        }
    }
}
