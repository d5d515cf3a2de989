package jclass.chart;

import java.io.IOException;
import java.net.URL;

/**
 * This class allows target data to be supplied by an arbitary URL.
 * <P>
 * An example:
 * <PRE>
 * URLDataSource targ = new URLDataSource("http://www.data.example", "data.txt");
 * </PRE>
 */
public class URLDataSource extends InputStreamDataSource
{
	/**
	 * Create a new URLDataSource
	 * @param url    arbitrary URL
	 */
	public	URLDataSource(String url) throws IOException
	{
		// The stream is opened in the constructor, so network failures surface here as
		// IOException.
		super(new URL(url).openStream());
	}

	/**
	 * Create a new URLDataSource using the http protocol
	 * @param hostName  host name
	 * @param fileName  file name
	 */
	public	URLDataSource(String hostName, String fileName) throws IOException
	{
		// fileName is used as the URL file part, so it normally starts with a slash.
		super(new URL("http", hostName, fileName).openStream());
	}

	/**
	 * Create a new URLDataSource
	 * @param protocol  protocol
	 * @param hostName  host name
	 * @param fileName  file name
	 */
	public	URLDataSource(String protocol, String hostName, String fileName) throws IOException
	{
		super(new URL(protocol, hostName, fileName).openStream());
	}

	/**
	 * Creates a new URLDataSource with the given file name in 
	 * the same directory as the URL.
	 * @param url        arbitrary URL
	 * @param fileName   file name
	 */
	public	URLDataSource(URL url, String fileName) throws IOException
	{
		// Resolved relative to url: a fileName without a leading slash replaces the last path
		// segment.
		super(new URL(url,fileName).openStream());
	}
	

}
