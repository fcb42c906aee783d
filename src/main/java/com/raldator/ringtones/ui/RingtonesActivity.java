/*
 * Hosts a RingtonesView and passes it the "security" string from the launching intent plus a
 * PermissionRequester kept in a static field. It also pauses or releases the shared RingtonePlayer
 * as the activity pauses and is destroyed.
 */
package com.raldator.ringtones.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import app.ringtones.util.RingtonePlayer;
import app.ringtones.player.PermissionRequester;

public class RingtonesActivity extends BFYBaseActivity {
    public static PermissionRequester ringtoneData;
    /**
     * The requester travels through a static field, not the intent, so this method must be the one
     * that starts the activity, and the last caller's requester is the one used.
     */
    public static void startActivity(Context context, String security, PermissionRequester permissionRequester) {
        ringtoneData = permissionRequester;
        Intent intent = new Intent(context, RingtonesActivity.class);
        intent.putExtra("security",security );
        context.startActivity(intent);
    }

    public RingtonesView ringtonesView;

    @Override
    public int getBaseLayout() {
        return R.layout.activity_ringtones;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        ringtonesView = findViewById(R.id.rtv_ringtones);
        String security = getIntent().getStringExtra("security");
        // Hands over the static requester; if the activity was started some other way, it passes
        // whatever value was last stored, possibly null.
        ringtonesView.initRingtones(this,security,ringtoneData);
        ringtonesView.showBackButton();
    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initAnylayerShow() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // RingtonePlayer is used through static calls, so releasing here ends playback for the
        // whole app, not just this screen.
        RingtonePlayer.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        RingtonePlayer.pause();
        // onPause can run before initBaseView has assigned the view, hence the null check before
        // redrawing the list after pausing.
        if (ringtonesView != null){
            ringtonesView.refreshList();
        }
    }
}
