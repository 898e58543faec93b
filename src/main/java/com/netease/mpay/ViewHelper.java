package com.netease.mpay;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.AbsListView;
import android.widget.AdapterView;

/** Readies a list or grid whose cells take their own clicks: no selection highlight is drawn over them. */
class ViewHelper {
    static void setup(AdapterView view) {
        if (view instanceof AbsListView) {
            ((AbsListView) view).setSelector(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
