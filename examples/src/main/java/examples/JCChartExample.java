package examples;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;

import javax.imageio.ImageIO;

import jclass.chart.InputStreamDataSource;
import jclass.chart.JCAxis;
import jclass.chart.JCAxisTitle;
import jclass.chart.JCChart;
import jclass.chart.JCChartComponent;
import jclass.chart.JCValueLabel;

/**
 * The jclass chart's plot jobs in one Frame. On the left, text data with a
 * header, footer, legend, axis titles, the data's point labels along x and
 * value labels and a grid along y; on the right a chart like Delta's, with
 * time labels along x and a logarithmic y axis. Given a file name, it
 * writes a snapshot of both charts there as PNG and ends.
 */
public class JCChartExample {

    static final String DATA =
	"ARRAY 'Traffic' 2 6\n" +
	"'Mon' 'Tue' 'Wed' 'Thu' 'Fri' 'Sat'\n" +
	"'Seconds' 0 10 20 30 40 50\n" +
	"'Packets in' 12 30 25 41 HOLE 50\n" +
	"'Packets out' 5 11 19 16 27 22\n";

    public static void main(String[] args) throws Exception {
	JCChart plot = new JCChart();
	plot.getDataView(0).setDataSource(
	    new InputStreamDataSource(new ByteArrayInputStream(DATA.getBytes())));
	plot.getHeader().setText("Unit 7 traffic");
	plot.getHeader().setIsShowing(true);
	plot.getFooter().setText("sampled every 10 s");
	plot.getFooter().setIsShowing(true);
	plot.getLegend().setIsShowing(true);
	plot.getLegend().setAnchor(32);
	plot.getLegend().setOrientation(0);
	JCAxis day = plot.getChartArea().getXAxis(0);
	day.setAnnotationMethod(3);
	day.getTitle().setText("Day", true);
	day.getTitle().setIsShowing(true);
	JCAxis packets = plot.getChartArea().getYAxis(0);
	packets.setTitle(new JCAxisTitle("Packets"));
	packets.setAnnotationMethod(1);
	packets.addValueLabel(new JCValueLabel(10, "low"));
	packets.addValueLabel(new JCValueLabel(40, "high"));
	packets.setGridIsShowing(true);

	JCChartComponent delta = new JCChartComponent();
	delta.setIsBatched(true);
	delta.getDataView(0).setDataSource(
	    new InputStreamDataSource(new ByteArrayInputStream(DATA.getBytes())));
	delta.setX1AxisTitleText("Time ");
	delta.setX1AxisTitleIsShowing(true);
	delta.getLegend().setIsShowing(true);
	delta.getLegend().setAnchor(1);
	JCAxis x = delta.getChartArea().getXAxis(0);
	x.setAnnotationMethod(2);
	x.setTimeBase(new java.util.Date(126, 11, 12, 13, 0, 0));
	delta.getChartArea().getYAxis(0).setIsLogarithmic(true);
	delta.setIsBatched(false);

	final Frame f = new Frame("jclass chart");
	f.setLayout(new GridLayout(1, 2));
	f.add(plot);
	f.add(delta);
	f.setSize(900, 400);
	f.addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent e) {
		f.dispose();
	    }
	});
	f.setVisible(true);

	if (args.length > 0) {
	    Thread.sleep(1000);
	    BufferedImage out = new BufferedImage(900, 400, BufferedImage.TYPE_INT_RGB);
	    Graphics g = out.getGraphics();
	    g.drawImage(plot.snapshot(), plot.getX(), plot.getY(), null);
	    g.drawImage(delta.snapshot(), delta.getX(), delta.getY(), null);
	    ImageIO.write(out, "png", new File(args[0]));
	    f.dispose();
	}
    }
}
