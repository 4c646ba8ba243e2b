/*
 * Feeds a RecyclerView with campaign rows. Each holder wraps one CustomListItemCampaign. Binding
 * copies a ModelCampaignItem's text into the row and starts an ImageDownloader for the item's back
 * image, sized by the screen width. Callers fill or change the list returned by
 * getCampaignArrayList directly and must notify the adapter themselves. Clicks and long clicks are
 * forwarded to AdapterView-style listeners with the bound position. Each bind tags the row with a
 * time-based identity, so a download that finishes after the row was rebound is recycled instead
 * of shown.
 */
package com.cyladex.kompasscan.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.cyladex.irfan.util.AppUtility;
import com.cyladex.kompasscan.Helper.image.ImageDownloader;
import com.cyladex.kompasscan.custom.CustomListItemCampaign;
import com.cyladex.kompasscan.model.ModelCampaignItem;

import java.util.ArrayList;

public class AdapterCampaign extends RecyclerView.Adapter<AdapterCampaign.ViewHolder>
{
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener
    {
        CustomListItemCampaign item;
        /**
         * Written in onBindViewHolder and reported as-is by both click handlers, so it changes
         * only when the row is rebound, not when the list changes.
         */
        int position;

        public ViewHolder(CustomListItemCampaign v)
        {
            super(v);
            item = v;
            item.setOnClickListener(this);
            item.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            // The AdapterView argument is passed as null and the id as 0, so listeners can rely
            // only on the view and the position.
            if (onItemClick != null)
                onItemClick.onItemClick(null, item, position, 0);

        }

        @Override
        public boolean onLongClick(View v)
        {
            if (onItemLongClick != null)
                onItemLongClick.onItemLongClick(null, item, position, 0);

            // Returning true consumes the long press even when no listener is set, so no plain
            // click fires after it.
            return true;
        }
    }

    private Context context;
    private int screenWidth;
    private AdapterView.OnItemClickListener onItemClick;
    private AdapterView.OnItemLongClickListener onItemLongClick;

    private ArrayList<ModelCampaignItem> campaignArrayList;

    public AdapterCampaign(Context context)
    {
        this.context = context;
        // The screen width is read once here and handed to every download's size option, so it is
        // not re-read if the screen size changes later.
        this.screenWidth = AppUtility.getScreenSize(context).x;
        this.campaignArrayList = new ArrayList<ModelCampaignItem>();
    }

    public ArrayList<ModelCampaignItem> getCampaignArrayList()
    {
        return campaignArrayList;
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
        CustomListItemCampaign viewItem = new CustomListItemCampaign(parent.getContext());
        ViewHolder vh = new ViewHolder(viewItem);

        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        final CustomListItemCampaign viewItem = holder.item;
        ModelCampaignItem campaignItem = campaignArrayList.get(position);
        viewItem.setContent(campaignItem);
        holder.position = position;

        System.out.println("IMG URL : " + campaignItem.getImguriback());

        // The current time in milliseconds serves as this bind's tag; the callback below compares
        // it with the row's tag to tell whether the row still shows this item.
        final long identity = System.currentTimeMillis();
        viewItem.setIdentity(identity);
        // The row drops the image of the item it showed before until this item's image arrives.
        viewItem.recycleBitmap();

        ImageDownloader.OnImageFinishDownload onFinish = new ImageDownloader.OnImageFinishDownload()
        {
            @Override
            public void onFinish(Bitmap bitmap, int returnCode)
            {
                // A null bitmap means the download failed and the row stays without an image; a
                // stale result is recycled instead of shown over newer content.
                if (bitmap != null)
                    if (viewItem.getIdentity() == identity)
                        viewItem.setBitmap(bitmap);
                    else
                        bitmap.recycle();
            }
        };

        // A new downloader is started on every bind and earlier ones are not cancelled, so the
        // identity check in the callback is what keeps an older result off a reused row.
        ImageDownloader imageDownloader = new ImageDownloader(campaignItem.getImguriback(), context, onFinish );
        imageDownloader.setSizeOption(screenWidth, true);
        imageDownloader.execute();
    }

    @Override
    public int getItemCount()
    {
        return campaignArrayList.size();
    }
}
