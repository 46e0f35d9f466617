/*
 * Platform values fixed at class load: a case-insensitive Windows check on os.name, and the file
 * separator.
 */
package oracle.commons.context;

import java.io.File;
import java.util.Locale;

public final class Constants {
    public static final boolean IS_WINDOWS =
            System.getProperty("os.name").toLowerCase(Locale.ENGLISH).startsWith("windows");
    public static final String FILE_SEP = File.separator;

    private Constants() {
    }
}
