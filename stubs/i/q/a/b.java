// Stand-in for a notch-screen helper library: reads the window's display cutout.
package i.q.a;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.ArrayList;

public class b {
    public static b instance;

    public static b b() {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }

    /** Lets the window lay out into the short edges of a notch. */
    public void a(Activity activity) {
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(params);
        }
    }

    /** Once the decor view is laid out, reports its cutout to the listener. */
    public void a(Activity activity, final a listener) {
        final View decor = activity.getWindow().getDecorView();
        decor.post(() -> {
            a.b info = new a.b();
            info.b = new ArrayList<Rect>();
            if (Build.VERSION.SDK_INT >= 28) {
                WindowInsets insets = decor.getRootWindowInsets();
                DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
                if (cutout != null) {
                    info.a = true;
                    info.b = cutout.getBoundingRects();
                }
            }
            listener.a(info);
        });
    }
}
