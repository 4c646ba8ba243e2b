/*
 * Feeds a RecyclerView with history rows. Each holder wraps one CustomListItemHistory, and binding
 * writes a ModelHistorySnap's text into it and records the position. Callers fill the list
 * returned by getHistoryArrayList directly and must notify the adapter of changes themselves.
 * Clicks and long clicks are forwarded to AdapterView-style listeners along with that position.
 * Rows here carry text only; no images are downloaded.
 */
package com.cyladex.kompasscan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.cyladex.kompasscan.custom.CustomListItemHistory;
import com.cyladex.kompasscan.model.ModelHistorySnap;

import java.util.ArrayList;

public class AdapterHistory extends RecyclerView.Adapter<AdapterHistory.ViewHolder>
{
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener
    {
        CustomListItemHistory item;
        /**
         * Updated on every bind and read by both click handlers, so a click reports the position
         * the row was last bound to.
         */
        int position;

        public ViewHolder(CustomListItemHistory v)
        {
            super(v);
            item = v;
            item.setOnClickListener(this);
            item.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            // The listener receives a null AdapterView and an id of 0; only the view and the
            // position carry information.
            if (onItemClick != null)
                onItemClick.onItemClick(null, item, position, 0);
        }

        @Override
        public boolean onLongClick(View v)
        {
            if (onItemLongClick != null)
                onItemLongClick.onItemLongClick(null, item, position, 0);

            // Returning true consumes the long press even with no listener set, so no plain click
            // follows it.
            return true;
        }
    }

    private Context context;
    private AdapterView.OnItemClickListener onItemClick;
    private AdapterView.OnItemLongClickListener onItemLongClick;

    private ArrayList<ModelHistorySnap> historyArrayList;

    public AdapterHistory(Context context)
    {
        this.context = context;
        this.historyArrayList = new ArrayList<ModelHistorySnap>();
    }

    public ArrayList<ModelHistorySnap> getHistoryArrayList()
    {
        return historyArrayList;
    }

    public void setOnItemClick(AdapterView.OnItemClickListener onItemClick)
    {
        this.onItemClick = onItemClick;
    }

    public void setOnItemLongClick(AdapterView.OnItemLongClickListener onItemLongClick)
    {
        this.onItemLongClick = onItemLongClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // create a new view
        CustomListItemHistory viewItem = new CustomListItemHistory(parent.getContext());
        ViewHolder vh = new ViewHolder(viewItem);

        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        final CustomListItemHistory viewItem = holder.item;
        ModelHistorySnap historyItem = historyArrayList.get(position);
        viewItem.setContent(historyItem);
        // Because both handlers read this field, it has to be set on every bind; otherwise a
        // reused row would report its old position.
        holder.position = position;
    }

    @Override
    public int getItemCount()
    {
        return historyArrayList.size();
    }
}
