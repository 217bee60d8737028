// Stand-in for the host API's Localization: the language the operator has chosen.

package com.ur.urcap.api.domain.system.localization;

import java.util.Locale;

public interface Localization {

    Locale getLocale();
}
