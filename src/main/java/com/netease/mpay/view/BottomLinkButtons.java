/*
 * A horizontal, centred row of icon-and-text links. addLink only records a text resource, an icon
 * resource and a listener; nothing appears until show rebuilds the children from the whole list.
 */
package com.netease.mpay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/** A row of text links with icons at the bottom of a login screen; addLink, then show. */
public class BottomLinkButtons extends LinearLayout {
    /**
     * Each entry is {text resource id, icon resource id, listener}, boxed in an Object array and
     * cast back in show. Entries are never removed, so a link added after show appears only on the
     * next show.
     */
    private final ArrayList<Object[]> links = new ArrayList<Object[]>();

    public BottomLinkButtons(Context context) {
        this(context, null);
    }

    public BottomLinkButtons(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void addLink(int textRes, int iconRes, View.OnClickListener listener) {
        links.add(new Object[] {textRes, iconRes, listener});
    }

    /** Shows the added links, or hides the row when there are none. */
    public void show() {
        // Clears the old children first, so calling show again does not duplicate links.
        removeAllViews();
        // 8 dp converted to pixels for this display: at density 2.0 that is 16 px, giving 16 px
        // padding around each link and 8 px between icon and text.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        for (Object[] link : links) {
            TextView t = new TextView(getContext());
            t.setText((Integer) link[0]);
            t.setCompoundDrawablesWithIntrinsicBounds((Integer) link[1], 0, 0, 0);
            t.setCompoundDrawablePadding(pad / 2);
            t.setPadding(pad, pad, pad, pad);
            t.setGravity(Gravity.CENTER_VERTICAL);
            t.setOnClickListener((View.OnClickListener) link[2]);
            // Width 0 with weight 1 gives each link an equal share of the row, so three links each
            // take a third.
            addView(t, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setVisibility(links.isEmpty() ? GONE : VISIBLE);
    }
}
