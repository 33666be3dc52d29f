/*
 * Declares an abstract loader manager whose static factory builds a LoaderImpl from an owner that
 * is both a lifecycle owner and a view-model store owner.
 */
package lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class LoaderManager {
    public abstract void c();

    @Deprecated
    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    public static <T extends LifecycleOwner & ViewModelStoreOwner> LoaderManager getInstance(T owner) {
        return new LoaderImpl(owner, owner.getViewModelStore());
    }
}
