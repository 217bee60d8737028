// Stand-in for the host's ScriptWriter: collects script lines with block indentation.
package com.ur.polyscope.scriptwriter;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import java.util.Vector;

import javax.swing.tree.TreeNode;

/**
 * Builds script text line by line. {@code defineFunction}, {@code whileCondition} and
 * {@code ifCondition} open a block, {@code end} closes it; lines inside a block are indented.
 */
public class ScriptWriter {

    private static final String INDENT = "  ";

    private final StringBuilder script = new StringBuilder();
    private int depth;
    /** True after appendRaw left a line without its line end. */
    private boolean lineOpen;

    public ScriptWriter() {
    }

    /**
     * Appends {@code line} and ends the line. Text with several lines gets every line indented;
     * a trailing line break adds no empty line.
     */
    public void appendLine(String line) {
        String text = line == null ? "null" : line;
        if (text.endsWith("\n")) {
            text = text.substring(0, text.length() - 1);
        }
        for (String part : text.split("\n", -1)) {
            startLine();
            script.append(part).append('\n');
            lineOpen = false;
        }
    }

    /** Appends {@code text} as it is, without indentation or a line end. */
    public void appendRaw(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        script.append(text);
        lineOpen = !text.endsWith("\n");
    }

    /** {@code variable = expression} */
    public void assign(String variable, String expression) {
        appendLine(variable + " = " + expression);
    }

    /** Opens {@code def name():} */
    public void defineFunction(String name) {
        appendLine("def " + name + "():");
        depth++;
    }

    /** Opens {@code while (condition):} */
    public void whileCondition(String condition) {
        appendLine("while (" + condition + "):");
        depth++;
    }

    /** Opens {@code if (condition):} */
    public void ifCondition(String condition) {
        appendLine("if (" + condition + "):");
        depth++;
    }

    public void sync() {
        appendLine("sync()");
    }

    public void insertBreak() {
        appendLine("break");
    }

    /** Closes the innermost open block with {@code end}. */
    public void end() {
        if (depth > 0) {
            depth--;
        }
        appendLine("end");
    }

    /** Writes a comment line naming {@code node}. */
    public void writeProgramLabel(AbstractProgramNode node) {
        String label = String.valueOf(node).replace('\n', ' ').replace('\r', ' ');
        appendLine("# " + label);
    }

    /** Lets every program node among {@code children} write its script into this writer. */
    public void writeChildren(Vector<TreeNode> children) {
        if (children == null) {
            return;
        }
        for (TreeNode child : new Vector<>(children)) {
            if (child instanceof AbstractProgramNode) {
                ((AbstractProgramNode) child).generateScriptCode(this);
            }
        }
    }

    /** The script written so far. */
    public String generateScript() {
        return script.toString();
    }

    private void startLine() {
        if (!lineOpen) {
            for (int i = 0; i < depth; i++) {
                script.append(INDENT);
            }
        }
    }
}
