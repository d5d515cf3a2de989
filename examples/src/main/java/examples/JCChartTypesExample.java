package examples;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.InputStream;

import jclass.chart.ChartDataView;
import jclass.chart.InputStreamDataSource;
import jclass.chart.JCBarChartFormat;
import jclass.chart.JCChart;
import jclass.chart.JCChartArea;
import jclass.chart.JCDataIndex;
import jclass.chart.JCPieChartFormat;

/**
 * A jclass.chart chart of one type in a Frame, with its legend, from text
 * data read by InputStreamDataSource. The first argument names the type;
 * the others set the 3D look and the bar format, e.g.
 * "bar depth=12 elevation=20 rotation=30 width=60 overlap=20" or
 * "stacking_bar percent". A click on the chart prints the bar, slice or
 * point picked.
 */
public class JCChartTypesExample {

	/** the names of the chart types, at the index of their JCChart constant */
	static final String[] TYPES = { "plot", "scatter_plot", "polar", "radar", "filled_radar",
									"hilo", null, "candle", "area", "bar", "stacking_bar", "pie" };

	public static void main(String[] args) throws IOException {
		// An unknown name gives -1; the null slot never equals a name, so its constant can't be
		// chosen. Without arguments, a bar chart.
		int type = args.length > 0 ? java.util.Arrays.asList(TYPES).indexOf(args[0]) : JCChart.BAR;
		if (type < 0) {
			System.err.println("usage: JCChartTypesExample plot|scatter_plot|polar|radar|filled_radar|"
							   + "hilo|candle|area|bar|stacking_bar|pie [depth=N] [elevation=N] "
							   + "[rotation=N] [width=N] [overlap=N] [percent]");
			System.exit(1);
		}
		final JCChart chart = makeChart(type, args);

		// Relies on TYPES being indexed by the JCChart constants, the default BAR included.
		Frame frame = new Frame("jclass.chart: " + TYPES[type]);
		frame.add(chart);
		frame.setSize(640, 480);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		chart.getChartArea().addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				Point p = chart.getChartArea().getLocation();
				// pick takes chart coordinates while the event is relative to the chart area,
				// hence the offset by the area's location.
				JCDataIndex di = chart.pick(new Point(e.getX() + p.x, e.getY() + p.y), null);
				// Series index -1 means nothing was hit; OTHER_SLICE marks a pie's grouped "Other"
				// slice.
				if (di == null || di.getSeriesIndex() == -1)
					System.out.println("picked nothing");
				else if (di.getSeriesIndex() == JCPieChartFormat.OTHER_SLICE)
					System.out.println("picked the other slice of point " + di.getPoint());
				else
					System.out.println("picked " + di.getSeries().getLabel() + ", point " + di.getPoint()
									   + " = " + di.getSeries().getY(di.getPoint()));
			}
		});
		frame.setVisible(true);
	}

	/**
	 * The chart of the given type with the data shipped for it.
	 */
	static JCChart makeChart(int type, String[] args) throws IOException {
		// Pie reads fruit.dat, polar wind.dat, hilo and candle stock.dat, all others sales.dat, as
		// resources beside this class.
		String file = type == JCChart.PIE ? "fruit.dat"
			: type == JCChart.POLAR ? "wind.dat"
			: type == JCChart.HILO || type == JCChart.CANDLE ? "stock.dat" : "sales.dat";
		JCChart chart = new JCChart(type);
		ChartDataView view = chart.getDataView(0);
		InputStream in = JCChartTypesExample.class.getResourceAsStream(file);
		// The stream is closed even if reading fails, and right after setDataSource, so the data
		// must be read by then.
		try {
			view.setDataSource(new InputStreamDataSource(in));
		} finally {
			in.close();
		}
		chart.getHeader().setText(view.getName() + " (" + TYPES[type] + ")");
		chart.getHeader().setIsShowing(true);
		chart.getLegend().setIsShowing(true);

		if (type == JCChart.HILO)
			for (int i = 0; i < view.getNumSeries(); i++)
				view.getSeries(i).getStyle().setLineWidth(3);

		JCChartArea area = chart.getChartArea();
		// Polar and radar charts are not given point labels.
		if (type != JCChart.POLAR && type != JCChart.RADAR && type != JCChart.FILLED_RADAR)
			area.getXAxis(0).setAnnotationMethod(3);	// the point labels
		area.getYAxis(0).setGridIsShowing(true);
		JCBarChartFormat bars = area.getBarChartFormat();
		// Options start at args[1]; args[0] is the type. Unknown keys are ignored; a key other
		// than percent without "=N" throws, as does a value that is not a number.
		for (int i = 1; i < args.length; i++) {
			String[] kv = args[i].split("=");
			if (kv[0].equals("percent"))
				bars.set100Percent(true);
			else if (kv[0].equals("depth"))
				area.setDepth(Integer.parseInt(kv[1]));
			else if (kv[0].equals("elevation"))
				area.setElevation(Integer.parseInt(kv[1]));
			else if (kv[0].equals("rotation"))
				area.setRotation(Integer.parseInt(kv[1]));
			else if (kv[0].equals("width"))
				bars.setClusterWidth(Integer.parseInt(kv[1]));
			else if (kv[0].equals("overlap"))
				bars.setClusterOverlap(Integer.parseInt(kv[1]));
		}

		// pie: an exploded slice (pears in shop B) and a grey "Other" slice
		JCPieChartFormat pie = area.getPieChartFormat();
		pie.setExplodeList(new Point[] { new Point(1, 1) });
		pie.getOtherStyle().setFillColor(Color.lightGray);
		return chart;
	}
}
