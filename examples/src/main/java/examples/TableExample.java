package examples;

import java.awt.Button;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import jclass.table.JCTableComponent;
import jclass.table.JCValidateCellEvent;
import jclass.table.JCValidateCellListener;
import jclass.util.JCVector;

/**
 * The table's jobs in one Frame: labelled cells filled through the table's string properties,
 * a frozen first row and column, rows in repeating colours, spanned cells, scrollbars (and
 * PgUp/PgDn), and rows and columns resized by dragging their borders. The cells are edited (a
 * click opens the editor; Tab, Enter and the arrows move on; only whole numbers are taken),
 * selected in ranges (Shift-click or drag), and sorted by a click on a column label; a row of
 * totals is added at the end, with a button in its first cell.
 */
public class TableExample {

	/**
	 * A 40 by 12 table of computed counts, with a totals row added at index 40.
	 */
	static JCTableComponent makeTable() {
		JCTableComponent table = new JCTableComponent();
		String[] months = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
		String[] units = new String[40];
		StringBuffer cells = new StringBuffer();
		for (int row = 0; row < units.length; row++) {
			units[row] = "unit " + (row + 1);
			for (int column = 0; column < months.length; column++)
				cells.append(column > 0 ? "|" : row > 0 ? "\n" : "").append((row * 37 + column * 11) % 500);
		}
		// Sized before the values are set, so the string's 40 rows of 12 fit.
		table.setNumRows(units.length);
		table.setNumColumns(months.length);
		table.setColumnLabels(months);
		table.setRowLabels(units);
		table.setCellValues(cells.toString());
		table.setFrozenRows(1);
		table.setFrozenColumns(1);
		table.setVisibleRows(12);
		table.setVisibleColumns(7);
		table.setRepeatBGColors("white,#E0E8FF");
		table.setBackgroundSeries("(ALLCELLS ALL REPEAT_ROW)(0 0 yellow)(LABEL ALL lightGray)(ALL LABEL lightGray)");
		table.setForegroundSeries("(4 2 red)(5 3 red)");
		table.setAlignmentSeries("(ALLCELLS ALL MIDDLERIGHT)(LABEL ALL MIDDLECENTER)");
		table.setFontSeries("(LABEL ALL Dialog-bold-12)(ALL LABEL Dialog-bold-12)");
		table.setSpanningCells("(2 2 3 4)(8 1 10 1)");
		table.setDataTypeSeries("(ALLCELLS ALL TYPE_INTEGER)");
		table.setSelectionPolicy(JCTableComponent.SELECT_RANGE);
		table.setColumnLabelSort(true);
		table.addValidateCellListener(new JCValidateCellListener() {
			public void validateCellBegin(JCValidateCellEvent e) {
				// no negative counts
				e.doit = !(e.value instanceof Integer) || (Integer) e.value >= 0;
			}
			public void validateCellEnd(JCValidateCellEvent e) {
				System.out.println("cell " + e.row + "," + e.column + " = " + e.value);
			}
		});
		Vector totals = new Vector();
		for (int column = 0; column < months.length; column++) {
			int sum = 0;
			// Totals come from the same formula, not from the table, so edited cells don't change
			// them.
			for (int row = 0; row < units.length; row++) sum += (row * 37 + column * 11) % 500;
			// Column 0 stays empty for the button.
			totals.addElement(column == 0 ? null : Integer.valueOf(sum));
		}
		// Integer.MAX_VALUE places the row after the last, at index 40 = units.length, which
		// setComponent uses.
		table.addRow(Integer.MAX_VALUE, "total", new JCVector(totals));
		table.setComponent(units.length, 0, new Button("sum"));
		return table;
	}

	public static void main(String[] args) {
		Frame frame = new Frame("Table example");
		frame.add(makeTable());
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		frame.pack();
		frame.setVisible(true);
	}
}
