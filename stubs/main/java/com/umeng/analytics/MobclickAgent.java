// Stand-in for Umeng analytics MobclickAgent: only the members this app calls; analytics are not sent, so it does nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
    }
}
