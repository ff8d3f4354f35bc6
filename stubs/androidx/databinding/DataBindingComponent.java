// Stand-in for the data-binding compiler's output (databinding-runtime is not served): the app has no instance adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
