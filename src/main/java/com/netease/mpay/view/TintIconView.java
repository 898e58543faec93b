package com.netease.mpay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An icon drawn in the colours of a colour state list, so it follows its button's state. */
public class TintIconView extends ImageView {

    public TintIconView(Context context) {
        super(context);
    }

    public TintIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcon(int iconRes, int tintRes) {
        setImageResource(iconRes);
        setImageTintList(getResources().getColorStateList(tintRes, getContext().getTheme()));
        setDuplicateParentStateEnabled(true);
    }
}
