/*
 * Fills one 2 by 4 DataAdaptor that the three Charts share, plus a second adaptor built from it
 * for the overlay chart, and puts all four charts into a 2 by 2 grid. The bar chart's listener
 * looks up the labels in the shared data for each value a click reports.
 */
package examples;

import com.ralsanex.chart.datamodels.v2_1.DataAdaptor;
import com.ralsanex.chart.overlay.core.v2_1.ScaleConstants;
import com.ralsanex.chart.overlay.overlays.v2_1.charts.OverlayChart;
import com.ralsanex.chart.standard.v2_1.Chart;
import com.ralsanex.chart.standard.v2_1.LineChart;
import com.ralsanex.chart.standard.v2_1.MultiRowBarChart;
import com.ralsanex.chart.standard.v2_1.PieChart;
import com.ralsanex.chart.standard.v2_1.events.ChartClickEvent;
import com.ralsanex.chart.standard.v2_1.events.ChartClickListener;
import com.ralsanex.chart.standard.v2_1.parts.SingleColumnLegend;

import java.awt.Color;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The chart library's jobs in one Frame: a 3D bar chart with a legend that
 * prints what is clicked, a 2.5D pie, a line chart, and an overlay chart
 * with a rich-text title.
 */
public class ChartExample {

	public static void main(String[] args) {
		final DataAdaptor data = new DataAdaptor(2, 4);
		data.setName("Quarterly sales");
		data.setRowLabel("North", 0);
		data.setRowLabel("South", 1);
		double[][] values = { { 12, 18, 25, 21 }, { 9, 14, 17, 28 } };
		for (int row = 0; row < 2; row++) {
			for (int column = 0; column < 4; column++) {
				data.setValue(values[row][column], row, column);
				// Column labels are set again for each row, and the second pass writes the same
				// names.
				data.setColumnLabel("Q" + (column + 1), column);
			}
		}

		Chart bars = new Chart(new MultiRowBarChart(), Chart.VIEW_MODE_3D, data);
		bars.setRowColor(0, Color.orange);
		bars.setRowColor(1, Color.blue);
		bars.setLegend(new SingleColumnLegend());
		bars.setDrawAreaInsets(new Insets(45, 15, 80, 15));
		bars.addChartClickListener(new ChartClickListener() {
			public void chartClick(ChartClickEvent e) {
				// One click can report several values, each with its own row and column.
				for (int i = 0; i < e.getValueCount(); i++)
					System.out.println("clicked " + data.getRowLabel(e.getRow(i)) + " "
									   + data.getColumnLabel(e.getColumn(i)) + " = " + e.getValue(i));
			}
		});

		Chart pie = new Chart(new PieChart(PieChart.ROW, 0), Chart.VIEW_MODE_2PT5D, data);
		pie.setTitle("North by quarter");

		Chart lines = new Chart(new LineChart(), Chart.VIEW_MODE_2D, data);
		lines.setTitle("Lines");

		// The overlay gets its own adaptor built from data, so the rich-text name below is set on
		// that object and not on data.
		DataAdaptor overlayData = new DataAdaptor(data);
		overlayData.setName("Sales <b>by</b> <font color=red>quarter</font>");
		OverlayChart overlay = new OverlayChart(overlayData);
		overlay.addScale(ScaleConstants.PRIMARY);
		overlay.addScale(ScaleConstants.SECONDARY);
		// The 9 is the bar width in pixels, as the overlay test measures it.
		overlay.addBarChart(ScaleConstants.PRIMARY, 0, 9, Color.orange);
		overlay.addLineChart(ScaleConstants.SECONDARY, 1, Color.blue, false, null);
		overlay.setSpaceWidth(20);
		// Vertical grid lines start at column 0 instead of the default 4. Column 4 lies past these
		// four columns and would leave no vertical grid lines at all.
		overlay.setFirstColumnLine(0);
		overlay.setColumnLinePeriod(1);

		Frame frame = new Frame("Chart example");
		frame.setLayout(new GridLayout(2, 2));
		// Cells fill row by row in the order they are added: bars and pie on top, lines and
		// overlay below.
		frame.add(bars);
		frame.add(pie);
		frame.add(lines);
		frame.add(overlay);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// An AWT Frame does not close on its own, so closing the window ends the program
				// here.
				System.exit(0);
			}
		});
		frame.setSize(900, 700);
		frame.setVisible(true);
	}
}
