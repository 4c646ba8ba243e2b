/*
 * A list-row view that inflates the history layout into itself and shows a ModelHistorySnap's
 * campaign title and modified date. The icon view is looked up, but setContent leaves it as the
 * layout defines it.
 */
package com.cyladex.kompasscan.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyladex.kompasscan.R;
import com.cyladex.kompasscan.model.ModelHistorySnap;

public class CustomListItemHistory extends LinearLayout
{
    private Context context;

    private ImageView actionIcon;
    private TextView actionDescription;
    private TextView actionDate;

    private long identity;

    public CustomListItemHistory(Context context)
    {
        super(context);
        // Only this constructor keeps the context; the other constructors leave the field null.
        this.context = context;
        init(null, 0);
    }

    public CustomListItemHistory(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs, 0);
    }

    public CustomListItemHistory(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle)
    {
        // A null root means the layout's root layout parameters are ignored; the inflated tree is
        // added as this view's single child.
        View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_list_item_history, null);
        addView(view);

        actionIcon = (ImageView) view.findViewById(R.id.actionIcon);
        actionDescription = (TextView) view.findViewById(R.id.actionDescription);
        actionDate = (TextView) view.findViewById(R.id.actionDate);
    }

    /**
     * Only text is set, and every call overwrites both fields, so a reused row shows exactly the
     * last item bound.
     */
    public void setContent(ModelHistorySnap modelHistory)
    {
        actionDescription.setText(modelHistory.getCampTitle());
        actionDate.setText(modelHistory.getModifiedDate());
    }
}
