package jclass.chart;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.util.Vector;

import jclass.bwt.JCSerializable;
import jclass.util.JCVector;

/**
* Chartable data read from an input stream.
*
* Data is in the following ASCII format:
* <pre>
*	ARRAY ['<i>name</i>'] <i>num_series</i> <i>num_points</i> [t] [HOLE <i>value</i>]
*	<b>OR</b>
* 	GENERAL ['<i>name</i>'] <i>num_series</i> <i>num_points</i> [t] [HOLE <i>value</i>]
*</pre>
*
* If using the HOLE keyword, then any number matching <i>value</i> will be
* treated as a hole.  Multiple holes using multiple HOLE declarations is not
* allowed.
*<p>
* ARRAY mode with <i>t</i> is expected to look like this:
* <pre>
*	['<i>series_name_0</i>', '<i>series_name_1</i>', ..., '<i>series_name_{num_series}</i>']
*	['<i>point_label_0</i>', <i>data[0][0]</i>, <i>data[0][1]</i>, ..., <i>data[0][{num_series}</i>]
*	['<i>point_label_1</i>', <i>data[1][0]</i>, <i>data[1][1]</i>, ..., <i>data[1][{num_series}</i>]
*	...
*	['<i>point_label_{num_points}</i>', <i>data[{num_points}][0]</i>, ..., <i>data[{num_points}][{num_series}</i>]
*</pre>
* Without <i>t</i>, the point labels come first, followed by each series
* name and its values.
*<p>
* GENERAL mode with <i>t</i> is expected to look like this:
* <pre>
* 	labels ['<i>point_label_0</i>', '<i>point_label_1</i>', ..., '<i>point_label_{num_points}</i>']
*	'<i>series_0_name</i>' <i>num_points_0</i> <i>x_data[0]</i> <i>y_data[0]</i> <i>x_data[1]</i> <i>y_data[1]</i> ...
*	'<i>series_1_name</i>' <i>num_points_1</i> <i>x_data[0]</i> <i>y_data[0]</i> <i>x_data[1]</i> <i>y_data[1]</i> ...
*	...
*	'<i>series_num_series-1</i>' <i>num_points_(num_series-1)</i> <i>x_data[num_points]</i> <i>y_data[num_points]</i> ...
*</pre>
* Without <i>t</i>, each series gives all its x values followed by all its
* y values.
*<p>
* Where, in either mode <i>series_name_x</i> and <i>point_label_y</i>
* are optional.
*/

public class InputStreamDataSource implements Chartable, JCSerializable { 
	// Java Tokenizer
	private StreamTokenizer tokenizer;

	// Data vector
	private Vector data = new Vector();

	// Data Type
	private int dataInterpretation; 

	// Data name
	private String name = null;

	// Series names
	private Vector seriesNames = new Vector();

	// Point labels
	private Vector pointLabels = new Vector();

	// Hole Value
	private double holeValue = 0.0;

	// Error Codes
	static final int PARSE_ERR_DATA_STYLE = 1;
	static final int PARSE_ERR_HOLE_OR_VALUE = 2;
	static final int PARSE_ERR_POINT_LABEL = 3;



	/**
	* Create a new data object.
	* @param in The input stream from which to read the data.
	*/
	public InputStreamDataSource(InputStream in) throws IOException { 
		super();
		ctor (in);
	}

	protected InputStreamDataSource () { 
		super();
	}

	/**
	 * Holds the construction work so subclasses can use the protected no-argument constructor and
	 * parse later.
	 */
	protected void ctor (InputStream in) throws IOException { 
		BufferedReader inrdr = new BufferedReader(new InputStreamReader(in));

		tokenizer = new StreamTokenizer(inrdr);

		tokenizer.commentChar('#');
		tokenizer.quoteChar('\'');
		tokenizer.slashSlashComments(false);
		tokenizer.slashStarComments(false);
		tokenizer.eolIsSignificant(false);
		// Keywords are compared in lower case below, so "ARRAY" and "array" both match; quoted
		// names keep their case.
		tokenizer.lowerCaseMode(true);
		tokenizer.parseNumbers();
		// '+' is treated as whitespace so a leading plus sign, as in "+3", still reads as a
		// number.
		tokenizer.whitespaceChars('+', '+');

		init();

		// The tokenizer is dropped once parsing ends; the error and parse helpers must only run
		// from init.
		tokenizer = null;

	}


