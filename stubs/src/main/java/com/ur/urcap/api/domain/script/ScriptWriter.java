// Stand-in for the host API's ScriptWriter: collects the robot script a contribution writes.

package com.ur.urcap.api.domain.script;

/**
 * Lines are collected in order; defineFunction and whileCondition open a block that end closes.
 */
public interface ScriptWriter {

    void appendLine(String line);

    /** Appends the text as it is, without a line break or indentation. */
    void appendRaw(String text);

    /** Writes {@code variable = expression}. */
    void assign(String variable, String expression);

    /** Opens {@code def name():}. */
    void defineFunction(String name);

    /** Opens {@code while condition:}. */
    void whileCondition(String condition);

    void sync();

    /** Closes the innermost open block. */
    void end();

    /** Writes the script of the node's children. */
    void writeChildren();

    /** The script collected so far. */
    String generateScript();
}
