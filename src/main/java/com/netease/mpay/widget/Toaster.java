/*
 * Shows brief messages as toasts. Plain text shows for a short time; an icon beside the text, in a
 * row built by hand, shows for a long time.
 */
package com.netease.mpay.widget;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/** Short notes over the screen, with or without an icon. */
public class Toaster {
    private final Activity activity;

    public Toaster(Activity activity) {
        this.activity = activity;
    }

    public void show(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    public void showWithIcon(int iconRes, String text) {
        LinearLayout box = new LinearLayout(activity);
        box.setGravity(Gravity.CENTER_VERTICAL);
        // In ARGB form, alpha 0xCC leaves the dark grey backing slightly see-through behind the
        // white text.
        box.setBackgroundColor(0xCC222222);
        ImageView icon = new ImageView(activity);
        icon.setImageResource(iconRes);
        TextView label = new TextView(activity);
        label.setTextColor(0xFFFFFFFF);
        label.setText(text);
        box.addView(icon);
        box.addView(label);
        // A toast built with new Toast and setView shows this custom row instead of the standard
        // text layout.
        Toast t = new Toast(activity);
        t.setView(box);
        t.setDuration(Toast.LENGTH_LONG);
        t.show();
    }
}
