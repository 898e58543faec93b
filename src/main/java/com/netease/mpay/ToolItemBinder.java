/*
 * Fills one grid cell from a LoginCenterFragment.ToolItem: icon, title, optional status and click
 * handler. It then hides dividers at the grid's edges, using four columns and the fragment's
 * lastRowStart, so binding must follow the buildToolItems call that sets that field.
 */
package com.netease.mpay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.mpay.widget.AdapterHelper;

class ToolItemBinder implements AdapterHelper.ItemAdapter.ViewBinder<LoginCenterFragment.ToolItem> {
    final LoginCenterFragment fragment;

    ToolItemBinder(LoginCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bindItem(View itemView, LoginCenterFragment.ToolItem item, int position) {
        // Visibility for the bottom divider: starts as GONE (8) and becomes VISIBLE (0) only for
        // items above the last row.
        int i = 8;
        ImageView icon = itemView.findViewById(com.netease.mpay.widget.R.id.netease_mpay__login_tool_logo);
        TextView title = itemView.findViewById(com.netease.mpay.widget.R.id.netease_mpay__login_tool_title);
        icon.setImageResource(item.iconRes);
        title.setText(this.fragment.activity.getResources().getString(item.titleRes));
        itemView.setOnClickListener(item.clickListener);
        TextView status = itemView.findViewById(com.netease.mpay.widget.R.id.netease_mpay__login_tool_status);
        if (item.statusRes > -1) {
            status.setVisibility(0);
            status.setText(item.statusRes);
        } else {
            status.setVisibility(8);
        }
        // Position 3 gives 4 % 4 == 0, so the fourth cell drops its right divider.
        boolean isLastColumn = (position + 1) % 4 == 0;
        View rightDivider = itemView.findViewById(com.netease.mpay.widget.R.id.netease_mpay__login_center_list_item_rightline);
        if (rightDivider != null) {
            rightDivider.setVisibility(isLastColumn ? 8 : 0);
        }
        // Any position at or past lastRowStart is in the last row; with four items that is every
        // one.
        boolean isLastRow = position >= this.fragment.lastRowStart;
        View bottomDivider = itemView.findViewById(com.netease.mpay.widget.R.id.netease_mpay__login_center_list_item_bottomline);
        if (bottomDivider != null) {
            if (!isLastRow) {
                i = 0;
            }
            bottomDivider.setVisibility(i);
        }
    }
}
