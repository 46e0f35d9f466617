package oracle.commonx.lang;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The program's messages, read from the bundle oracle.commonx.lang.Messages by key and formatted
 * with MessageFormat.
 */
public final class Language {
    private static final String BUNDLE = "oracle.commonx.lang.Messages";
    private static final Language INSTANCE = new Language();

    private Language() {
    }

    public static Language getInstance() {
        return INSTANCE;
    }

    /**
     * The key's text in the default locale.
     */
    public String txt(String key, Object... args) {
        return MessageFormat.format(ResourceBundle.getBundle(BUNDLE).getString(key), args);
    }

    /**
     * The key's English text, whatever the default locale.
     */
    public String entxt(String key, Object... args) {
        return MessageFormat.format(ResourceBundle.getBundle(BUNDLE, Locale.ROOT).getString(key), args);
    }
}
