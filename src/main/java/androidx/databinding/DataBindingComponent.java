package androidx.databinding;

/**
 * The component the binding classes take, which the data-binding compiler normally generates:
 * empty, as no binding adapter of the app is an instance method.
 */
public interface DataBindingComponent {
}
