package androidx.databinding;

/**
 * The app's binding component (the data-binding compiler writes one per app; none runs in this
 * build). The app's layouts use no binding adapters that need an instance, so it has no members.
 */
public interface DataBindingComponent {
}
