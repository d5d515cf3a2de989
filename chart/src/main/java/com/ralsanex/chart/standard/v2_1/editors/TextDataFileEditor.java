package com.ralsanex.chart.standard.v2_1.editors;

import com.ralsanex.chart.core.v2_1.DataModel;
import com.ralsanex.chart.datamodels.v2_1.DataAdaptor;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *  Property editor for the Data property of the Chart: the text is the
 *  name of a text data file, and the value the DataModel read from it.
 *  The file holds the data name on its first line, the column labels on
 *  the second, then one line per row: the row label and the row's values.
 *  Labels and values are separated by blanks or tabs.
 */
public class TextDataFileEditor  extends java.beans.PropertyEditorSupport {

	String fileName_ = "";

	public String getAsText() {
		return fileName_;
	}
	public void setAsText(String text) {
		// read runs first, so a file that fails leaves both the value and the file name unchanged.
		setValue(read(text));
		fileName_ = text;
	}
	public String getJavaInitializationString() {
		// Backslashes are doubled before quotes are escaped. The other order would also double the
		// backslash added before each quote.
		return "com.ralsanex.chart.standard.v2_1.editors.TextDataFileEditor.read(\""
			+ fileName_.replace("\\", "\\\\").replace("\"", "\\\"") + "\")";
	}

	/**
	 * Reads a text data file into a new DataModel.  A file that can't be
	 * read, or a value that is not a number, throws IllegalArgumentException.
	 */
	public static DataModel read(String fileName) {
		Vector lines = new Vector();
		try (BufferedReader in = new BufferedReader(new FileReader(fileName))) {
			String line;
			while ((line = in.readLine()) != null) {
				// The name and label lines are kept even when blank. Later blank lines are dropped
				// and make no row.
				if (lines.size() < 2 || line.trim().length() > 0)
					lines.addElement(line);
			}
		}
		catch (IOException e) {
			throw new IllegalArgumentException("Can't read " + fileName + ": " + e.getMessage());
		}
		if (lines.size() < 2)
			throw new IllegalArgumentException("No column labels in " + fileName);
		StringTokenizer labels = new StringTokenizer((String) lines.elementAt(1));
		// Every kept line after the first two is a row, so five kept lines give three rows.
		DataAdaptor data = new DataAdaptor(lines.size() - 2, labels.countTokens());
		data.setName(((String) lines.elementAt(0)).trim());
		for (int column = 0; labels.hasMoreTokens(); column++)
			data.setColumnLabel(labels.nextToken(), column);
		for (int row = 0; row < data.getRowCount(); row++) {
			StringTokenizer cells = new StringTokenizer((String) lines.elementAt(row + 2));
			// With three column labels, each row needs four tokens: its label and three values.
			if (cells.countTokens() != data.getColumnCount() + 1)
				throw new IllegalArgumentException("Row " + (row + 1) + " of " + fileName
												   + " needs a label and " + data.getColumnCount() + " values");
			data.setRowLabel(cells.nextToken(), row);
			// Double.parseDouble throws NumberFormatException, an IllegalArgumentException.
			for (int column = 0; cells.hasMoreTokens(); column++)
				data.setValue(Double.parseDouble(cells.nextToken()), row, column);
		}
		return data;
	}
}
