// Stand-in for the host's LocaleProvider: supplies the user interface locale.
package com.ur.lang.resources;

import java.util.Locale;

public interface LocaleProvider {
    Locale getLocale();
}
