/*
 * Builds each banner page as a full-size, center-cropped ImageView that shows the drawable id
 * passed as the page data. A tap reports the position the page was created with to the current
 * listener. The listener can be set or replaced at any time, and a tap while none is set does
 * nothing.
 */
package shared.tuner.app.core.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ms.banner.holder.HolderCreator;

/**
 * Banner page maker for HomeFragment: one image page per drawable id; a tap reports the page.
 */
public class TunerPicker implements HolderCreator {
    public OnTunerSelected listener;

    public interface OnTunerSelected {
        void onSelected(int page);
    }

    public void setOnSelectListener(OnTunerSelected listener) {
        this.listener = listener;
    }

    @Override
    public View createView(Context context, final int position, Object data) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // data must be an Integer resource id; any other object fails this cast with a
        // ClassCastException.
        imageView.setImageResource((Integer) data);
        imageView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onSelected(position);
            }
        });
        return imageView;
    }
}