	/**
	* Reads a double value from the stream,
	* accounting for holes and exponents.
	*/
	private double getNextDouble() throws IOException
	{
		tokenizer.nextToken();

		if ( tokenizer.ttype != StreamTokenizer.TT_NUMBER ) { 
			// Words are lower-cased by the tokenizer, so the ignore-case compare also accepts
			// "HOLE" written in any case.
			if ( tokenizer.ttype == StreamTokenizer.TT_WORD && tokenizer.sval.equalsIgnoreCase("HOLE") ) { 
				return Double.MAX_VALUE;
			} else {
				displayErrorMessage(PARSE_ERR_HOLE_OR_VALUE);
				throw new IOException("Error in data file format - " + tokenizer);
			}	
		} else { 
			double retVal = tokenizer.nval;
			tokenizer.nextToken();
			// A following word starting with 'e' is read as an exponent, because the tokenizer
			// stops a number at a letter: "1.5e3" arrives as 1.5 then "e3", giving 1.5 * 10^3 =
			// 1500. Any other token is pushed back for the caller.
			if ( tokenizer.ttype != StreamTokenizer.TT_WORD || tokenizer.sval == null || (tokenizer.sval.charAt(0) != 'e' && tokenizer.sval.charAt(0) != 'E') ) { 
				tokenizer.pushBack();
			} else {
				// Contains an exponent here
				if ( tokenizer.sval.length() == 1 ) { 
					// Just an 'e' to skip over
					tokenizer.nextToken();
					if (tokenizer.ttype == StreamTokenizer.TT_NUMBER ) { 
						retVal *= Math.pow(10,tokenizer.nval);
					}
				} else {
					// 'e#'
					retVal *= Math.pow(10,Integer.valueOf(tokenizer.sval.substring(1)).intValue());
				}	
			}
			if ( holeValue != 0.0 && retVal == holeValue) { 
				return Double.MAX_VALUE;
			}
			return retVal; 
		}   	
	}


	/**
	* Display the given error message
	* @param errorCode The error code to display.
	*/
	private void displayErrorMessage(int errorCode) {
		String output = "Error reading data: line ";
		output += tokenizer.lineno();
		output += ": ";
		boolean punctuation = true;

		switch (errorCode) {
		case PARSE_ERR_DATA_STYLE:
			output += "Data must start with ARRAY or GENERAL and not ";
			break;
		case PARSE_ERR_HOLE_OR_VALUE:
			output += "Expect either a hole or numeric value and not ";
			break;
		case PARSE_ERR_POINT_LABEL:
			output += "Expect a point label and not ";
			break;
		default:
			return;
		}

		if (punctuation)
		{
			if (tokenizer.ttype == '\'')
				output += "'" + tokenizer.sval + '\'';
			else if (tokenizer.ttype == StreamTokenizer.TT_WORD)
				output += tokenizer.sval;
			else if (tokenizer.ttype == StreamTokenizer.TT_NUMBER)
				output += tokenizer.nval;
			else
				output += tokenizer.toString(); 
		}  

		System.err.println(output);
	}



	/**
	* Read in the data from the stream
	*/
	private synchronized void init() throws IOException
	{
		if (tokenizer.nextToken() == StreamTokenizer.TT_WORD &&
				( tokenizer.sval.equals("array") || tokenizer.sval.equals("general"))) {

			if (tokenizer.sval.equals("array") ) { 
				dataInterpretation = 0;	// ARRAY
			} else {
				dataInterpretation = 1;	// GENERAL
			}

			if ( tokenizer.nextToken() == '\'' ) { 
				name = new String(tokenizer.sval);
			} else {
				tokenizer.pushBack();
			}

			int numSeries = (int)getNextDouble();
			int numPoints = (int)getNextDouble();

			// A count given as HOLE comes back as Double.MAX_VALUE and casts to Integer.MAX_VALUE;
			// numSeries + 1 would then overflow, so it is refused here.
			if (numSeries < 0 || numSeries == Integer.MAX_VALUE || numPoints < 0) {
				throw new IOException("Error in data file format - " + tokenizer);
			}

			boolean transpose;

			if ( tokenizer.nextToken() == StreamTokenizer.TT_WORD && tokenizer.sval.equals("t") ) { 
				transpose = true;
			} else {
				transpose = false;
				tokenizer.pushBack();
			}

			// HOLE must follow the optional 't'; in the other order the tokenizer reads it as a
			// missing 't' and parsing fails later.
			if ( tokenizer.nextToken() == StreamTokenizer.TT_WORD && tokenizer.sval.equals("hole") ) { 
				holeValue = getNextDouble();
			} else {
				tokenizer.pushBack();
			}

			// Reading data based on interpretation
			switch (dataInterpretation) {
			case 0:
				readArrayData(numSeries, numPoints, transpose);
				break;
			case 1:
				readGeneralData(numSeries, numPoints, transpose);
				break;
			default:
			}
		} else {
			displayErrorMessage(PARSE_ERR_DATA_STYLE);
			throw new IOException("Data must start with ARRAY or GENERAL");
		}
	}  


