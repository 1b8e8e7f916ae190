/*
 * Stand-in for the data-binding runtime's ViewDataBinding (androidx.databinding), which no
 * registry here serves: a layout's binding, the type the mappers answer with.
 */
package androidx.databinding;

/**
 * Empty in this stub, unlike the library class, which has members such as getRoot.
 */
public abstract class ViewDataBinding {
}
