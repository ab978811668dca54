/*
 * Small static helpers for dp-to-pixel conversion, finding an activity's content frame, and
 * parsing or formatting dates with a China locale.
 */
package com.cytatec.game.login;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ActivityUtil {

    private ActivityUtil() {
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel; for example,
        // 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static FrameLayout getRootLayout(Activity activity) {
        // The cast assumes the view with id android.R.id.content is a FrameLayout.
        return (FrameLayout) activity.findViewById(android.R.id.content);
    }

    /** 解析失败时为 0 */
    public static long parseDate(String date, String pattern) {
        try {
            // A new SimpleDateFormat is made per call, so no formatter instance is shared between
            // calls; a null date or pattern throws NullPointerException, which is caught together
            // with ParseException.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public static String formatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