	/**
	* Read in the data based on the ARRAY interpretation given the number of series
	* and points.  Also need to know if the data is transposed or not.
	*/
	private void readArrayData(int numSeries, int numPoints, boolean transpose) throws IOException
	{
		if (transpose) {
			Vector columns = new Vector();

			// Reading in series name / xaxis values first
			for (int i=0; i<numSeries+1; i++) {
				if (tokenizer.nextToken() == '\'') {
					this.seriesNames.addElement(new String(tokenizer.sval));
				} else {
					tokenizer.pushBack();
					break;
				}
			}

			// Reading in point data / labels next
			for (int i=0; i<numPoints; i++) {
				if (tokenizer.nextToken() == '\'') {
					pointLabels.addElement(new String(tokenizer.sval));
				} else {
					pointLabels.addElement("");
					tokenizer.pushBack();
				}

				// Each row gives the x value plus one value per series, so numSeries + 1 columns
				// are built, one Vector per column.
				for (int j=0; j<numSeries+1; j++) {
					if (j == columns.size()) {
						columns.addElement(new Vector());
					}
					((Vector)columns.elementAt(j)).addElement(new Double(getNextDouble()));
				}
			}

			for (int i=0; i<numSeries+1; i++) {
				// Columns never filled, as when numPoints is 0, still become empty rows so data
				// always holds numSeries + 1 rows.
				Vector column = (i < columns.size()) ? (Vector)columns.elementAt(i) : new Vector();
				Double rowData[] = new Double[column.size()];
				column.copyInto(rowData);
				JCVector temprow = new JCVector(rowData); 
				this.data.addElement(temprow);
			}
		} else {
			Vector row = null;

			// Reading in point labels first, the series follow
			for (int i=0; i<numPoints; i++) {
				if (tokenizer.nextToken() == '\'') {
					pointLabels.addElement(new String(tokenizer.sval));
				} else {
					// Labels are all or none: missing on the first point leaves pointLabels null,
					// missing on a later one is an error.
					if (i==0) {
						// Reset these points
						pointLabels = null;
						tokenizer.pushBack();
						break;
					} else {
						displayErrorMessage(PARSE_ERR_POINT_LABEL);
						throw new IOException("Error in reading point labels - " + tokenizer);
					}
				}
			}

			// Read series name / xaxis values then data for this series
			for (int i=0; i<numSeries+1; i++) {
				if (tokenizer.nextToken() == '\'') {
					seriesNames.addElement(new String(tokenizer.sval));
				} else {
					seriesNames.addElement("");
					tokenizer.pushBack();
				}

				Vector seriesdata = new Vector();

				for (int j=0; j<numPoints; j++) {
					seriesdata.addElement(new Double(getNextDouble()));
				}
				data.addElement(seriesdata);
			}
		}

		// Remove xaxis name
		if (seriesNames.size() > 0) {
			seriesNames.removeElementAt(0);
		}
	}


