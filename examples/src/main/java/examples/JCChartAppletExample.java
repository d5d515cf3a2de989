package examples;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import jclass.chart.JCChart;
import jclass.chart.JCChartLabel;
import jclass.chart.JCDataIndex;
import jclass.chart.JCPickEvent;
import jclass.chart.JCPickListener;
import jclass.image.GifConverter;

/**
 * A jclass chart built from applet parameters, in a Frame whose small
 * applet host does the browser's part (the page's PARAM tags, showing a
 * linked document). Shift-drag zooms, Ctrl-drag translates, 'r' with Shift
 * or Ctrl held resets, 'c' cancels a drag; a click picks the nearest point
 * and labels it; resting the pointer on Thursday's "Packets in" shows a
 * dwell label; 'a' opens the about box; the header's link is followed by a
 * click. Given a file name, it writes a snapshot of the chart there as GIF
 * and ends.
 */
public class JCChartAppletExample implements AppletStub, AppletContext {

    Properties params = new Properties();

    public boolean isActive() { return true; }
    /**
     * A fixed base, so relative links such as the header's unit7-help.html resolve against it.
     */
    public URL getDocumentBase() {
	try {
	    return new URL("http://localhost/units/unit7.html");
	} catch (Exception e) {
	    return null;
	}
    }
    public URL getCodeBase() { return getDocumentBase(); }
    public String getParameter(String name) { return params.getProperty(name); }
    public AppletContext getAppletContext() { return this; }
    public void appletResize(int width, int height) { }
    public AudioClip getAudioClip(URL url) { return null; }
    public Image getImage(URL url) { return null; }
    public Applet getApplet(String name) { return null; }
    /**
     * No other applets; an empty enumeration, not null.
     */
    public Enumeration getApplets() { return new Vector().elements(); }
    /**
     * Prints the document instead of opening it; the two-argument form ignores the target.
     */
    public void showDocument(URL url) { System.out.println("show document " + url); }
    public void showDocument(URL url, String target) { showDocument(url); }
    public void showStatus(String status) { }
    public void setStream(String key, InputStream stream) { }
    public InputStream getStream(String key) { return null; }
    public Iterator getStreamKeys() { return null; }

    public static void main(String[] args) throws Exception {
	JCChartAppletExample browser = new JCChartAppletExample();
	Properties p = browser.params;
	// Two series of six points: the labels Mon..Sat, the x values 0..50, then each series' label
	// and y values; Thursday's "Packets in" is 41.
	p.setProperty("data", "ARRAY 'Traffic' 2 6\n'Mon' 'Tue' 'Wed' 'Thu' 'Fri' 'Sat'\n"
		      + "0 10 20 30 40 50\n'Packets in' 12 30 25 41 38 50\n'Packets out' 5 11 19 16 27 22\n");
	p.setProperty("header.text", "Unit 7 traffic [HREF=unit7-help.html](help)[/HREF]");
	p.setProperty("header.isShowing", "true");
	p.setProperty("footer.text", "Shift-drag zooms, Ctrl-drag moves, click picks, 'a' about");
	p.setProperty("footer.isShowing", "true");
	p.setProperty("legend.isShowing", "true");
	p.setProperty("legend.anchor", "EAST");
	p.setProperty("xaxis.annotationMethod", "POINT_LABELS");
	p.setProperty("yaxis.title.text", "Packets");
	p.setProperty("yaxis.gridIsShowing", "true");
	p.setProperty("data.series1.line.color", "blue");
	p.setProperty("data.series1.symbol.color", "blue");
	p.setProperty("data.series2.line.color", "red");
	p.setProperty("data.series2.symbol.color", "red");
	p.setProperty("zoomTrigger", "SHIFT");
	p.setProperty("translateTrigger", "CTRL");
	Applet applet = new Applet();
	// The stub must be set before the chart is built, since Applet.getParameter goes through it.
	applet.setStub(browser);
	applet.setLayout(new BorderLayout());
	final JCChart chart = new JCChart(applet, "traffic");
	applet.add(chart);

	// a click picks: a label tells the point's value
	chart.addTrigger().setAction(4);
	// Empty and hidden until the first pick fills and places it.
	final JCChartLabel picked = new JCChartLabel("", null, false);
	chart.addChartLabel(picked);
	picked.setVisible(false);
	chart.addPickListener(new JCPickListener() {
	    public void pick(JCPickEvent e) {
		JCDataIndex i = e.getPickResult();
		// A click away from any point gives no index or a negative point; the label then keeps its
		// last state.
		if (i == null || i.getPoint() < 0) return;
		picked.setText(i.getSeries().getLabel() + ": " + i.getSeries().getY(i.getPoint()));
		picked.setDataIndex(i);
		picked.setVisible(true);
	    }
	});
	// Point 3 of the first series is Thursday's "Packets in" (41); this label appears while the
	// pointer rests there.
	chart.addChartLabel(new JCChartLabel("Thursday peak",
	    new JCDataIndex(3, chart.getDataView(0).getSeries(0)), true));

	Frame f = new Frame("jclass chart from applet parameters");
	f.add(applet);
	f.setBounds(0, 0, 640, 420);
	f.addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent e) {
		// Closing only disposes the frame; the JVM is not told to exit.
		e.getWindow().dispose();
	    }
	});
	f.setVisible(true);
	// Without a file name the frame stays up; with one, the wait below lets it lay out and paint
	// before the snapshot.
	if (args.length == 0) return;

	// the snapshot as GIF
	Thread.sleep(1000);
	// The stream is closed after the conversion call returns, then the frame is disposed.
	FileOutputStream out = new FileOutputStream(args[0]);
	new GifConverter(chart.snapshot(), out).convertSynchronous();
	out.close();
	f.dispose();
    }
}
