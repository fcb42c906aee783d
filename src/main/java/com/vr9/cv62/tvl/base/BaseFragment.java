/*
 * Base for the app's fragments. onCreateView inflates getLayoutId, binds ButterKnife to that view
 * and keeps the Unbinder. onViewCreated then calls finishCreateView, and onDestroyView unbinds.
 * The helpers work on the created view: setStatusHeight, addClick, a click debounce and a
 * press-scale touch effect. One lastClickTime is shared by all of a fragment's isFastClick calls,
 * so a quick tap on any other view is also dropped.
 */
package com.vr9.cv62.tvl.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raldator.ringtones.core.RingtonesGuideActivity;

public abstract class BaseFragment extends Fragment {
    public Unbinder unbinder;
    /**
     * Time of the last click isFastClick accepted; 0 before the first one.
     */
    public long lastClickTime = 0;

    public abstract int getLayoutId();

    public abstract void finishCreateView(Bundle state);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * finishCreateView runs here, after binding, so getView() is already set for addClick.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        finishCreateView(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field is nulled after unbinding, so a later destroy does not call unbind again,
        // which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void setStatusHeight(View view) {
        RingtonesGuideActivity.initScreenLayout(requireActivity(), view);
    }

    public void addClick(int[] ids, View.OnClickListener listener) {
        // getView is null before onCreateView returns and after onDestroyView, so calling this
        // then throws NullPointerException. Every id must also exist in the layout.
        View root = getView();
        for (int id : ids) {
            root.findViewById(id).setOnClickListener(listener);
        }
    }

    /**
     * True for a call within 500 ms of the last accepted one; a fast call does not move
     * lastClickTime.
     */
    public boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        // For example, if the last accepted click was at 1000 ms, a call at 1300 gives 300 < 500
        // and returns true, with lastClickTime staying 1000. A call at 1600 gives 600, so it is
        // accepted and lastClickTime becomes 1600. Math.abs also treats a clock that moved back
        // less than 500 ms as a fast click.
        if (lastClickTime != 0 && Math.abs(currentTime - lastClickTime) < 500) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * Shrinks the view to 0.9 while pressed; returns false so the click still fires.
     */
    public void addScaleTouch(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setScaleX(0.9f);
                        v.setScaleY(0.9f);
                        break;
                    case MotionEvent.ACTION_UP:
                    // CANCEL also restores the scale when a parent takes over the gesture, such as
                    // a scroll.
                    case MotionEvent.ACTION_CANCEL:
                        v.setScaleX(1f);
                        v.setScaleY(1f);
                        break;
                }
                return false;
            }
        });
    }
}
