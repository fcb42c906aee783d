// Stand-in for a styled-toast library: shows a plain toast with the text (the style is not applied).
package com.muddzdev.styleabletoast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class StyleableToast {
    public Context context;
    public String text;
    public int duration;
    /**
     * styleRes is stored but never read, so a plain system toast shows, unlike the library, which
     * draws the toast in that style.
     */
    public int styleRes;

    public static StyleableToast makeText(Context context, String text, int duration, int styleRes) {
        StyleableToast toast = new StyleableToast();
        toast.context = context;
        toast.text = text;
        toast.duration = duration;
        toast.styleRes = styleRes;
        return toast;
    }

    public void show() {
        Runnable show = () -> Toast.makeText(context, text, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
