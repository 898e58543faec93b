/*
 * Builds a selectable tab as a vertical stack of a centred text label and a thin bar under it, and
 * recolours both whenever the selected state changes. The constructor adds the two children and
 * then calls setSelected(false), so a new tab starts in the unselected colours. Callers only set
 * the text and toggle the selection.
 */
package com.netease.mpay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.mpay.widget.R;

/** A tab of the password/SMS login page: a label over an indicator bar that shows the selection. */
public class LoginTabView extends LinearLayout {
    private final TextView label;
    private final View indicator;

    public LoginTabView(Context context) {
        this(context, null);
    }

    public LoginTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        // 8dp in pixels. At density 2 this gives 16 px above and below the text, and pad / 4 makes
        // the bar 4 px (2dp) tall.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        label.setPadding(0, pad, 0, pad);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        indicator = new View(context);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, pad / 4));
        setSelected(false);
    }

    public void setLabel(String text) {
        label.setText(text);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Skips colouring while the child fields are still unassigned; the constructor's final
        // call applies the colours once both views exist.
        if (label == null) {
            return;
        }
        label.setTextColor(getResources().getColor(selected ? R.color.netease_mpay__login_tab_indicator_selected
                : R.color.netease_mpay__login_tab_label_normal, null));
        indicator.setBackgroundColor(getResources().getColor(selected ? R.color.netease_mpay__login_tab_indicator_selected
                : R.color.netease_mpay__login_tab_indicator_normal, null));
    }
}
