/*
 * Static helpers that build short strings by concatenation, mostly to name an object inside a
 * message. Helpers that take a StringBuilder append to it in place and return its whole contents,
 * so text already in the builder is kept and the builder stays changed. Helpers that take strings
 * return a new string and leave their inputs alone. Object arguments become text through string
 * conversion, which writes a null as the word null.
 */
package app.text.utils;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.threeten.bp.temporal.TemporalAccessor;
import org.threeten.bp.temporal.TemporalField;

import org.xmlpull.v1.XmlPullParser;

public class TextBuilders {
    public static float scaleValue(float value, float min, float scale, float offset) {
        // Linear remap: for value 5, min 2, scale 10 and offset 1, the result is (5 - 2) * 10 + 1
        // = 31.
        return (value - min) * scale + offset;
    }

    public static String appendRecyclerLabel(RecyclerView recyclerView, StringBuilder builder) {
        // The adapter, layout manager and context are printed with their toString, or as null when
        // unset.
        builder.append(" ").append(recyclerView).append(", adapter:").append(recyclerView.getAdapter())
                .append(", layout:").append(recyclerView.getLayoutManager()).append(", context:").append(recyclerView.getContext());
        return builder.toString();
    }

    public static String appendClassName(TemporalAccessor component, StringBuilder builder) {
        // Appends only the runtime class name of the component, never its field values.
        builder.append(component.getClass().getName());
        return builder.toString();
    }

    public static String appendChar(String string, char c) {
        return string + c;
    }

    public static String appendInt(String string, int i) {
        return string + i;
    }

    public static String appendFragment(String string, Fragment fragment, String append) {
        return string + fragment + append;
    }

    public static String appendValue(String string, TemporalField value) {
        return string + value;
    }

    public static String concat(String string, String label) {
        return string + label;
    }

    public static String concat3(String string, String label, String endString) {
        return string + label + endString;
    }

    public static String appendParserPosition(XmlPullParser xmlPullParser, StringBuilder builder, String string) {
        builder.append(xmlPullParser.getPositionDescription());
        builder.append(string);
        return builder.toString();
    }

    public static StringBuilder newBuilder(String string) {
        return new StringBuilder().append(string);
    }

    public static StringBuilder newBuilderWithParts(String label, TemporalAccessor component, String endString) {
        return new StringBuilder().append(label).append(component).append(endString);
    }
}
