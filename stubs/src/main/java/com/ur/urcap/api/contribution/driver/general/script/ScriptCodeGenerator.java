// Stand-in for the host API's ScriptCodeGenerator: writes the script for a feedback capability from its parameters.

package com.ur.urcap.api.contribution.driver.general.script;

import com.ur.urcap.api.domain.script.ScriptWriter;

public interface ScriptCodeGenerator<T> {

    void generateScript(ScriptWriter writer, T parameters);
}
