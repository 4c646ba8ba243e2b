/*
 * Lets a recents view ask, by position, for each entry's title, header colour, icon and content
 * view, and for how many entries there are.
 */
package com.cyladex.kompasscan.MaterialRecents;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface RecentsAdapter {
    String getTitle(int position);
    int getHeaderColor(int position);
    Drawable getIcon(int position);
    View getView(int position);
    int getCount();
}
