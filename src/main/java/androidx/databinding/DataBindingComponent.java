package androidx.databinding;

/**
 * The app's binding component. None of the app's binding adapters is an instance method, so it
 * provides no adapter instances.
 */
public interface DataBindingComponent {
}
