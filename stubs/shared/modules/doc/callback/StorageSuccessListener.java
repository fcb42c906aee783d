// Stand-in for the maker's document-writing module (permission granted callback).
package shared.modules.doc.callback;

public interface StorageSuccessListener {
    void onSuccess();
}
