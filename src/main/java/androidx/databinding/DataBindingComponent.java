package androidx.databinding;

/**
 * Lists the instance binding adapters of the app's layouts; none are used, so it has no members.
 */
public interface DataBindingComponent {
}
