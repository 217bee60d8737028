// Stand-in for the host's URCapScriptWriter: the API script writer, forwarding every call to a host ScriptWriter.
package com.ur.polyscope.scriptwriter.urcap;

import com.ur.polyscope.scriptwriter.ScriptWriter;

public class URCapScriptWriter implements com.ur.urcap.api.domain.script.ScriptWriter {

    private final ScriptWriter writer;
    private final Runnable childWriter;

    /** A writer whose {@link #writeChildren()} writes nothing. */
    public URCapScriptWriter(ScriptWriter writer) {
        this(writer, null);
    }

    /**
     * @param childWriter run by {@link #writeChildren()} to write the children of the node being
     *                    generated into {@code writer}; may be null
     */
    public URCapScriptWriter(ScriptWriter writer, Runnable childWriter) {
        this.writer = writer;
        this.childWriter = childWriter;
    }

    @Override
    public void appendLine(String line) {
        writer.appendLine(line);
    }

    @Override
    public void appendRaw(String text) {
        writer.appendRaw(text);
    }

    @Override
    public void assign(String variable, String expression) {
        writer.assign(variable, expression);
    }

    @Override
    public void defineFunction(String name) {
        writer.defineFunction(name);
    }

    @Override
    public void whileCondition(String condition) {
        writer.whileCondition(condition);
    }

    @Override
    public void sync() {
        writer.sync();
    }

    @Override
    public void end() {
        writer.end();
    }

    @Override
    public void writeChildren() {
        if (childWriter != null) {
            childWriter.run();
        }
    }

    @Override
    public String generateScript() {
        return writer.generateScript();
    }
}
