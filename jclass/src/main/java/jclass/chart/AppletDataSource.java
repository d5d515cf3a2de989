package jclass.chart;

import java.applet.Applet;
import java.io.IOException;
import java.io.StringBufferInputStream;

/**
 * A data source that reads its data from the DATA parameter of an applet.
 */
public 
class AppletDataSource extends InputStreamDataSource {

  //! Constructs an AppletDataSource that gets the DATA tag from 
  //! the applet provided.
  //! @param a The applet from which to get the tag data.
  //! @exception IOException Thrown if the Applet does not contain a DATA tag.

  public AppletDataSource(Applet a) throws IOException {
    // readParameter is static because code in the super call cannot use the instance.
    super(new StringBufferInputStream(readParameter(a)));
  }

  private static String readParameter(Applet a) throws IOException {
	String d = a.getParameter("DATA");
	// A missing parameter fails construction instead of parsing an empty stream. The text is
	// echoed to standard output.
	if (d == null) throw new IOException("No DATA tag");
	System.out.println("Parsing data from:" + d);
	return(d);
  }
}
