// Stand-in for the maker's document-writing module (storage permission hook supplied by the host app).
package shared.modules.doc.callback;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

public interface StoragePermissionRequester {
    void request(BFYBaseActivity activity, String appId, String message, String[] perms, StorageSuccessListener listener);
}
