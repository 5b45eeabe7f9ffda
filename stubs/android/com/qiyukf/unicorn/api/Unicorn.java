// Stand-in for Qiyu's Unicorn (not served; no customer-service account here): opening the service chat does nothing.
package com.qiyukf.unicorn.api;

import android.content.Context;

public class Unicorn {
    public static void openServiceActivity(Context context, String title, ConsultSource source) {}
}
