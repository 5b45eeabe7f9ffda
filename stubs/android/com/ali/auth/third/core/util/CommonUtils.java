// Stand-in for Alibaba auth's CommonUtils: shows a short toast in the running application.
package com.ali.auth.third.core.util;

import android.content.Context;
import android.widget.Toast;

public class CommonUtils {
    public static void toast(String msg) {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
