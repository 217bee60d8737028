// Stand-in for the host's HTML: builds Swing HTML label text (html wrapping, bold).
package com.ur.util.swing;

public final class HTML {

    private static final String OPEN = "<html>";
    private static final String CLOSE = "</html>";

    private HTML() {
    }

    /** {@code text} as HTML label text, {@code <html>text</html>}; text already wrapped is kept. */
    public static String html(String text) {
        if (isHtml(text)) {
            return text;
        }
        return OPEN + text + CLOSE;
    }

    /** {@code text} in bold, as HTML label text that a label can show on its own. */
    public static String fontBold(String text) {
        return html("<b>" + unwrap(text) + "</b>");
    }

    private static boolean isHtml(String text) {
        return text != null && text.startsWith(OPEN) && text.endsWith(CLOSE);
    }

    private static String unwrap(String text) {
        return isHtml(text) ? text.substring(OPEN.length(), text.length() - CLOSE.length()) : text;
    }
}
