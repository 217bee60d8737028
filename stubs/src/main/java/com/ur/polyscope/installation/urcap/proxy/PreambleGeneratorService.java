// Stand-in for the host's PreambleGeneratorService: writes an installation node's part of the program preamble.
package com.ur.polyscope.installation.urcap.proxy;

import com.ur.urcap.api.domain.script.ScriptWriter;

public interface PreambleGeneratorService {

    void generatePreamble(ScriptWriter writer);
}
