package android.databinding;

/**
 * The component the data binding runtime hands to every binding. The app has no binding adapters,
 * so it declares no getters.
 */
public interface DataBindingComponent {
}
