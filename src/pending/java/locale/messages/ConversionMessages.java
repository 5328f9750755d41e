/*
 * Static helpers for building comma-separated "one of" lists with StringJoiner and for comparing a
 * LocaleList with another object.
 */
package locale.messages;

import android.os.LocaleList;

import java.util.StringJoiner;

public abstract class ConversionMessages {
    public static void addJoinerEntry(StringJoiner joiner, String entry) {
        joiner.add(entry);
    }

    public static boolean localeListEquals(Object other, LocaleList list) {
        return list.equals(other);
    }

    public static StringJoiner newConversionCategoryJoiner() {
        // Example: adding "a" and "b" yields " conversion category (one of: a, b)".
        return new StringJoiner(", ", " conversion category (one of: ", ")");
    }

    public static StringJoiner newOneOfJoiner() {
        return new StringJoiner(", ", "(one of: ", ")");
    }
}
