package com.netease.messiah;

import android.content.Context;
import android.widget.EditText;

/**
 * The inline edit box that MessiahEditText places over the game at the position the engine asks
 * for.
 */
public class MessiahEditBox extends EditText {
    public MessiahEditBox(Context context) {
        super(context);
    }
}
