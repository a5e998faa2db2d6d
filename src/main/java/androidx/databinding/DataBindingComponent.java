package androidx.databinding;

/**
 * The app's binding component. The project declares no instance binding adapters, so it has no
 * getters; the bindings take null for it.
 */
public interface DataBindingComponent {
}
