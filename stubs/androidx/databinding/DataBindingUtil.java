// Stand-in for androidx.databinding's runtime (not served): inflates a layout and returns the
// binding class that data binding would generate for it, app.spotlog.main.core.databinding's
// <LayoutName>Binding, made with its constructor that takes the layout's root view.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class DataBindingUtil {
    private static final String BINDINGS = "app.spotlog.main.core.databinding.";

    private DataBindingUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        StringBuilder name = new StringBuilder(BINDINGS);
        // Builds the class name from the layout's entry name, e.g. log_item gives LogItemBinding.
        // Data binding instead looks the binding up in its generated mapper.
        for (String word : inflater.getContext().getResources().getResourceEntryName(layoutId).split("_")) {
            name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        try {
            return (T) Class.forName(name.append("Binding").toString()).getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No binding for layout " + name, e);
        }
    }
}
