// Stand-in for a notch-screen helper library: the listener that receives the notch info.
package i.q.a;

import android.graphics.Rect;

import java.util.List;

public interface a {
    void a(b info);

    /** Notch info: a = the screen has a notch (display cutout), b = its bounding rects. */
    class b {
        public boolean a;
        public List<Rect> b;
    }
}
