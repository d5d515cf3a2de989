package examples;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import jclass.table.JCTableComponent;

/**
 * The table's jobs in one Frame: labelled cells filled through the table's string properties,
 * a frozen first row and column, rows in repeating colours, spanned cells, scrollbars (and
 * PgUp/PgDn), and rows and columns resized by dragging their borders.
 */
public class TableExample {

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
