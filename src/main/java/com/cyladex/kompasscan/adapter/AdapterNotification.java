/*
 * Feeds a RecyclerView with notification rows. Each holder wraps one CustomListItemNotification.
 * Binding writes a ModelNotificationMessage's text into the row and starts an ImageDownloader for
 * the message's image, sized by the screen width. Callers fill the list returned by
 * getNotificationMessages and must notify the adapter themselves. Clicks and long clicks go to
 * AdapterView-style listeners with the bound position. A time-based identity written to the row on
 * each bind lets a late download be recycled instead of overwriting newer content.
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
import com.cyladex.kompasscan.custom.CustomListItemNotification;
import com.cyladex.kompasscan.model.ModelNotificationMessage;

import java.util.ArrayList;

public class AdapterNotification extends RecyclerView.Adapter<AdapterNotification.ViewHolder>
{
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener
    {
        CustomListItemNotification item;
        /**
         * Set on each bind and reported by the click handlers, so it stays whatever it was at the
         * row's last bind.
         */
        int position;

        public ViewHolder(CustomListItemNotification v)
        {
            super(v);
            item = v;
            item.setOnClickListener(this);
            item.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            // Listeners get a null AdapterView and an id of 0, so only the view and the position
            // are meaningful.
            if (onItemClick != null)
                onItemClick.onItemClick(null, item, position, 0);
        }

        @Override
        public boolean onLongClick(View v)
        {
            if (onItemLongClick != null)
                onItemLongClick.onItemLongClick(null, item, position, 0);

            // Returning true consumes the long press even when no listener is set, so no plain
            // click follows it.
            return true;
        }
    }

    private Context context;
    private int screenWidth;
    private AdapterView.OnItemClickListener onItemClick;
    private AdapterView.OnItemLongClickListener onItemLongClick;

    private ArrayList<ModelNotificationMessage> notificationMessages;

    public AdapterNotification(Context context)
    {
        this.context = context;
        // Captured once at construction and used as the size option of every image download.
        this.screenWidth = AppUtility.getScreenSize(context).x;
        this.notificationMessages = new ArrayList<ModelNotificationMessage>();
    }

    public ArrayList<ModelNotificationMessage> getNotificationMessages()
    {
        return notificationMessages;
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
        CustomListItemNotification viewItem = new CustomListItemNotification(parent.getContext());
        ViewHolder vh = new ViewHolder(viewItem);

        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        final CustomListItemNotification viewItem = holder.item;
        ModelNotificationMessage notificationMessage = notificationMessages.get(position);
        viewItem.setContent(notificationMessage);
        holder.position = position;

        // Time in milliseconds tags this bind; the row keeps the tag until its next bind replaces
        // it.
        final long identity = System.currentTimeMillis();
        viewItem.setIdentity(identity);

        // The row's previous bitmap is left in place here; it is recycled only when setBitmap
        // installs a newer one.
        ImageDownloader.OnImageFinishDownload onFinish = new ImageDownloader.OnImageFinishDownload()
        {
            @Override
            public void onFinish(Bitmap bitmap, int returnCode)
            {
                // A null bitmap leaves the row's current image as it is; a result whose tag no
                // longer matches the row is recycled rather than shown.
                if (bitmap != null)
                    if (viewItem.getIdentity() == identity)
                        viewItem.setBitmap(bitmap);
                    else
                        bitmap.recycle();
            }
        };

        // A new downloader is started on each bind and nothing cancels earlier ones, so stale
        // results are filtered only by the identity check above.
        ImageDownloader imageDownloader = new ImageDownloader(notificationMessage.getMsg_imageuri(), context, onFinish );
        imageDownloader.setSizeOption(screenWidth, true);
        imageDownloader.execute();
    }

    @Override
    public int getItemCount()
    {
        return notificationMessages.size();
    }
}
