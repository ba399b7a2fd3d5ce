package androidx.databinding;

/**
 * What the data-binding compiler generates into the app: the component that would hand instance
 * binding adapters to the bindings. The app's layouts use none, so it has no members.
 */
public interface DataBindingComponent {
}
