// Stand-in for a banner library: makes the view of one page.
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

public interface HolderCreator {
    View createView(Context context, int position, Object data);
}
