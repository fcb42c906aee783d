package shared.tuner.app.core.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Asks for runtime permissions through a headless fragment, so no activity has to forward the
 * result.
 */
public class PermissionChecker {
    public static final String TAG_PREFIX = "permission_";

    public interface ResultCallback {
        void onResult(boolean havePermission);
    }

    /**
     * key names the request (the instrument or a module's app id). Answers true at once when all
     * perms are granted; otherwise context must be a FragmentActivity, desc is shown as the reason
     * and the user's choice is answered.
     */
    public static void request(Context context, String key, int requestCode, String desc, String[] perms, ResultCallback callback) {
        boolean granted = true;
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            callback.onResult(true);
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        Toast.makeText(activity, desc, Toast.LENGTH_LONG).show();
        PermissionFragment fragment = new PermissionFragment();
        fragment.requestCode = requestCode;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG_PREFIX + requestCode)
                .commitNow();
        fragment.requestPermissions(perms, requestCode);
    }

    public static class PermissionFragment extends Fragment {
        public int requestCode;
        public ResultCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != this.requestCode) {
                return;
            }
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
            if (callback != null) {
                callback.onResult(allGranted);
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
