/*
 * A list-row view that inflates the notification layout into itself and shows a
 * ModelNotificationMessage's campaign name and modified date. The date has each space turned into
 * a line break. It can hold one downloaded bitmap in its icon view. The adapter matches late
 * downloads to the current bind through the identity tag. setBitmap recycles the previous bitmap
 * before showing the next one.
 */
package com.cyladex.kompasscan.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyladex.kompasscan.R;
import com.cyladex.kompasscan.model.ModelNotificationMessage;

public class CustomListItemNotification extends LinearLayout
{
    private Context context;

    private ImageView actionIcon;
    private TextView actionDescription;
    private TextView actionDate;

    private long identity;
    private Bitmap bitmap;

    public CustomListItemNotification(Context context)
    {
        super(context);
        this.context = context;
        // Only this constructor stores the context; the others leave it null.
        init(null, 0);
    }

    public CustomListItemNotification(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs, 0);
    }

    public CustomListItemNotification(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle)
    {
        // With a null root, the layout's root layout parameters are not applied; the inflated tree
        // is added as the only child.
        View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_list_item_notif, null);
        addView(view);

        actionIcon = (ImageView) view.findViewById(R.id.actionIcon);
        actionDescription = (TextView) view.findViewById(R.id.actionDescription);
        actionDate = (TextView) view.findViewById(R.id.actionDate);
    }

    public void setContent(ModelNotificationMessage modelNotificationMessage)
    {
        actionDescription.setText(modelNotificationMessage.getCampaign_name());
        String modDate = modelNotificationMessage.getMsg_modifieddate();
        // Every space becomes a line break, so a value made of a date, a space and a time is shown
        // on two lines; a null date string throws here.
        modDate = modDate.replace(" ", "\n");
        actionDate.setText(modDate);
    }

    public void setIdentity(long identity)
    {
        this.identity = identity;
    }

    public long getIdentity()
    {
        return identity;
    }

    public void setBitmap(Bitmap bitmap)
    {
        // The held bitmap is recycled before the new one is stored, so callers must not pass back
        // the bitmap already shown.
        recycleBitmap();

        this.bitmap = bitmap;
        actionIcon.setImageBitmap(this.bitmap);
    }

    public void recycleBitmap()
    {
        if (bitmap != null)
        {
            // The image view is cleared before recycling so it cannot draw the freed bitmap.
            actionIcon.setImageBitmap(null);
            bitmap.recycle();
            bitmap = null;
        }
    }
}
