/*
 * The component interface that the data binding library passes to every binding. The app's
 * layouts use no custom binding adapters, so it declares no getters; DataBindingUtil, the
 * ViewDataBinding base class and the generated bindings only need the type to exist.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
