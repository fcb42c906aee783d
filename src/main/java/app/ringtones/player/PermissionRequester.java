/*
 * Declares one call that asks an activity for permissions, passing a rationale and a
 * SuccessListener.
 */
package app.ringtones.player;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

public interface PermissionRequester {
    void requestPermissions(BFYBaseActivity baseActivity, String key, String rationale, String[] permissions, SuccessListener listener);
}
