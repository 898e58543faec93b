/*
 * Checks that R.init, given a context, fills the widget R from names looked up at run time. Each
 * id must equal the generated com.netease.tx.R id of the same name, and the string id must resolve
 * to its text.
 */
package com.netease.mpay.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {

    @Test
    public void namesLookedUpAtRunTimeResolveToGeneratedIds() {
        Context context = RuntimeEnvironment.getApplication();
        R.init(context);
        // A nonzero value shows that init filled the field before the ids are compared.
        assertNotEquals(0, R.layout.netease_mpay__login_alert_dialog);
        assertEquals(com.netease.tx.R.layout.netease_mpay__login_alert_dialog, R.layout.netease_mpay__login_alert_dialog);
        assertEquals(com.netease.tx.R.string.netease_mpay__login_attention, R.string.netease_mpay__login_attention);
        assertEquals("Attention", context.getString(R.string.netease_mpay__login_attention));
    }
}
