/*
 * Base for the app's activities. The parent's layout and init hooks are answered with getLayout,
 * then ButterKnife binding, then initView. This order lets subclasses use bound fields inside
 * initView. EventBus use is opt-in: createEventBus stores a listener and registers once,
 * onMessageEvent forwards events to it, and onDestroy unregisters.
 */
package com.vr9.cv62.tvl.base;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.raldator.ringtones.core.RingtonesGuideActivity;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.support.common.core.util.event.MessageEvent;

public abstract class BaseActivity extends BFYBaseActivity {
    /**
     * Set by createEventBus; receives every MessageEvent while this activity is registered.
     */
    public OnEventBusListener eventBusListener;

    public abstract int getLayout();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    public int getBaseLayout() {
        return getLayout();
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // Binding must come before initView, or the subclass would see null view fields there.
        ButterKnife.bind(this);
        initView(savedInstanceState);
    }

    @Override
    public void onPrepareCreate() {
    }

    @Override
    public void initAnylayerShow() {
    }

    /**
     * Sizes the status-bar spacer from the notch info; the view needs layout params.
     */
    public void setStatusHeight(View view) {
        RingtonesGuideActivity.initScreenLayout(this, view);
    }

    public void createEventBus(OnEventBusListener listener) {
        eventBusListener = listener;
        // Registering the same subscriber twice makes EventBus throw, so a second createEventBus
        // only swaps the listener.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * MAIN delivery lets the listener touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // The activity may already be registered with no listener set, so events are then ignored.
        if (eventBusListener != null) {
            eventBusListener.onMessageEvent(event);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The activity is registered only if createEventBus ran, so this check is needed first.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public interface OnEventBusListener {
        void onMessageEvent(MessageEvent event);
    }
}
