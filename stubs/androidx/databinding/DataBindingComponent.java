// Stand-in for androidx.databinding:databinding-runtime's DataBindingComponent (not served): the
// component handed to bindings. This app has no binding adapters that need one, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
