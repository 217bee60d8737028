// Stand-in for the host's FormBuilder: lays components out row by row in one GridBagLayout panel.
package com.ur.swing;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Builds a form on a grid. Components are added left to right to the current row, each taking one
 * column unless a SPAN_n_COLUMNS (n columns) or SPAN_COLUMNS (rest of the row) constraint says
 * otherwise and one row unless a SPAN_n_ROWS constraint says otherwise. {@link #end()} closes the
 * row, {@link #end(int)} moves down that many rows. Every row is at least {@link #MIN_ROW_HEIGHT}
 * high, so empty rows give vertical space; columns share the width evenly.
 */
public class FormBuilder {
    /** Minimum height of every row, empty rows included. */
    public static final int MIN_ROW_HEIGHT = 20;
    /** Minimum width of every column. */
    public static final int MIN_COLUMN_WIDTH = 30;
    /** Left inset of an INDENT component. */
    public static final int INDENT_WIDTH = 24;
    private static final int GAP = 2;

    /** Placement hints for one component. */
    public enum PanelConstraints {
        /** A button: kept at its preferred size at the start of its cell. */
        BUTTON_ROW,
        /** Centred in its cell at its preferred size. */
        CENTER,
        /** Indented from the left edge of its cell. */
        INDENT,
        SPAN_2_COLUMNS,
        SPAN_3_COLUMNS,
        SPAN_4_COLUMNS,
        SPAN_5_COLUMNS,
        /** Takes the rest of the row. */
        SPAN_COLUMNS,
        SPAN_2_ROWS,
        SPAN_3_ROWS,
        SPAN_9_ROWS
    }

    private final JPanel panel;
    private final GridBagLayout layout = new GridBagLayout();
    private int row;
    private int column;
    /** Rows covered so far (by the cursor or by a component's row span). */
    private int rows;
    /** Columns covered so far by components of a fixed span. */
    private int columns = 1;

    public FormBuilder() {
        panel = new JPanel(layout);
        refreshGrid();
    }

    /** Adds a bold, larger label to the current row. */
    public FormBuilder headerLabel(String text, PanelConstraints... constraints) {
        JLabel label = new JLabel(text);
        Font font = label.getFont();
        if (font != null) {
            label.setFont(font.deriveFont(Font.BOLD, font.getSize2D() * 1.3f));
        }
        return component(label, constraints);
    }

    /** Adds a label with the text to the current row. */
    public FormBuilder label(String text, PanelConstraints... constraints) {
        return component(new JLabel(text), constraints);
    }

    /** Adds the component to the current row. */
    public FormBuilder component(JComponent component, PanelConstraints... constraints) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = column;
        c.gridy = row;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(GAP, GAP, GAP, GAP);
        for (PanelConstraints each : constraints == null ? new PanelConstraints[0] : constraints) {
            apply(each, c);
        }
        panel.add(component, c);

        if (c.gridwidth == GridBagConstraints.REMAINDER) {
            column = Math.max(column + 1, columns);
        } else {
            column += c.gridwidth;
            columns = Math.max(columns, column);
        }
        rows = Math.max(rows, row + c.gridheight);
        refreshGrid();
        return this;
    }

    /** Adds the component as a button (see {@link PanelConstraints#BUTTON_ROW}) to the current row. */
    public FormBuilder buttonRow(JComponent component, PanelConstraints... constraints) {
        PanelConstraints[] given = constraints == null ? new PanelConstraints[0] : constraints;
        PanelConstraints[] all = Arrays.copyOf(given, given.length + 1);
        all[given.length] = PanelConstraints.BUTTON_ROW;
        return component(component, all);
    }

    /** Leaves one column of the current row empty. */
    public FormBuilder spacer() {
        return spacer(1);
    }

    /** Leaves the given number of columns of the current row empty. */
    public FormBuilder spacer(int size) {
        if (size < 0) {
            throw new IllegalArgumentException("Negative spacer: " + size);
        }
        column += size;
        columns = Math.max(columns, column);
        refreshGrid();
        return this;
    }

    /** Closes the current row; the next component starts the next row. */
    public FormBuilder end() {
        return end(1);
    }

    /** Closes the current row and moves down the given number of rows (for components spanning rows). */
    public FormBuilder end(int rowCount) {
        if (rowCount < 1) {
            throw new IllegalArgumentException("A row ends after at least one row: " + rowCount);
        }
        row += rowCount;
        column = 0;
        rows = Math.max(rows, row);
        refreshGrid();
        return this;
    }

    /** The panel holding the form. */
    public JPanel getPanel() {
        return panel;
    }

    /** The whole form as one component, to be placed where one row of the host's view goes. */
    public JComponent getRow() {
        return panel;
    }

    private static void apply(PanelConstraints constraint, GridBagConstraints c) {
        switch (constraint) {
            case BUTTON_ROW:
                c.fill = GridBagConstraints.NONE;
                c.anchor = GridBagConstraints.FIRST_LINE_START;
                break;
            case CENTER:
                c.fill = GridBagConstraints.NONE;
                c.anchor = GridBagConstraints.CENTER;
                break;
            case INDENT:
                c.insets = new Insets(c.insets.top, c.insets.left + INDENT_WIDTH, c.insets.bottom, c.insets.right);
                break;
            case SPAN_2_COLUMNS:
                c.gridwidth = 2;
                break;
            case SPAN_3_COLUMNS:
                c.gridwidth = 3;
                break;
            case SPAN_4_COLUMNS:
                c.gridwidth = 4;
                break;
            case SPAN_5_COLUMNS:
                c.gridwidth = 5;
                break;
            case SPAN_COLUMNS:
                c.gridwidth = GridBagConstraints.REMAINDER;
                break;
            case SPAN_2_ROWS:
                c.gridheight = 2;
                break;
            case SPAN_3_ROWS:
                c.gridheight = 3;
                break;
            case SPAN_9_ROWS:
                c.gridheight = 9;
                break;
            default:
                throw new IllegalArgumentException("Unknown constraint " + constraint);
        }
    }

    /**
     * Gives every column and row its minimum size and adds one last, empty row that takes the extra
     * height, so the form stays at the top of its panel.
     */
    private void refreshGrid() {
        int[] widths = new int[columns];
        Arrays.fill(widths, MIN_COLUMN_WIDTH);
        double[] columnWeights = new double[columns];
        Arrays.fill(columnWeights, 1.0);

        int gridRows = Math.max(rows, row);
        int[] heights = new int[gridRows + 1];
        Arrays.fill(heights, 0, gridRows, MIN_ROW_HEIGHT);
        double[] rowWeights = new double[gridRows + 1];
        rowWeights[gridRows] = 1.0;

        layout.columnWidths = widths;
        layout.columnWeights = columnWeights;
        layout.rowHeights = heights;
        layout.rowWeights = rowWeights;
        panel.revalidate();
    }
}
