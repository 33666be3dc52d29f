package lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * The loader manager of one owner; its loaders are kept by androidx's LoaderManager in the owner's
 * view-model store.
 */
final class LoaderImpl extends LoaderManager {
    private final androidx.loader.app.LoaderManager loaders;

    <T extends LifecycleOwner & ViewModelStoreOwner> LoaderImpl(T owner, ViewModelStore store) {
        this.loaders = androidx.loader.app.LoaderManager.getInstance(owner);
    }

    @Override
    public void c() {
        loaders.markForRedelivery();
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        loaders.dump(prefix, fd, writer, args);
    }
}
