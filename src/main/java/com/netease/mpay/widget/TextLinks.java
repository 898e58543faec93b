/*
 * Turns two substrings of a TextView's text into click targets, and copies plain text to the
 * clipboard. setupLinks wraps the text in a SpannableString and lets link attach one ClickableSpan
 * per part. It then sets LinkMovementMethod, without which the spans would receive no clicks.
 */
package com.netease.mpay.widget;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class TextLinks {

    /** Puts text on the clipboard; false when there is no clipboard. */
    public static boolean copyText(Activity activity, String text) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return false;
        }
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
        return true;
    }

    /** Shows fullText with part1 and part2 as links to l1 and l2. */
    public static void setupLinks(TextView view, String fullText, String part1, View.OnClickListener l1, String part2, View.OnClickListener l2) {
        SpannableString s = new SpannableString(fullText);
        link(s, fullText, part1, l1, 0);
        // The second part is searched from the end of the first, so repeated words are linked
        // separately. In "A or A" with both parts "A", part1 spans 0 to 1 and part2 is found at 5.
        link(s, fullText, part2, l2, part1 == null ? 0 : Math.max(0, fullText.indexOf(part1) + part1.length()));
        view.setText(s);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static void link(SpannableString s, String fullText, String part, final View.OnClickListener l, int from) {
        // A null, empty or absent part, or a null listener, adds no span.
        int at = part == null || part.isEmpty() ? -1 : fullText.indexOf(part, from);
        if (at < 0 || l == null) {
            return;
        }
        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                l.onClick(widget);
            }
        }, at, at + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
