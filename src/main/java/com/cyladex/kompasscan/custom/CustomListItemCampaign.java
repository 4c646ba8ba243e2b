/*
 * A list-row view that inflates the campaign layout into itself and shows four text fields from a
 * ModelCampaignItem. It holds at most one downloaded bitmap in its image view. The identity field
 * is a tag that the adapter writes on bind and reads back when a download finishes, to match
 * results to the current bind. setBitmap recycles any earlier bitmap before showing the new one,
 * so the row frees each bitmap it is handed once that bitmap is replaced or cleared.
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
import com.cyladex.kompasscan.model.ModelCampaignItem;

public class CustomListItemCampaign extends LinearLayout
{
    private Context context;

    private TextView vendorName;
    private TextView promoDescription;
    private TextView campaigndescription;
    private TextView snapDescription;
    private ImageView vendorImage;

    /**
     * Read and written only through setIdentity and getIdentity; this view itself never interprets
     * it.
     */
    private long identity;
    /**
     * The bitmap currently shown and freed by this view; it is null when none is shown or after
     * recycleBitmap.
     */
    private Bitmap bitmap;

    public ImageView getVendorImage()
    {
        return vendorImage;
    }

    public CustomListItemCampaign(Context context)
    {
        super(context);
        // Only this constructor stores context; the other two leave the field null.
        this.context = context;
        init(null, 0);
    }

    public CustomListItemCampaign(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs, 0);
    }

    public CustomListItemCampaign(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle)
    {
        // Inflating with a null root means the layout's root layout parameters are ignored; the
        // inflated tree becomes this view's only child.
        View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_list_item_campaign, null);
        addView(view);

        vendorName = (TextView) view.findViewById(R.id.vendorName);
        promoDescription = (TextView) view.findViewById(R.id.promoDescription);
        campaigndescription = (TextView) view.findViewById(R.id.campaigndescription);
        snapDescription = (TextView) view.findViewById(R.id.snapDescription);
        vendorImage = (ImageView) view.findViewById(R.id.vendorImage);
    }

    public void setContent(ModelCampaignItem modelCampaignItem)
    {
        vendorName.setText(modelCampaignItem.getTitle());
        promoDescription.setText(modelCampaignItem.getSubtitle());
        campaigndescription.setText(modelCampaignItem.getCampaigndescription());
        snapDescription.setText(modelCampaignItem.getWherewithdate());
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
        // The bitmap already held is recycled first, so the argument must be a different bitmap;
        // passing the held one would show a recycled bitmap.
        recycleBitmap();

        this.bitmap = bitmap;
        vendorImage.setImageBitmap(this.bitmap);
    }

    public void recycleBitmap()
    {
        if (bitmap != null)
        {
            // The image view is cleared before recycling so it never draws a bitmap whose memory
            // has been freed.
            vendorImage.setImageBitmap(null);
            bitmap.recycle();
            bitmap = null;
        }
    }
}
