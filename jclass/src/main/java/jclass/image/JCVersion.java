/*
 * Holds the library's version numbers, builds its version string on first request, and prints that
 * string from main.
 */
package jclass.image;

// --------------------------------------------------------------------------
//                                 J C V e r s i o n
// --------------------------------------------------------------------------
public class JCVersion {

	public static final int    major      = 1;
	public static final int    minor      = 0;
	public static final int    release    = 0;
	public static final boolean transitional = false;
	static String vStr = null;
  
	public static final String getVersionString() {
		// Built on the first call and kept in vStr for later calls.
		if( vStr == null ) {
			vStr = "JClass Image 1.0.0";
		}
            
		return vStr;
	}

	public static final void main ( String[] args )
	{
		System.out.println( JCVersion.getVersionString() );
	}
}