	/**
	* Read in the data based on the GENERAL interpretation given the number of series
	* and points.  Also need to know if the data is transposed or not.
	*/
	private void readGeneralData(int numSeries, int numPoints, boolean transpose) throws IOException
	{
		// Point labels only come in after the "labels" keyword; without it pointLabels is null
		// rather than empty.
		if ( tokenizer.nextToken() == StreamTokenizer.TT_WORD && tokenizer.sval.equals("labels") ) {
			for (int i=0; i<numPoints; i++) {
				if (tokenizer.nextToken() != '\'') {
					displayErrorMessage(PARSE_ERR_POINT_LABEL);
					throw new IOException("Error in reading point labels - " + tokenizer);
				}
				pointLabels.addElement(tokenizer.sval);
			}
		} else {
			tokenizer.pushBack();

			// Reset these points
			pointLabels = null;
		}

		if (transpose) {
			for (int i=0; i<numSeries; i++) {
				// Reading in series name
				if (tokenizer.nextToken() == '\'') {
					seriesNames.addElement(new String(tokenizer.sval));
				} else { 
					tokenizer.pushBack();
				}
				// Each series carries its own point count, so rows may differ in length; each
				// series adds an x row then a y row.
				int numData = (int)getNextDouble();
				if (numData < 0) {
					throw new IOException("Error in data file format - " + tokenizer);
				}
				Vector values1 = new Vector();
				Vector values2 = new Vector();

				for (int j=0; j<numData; j++) {
					values1.addElement(new Double(getNextDouble()));
					values2.addElement(new Double(getNextDouble()));
				} 
				Double array1[] = new Double[values1.size()];
				Double array2[] = new Double[values2.size()];
				values1.copyInto(array1);
				values2.copyInto(array2);
				JCVector tempvec1 = new JCVector(array1);
				data.addElement(tempvec1);
				JCVector tempvec2 = new JCVector(array2);
				data.addElement(tempvec2);
			}
		} else {
			for (int i=0; i<numSeries; i++) {
				// Reading in series name
				if (tokenizer.nextToken() == '\'') {
					seriesNames.addElement(new String(tokenizer.sval));
				} else {
					tokenizer.pushBack();
				}
				int numData = (int)getNextDouble();
				if (numData < 0) {
					throw new IOException("Error in data file format - " + tokenizer);
				}

				// Two passes per series: all x values first, then all y values, again giving an x
				// row then a y row.
				for (int j=0; j<2; j++) {
					Vector tempvec = new Vector();
					for (int k=0; k<numData; k++) {
						tempvec.addElement(new Double(getNextDouble()));
					}
					data.addElement(tempvec);
				}
			}
		}
	}



	/**
	* Return the <i>data[row][col]</i> data element.
	* @param row The row of the data element.
	* @param col The column of the data element.
	*/
	public synchronized Object getDataItem(int row, int col)
	{                       
		return ((Vector)data.elementAt(row)).elementAt(col);
	}

	/**
	* Return the <i>data[row]</i> data Vector. 
	* <i>Note:</i> the Vector is not cloned or copied so any changes made
	* to the data in this vector will also be reflected in this model.
	* @param row The row of the data.
	*/
	public synchronized Vector getRow(int row)
	{                       
		return (Vector)data.elementAt(row);
	}

	/**
	* Return the number of rows in the data structure.
	*/
	public int getNumRows()
	{
		return data.size(); 
	}

	/**
	* Get the point labels.
	*/
	public String[] getPointLabels() { 
		// Null means no labels were given, which differs from an empty array.
		if ( pointLabels == null ) { 
			return null;
		} else { 
			String returnVals[] = new String[pointLabels.size()];
			pointLabels.copyInto(returnVals);

			return returnVals;
		}
	}

	/**
	* Get the name for a given series, or null if not defined.
	* @param n Series number.  0 is first series.
	*/
	public String getSeriesName(int n) { 
		String seriesName;

		// A missing index yields null instead of an exception.
		try {
			seriesName = (String)seriesNames.elementAt(n);
		} catch (Exception e) { 
			seriesName = null;
		}
		return seriesName;
	}

	/**
	* Same as getSeriesName.
	*/
	public String getSeriesLabel(int n) {
		String seriesName;

		try {
			seriesName = (String)seriesNames.elementAt(n);
		} catch (Exception e) {
			seriesName = null;
		}
		return seriesName;
	}

	/**
	* Get the name for this dataset.  Returns null if not set.
	*/
	public String getName() { 
		return name;
	}


	/** 
	* Return the type of data interpretation that this Chartable
	* object is using: ARRAY or GENERAL.
	*/
	public int getDataInterpretation() {
		return dataInterpretation;
	}
}
