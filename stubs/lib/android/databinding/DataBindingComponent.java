// Stand-in for the Android data binding runtime (android.databinding): the per-app component
// interface the compiler would generate. No binding adapters are used, so it is empty.
package android.databinding;

public interface DataBindingComponent {
}
