/*
 * Stand-in for data binding's DataBindingComponent (androidx.databinding), which its compiler
 * would generate: the app has no binding adapters, so it declares nothing.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
