package androidx.databinding;

/**
 * The app's binding component: its layouts use no binding adapters with instance methods, so it
 * has no members.
 */
public interface DataBindingComponent {
}
