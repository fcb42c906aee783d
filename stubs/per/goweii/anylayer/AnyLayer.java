// Stand-in for a dialog-layer library: a builder over a full-screen transparent android.app.Dialog.
package per.goweii.anylayer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class AnyLayer {

    public interface IDataBinder {
        void bind(AnyLayer layer);
    }

    public interface OnLayerClickListener {
        void onClick(AnyLayer layer, View view);
    }

    public Context context;
    public int contentLayout;
    public boolean cancelableOnTouchOutside = true;
    public boolean cancelableOnClickKeyBack = true;
    public int backgroundColor = Color.TRANSPARENT;
    public IDataBinder dataBinder;
    public List<Integer> clickIds = new ArrayList<>();
    public List<OnLayerClickListener> clickListeners = new ArrayList<>();
    public List<Integer> dismissIds = new ArrayList<>();
    public Dialog dialog;
    public View contentView;

    public AnyLayer(Context context) {
        this.context = context;
    }

    public static AnyLayer with(Context context) {
        return new AnyLayer(context);
    }

    public AnyLayer contentView(int layoutId) {
        contentLayout = layoutId;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        cancelableOnClickKeyBack = cancelable;
        return this;
    }

    public AnyLayer backgroundColorInt(int color) {
        backgroundColor = color;
        return this;
    }

    public AnyLayer bindData(IDataBinder binder) {
        dataBinder = binder;
        return this;
    }

    public AnyLayer onClick(int id, OnLayerClickListener listener) {
        clickIds.add(id);
        clickListeners.add(listener);
        return this;
    }

    public AnyLayer onClickToDismiss(int... ids) {
        for (int id : ids) {
            dismissIds.add(id);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return contentView == null ? null : (V) contentView.findViewById(id);
    }

    /**
     * Each call builds a transparent, undimmed, full-screen Dialog with its own window, unlike the
     * library, which adds the layer into the activity's own decor view.
     */
    public void show() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout background = new FrameLayout(dialog.getContext());
        background.setBackgroundColor(backgroundColor);
        contentView = LayoutInflater.from(dialog.getContext()).inflate(contentLayout, background, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        if (params.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            params.gravity = Gravity.CENTER;
        }
        background.addView(contentView, params);
        dialog.setContentView(background, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setCancelable(cancelableOnClickKeyBack);
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        for (int i = 0; i < clickIds.size(); i++) {
            final OnLayerClickListener listener = clickListeners.get(i);
            View view = getView(clickIds.get(i));
            if (view != null) {
                view.setOnClickListener(v -> listener.onClick(this, v));
            }
        }
        for (int id : dismissIds) {
            View view = getView(id);
            if (view != null) {
                view.setOnClickListener(v -> dismiss());
            }
        }
        if (dataBinder != null) {
            dataBinder.bind(this);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }
}
