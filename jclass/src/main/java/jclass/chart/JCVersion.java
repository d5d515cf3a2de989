package jclass.chart;

/**
 * Used by the JCChart object to return version information.
 *
 */

public class JCVersion {

  public static final int major = 1;

  public static final int minor = 0;

  public static final int release = 3;

  /**
   * When true, "-transitional" is appended to the version string.
   */
  public static final boolean transitional = false;

  static String vStr;


  static {
    vStr = null;
  }


  /**
   * Built on first call and then cached. With the constants shown, it yields "JClass Chart 1.0.3".
   */
  public static final String getVersionString() {
    if (vStr == null)
      vStr = "JClass Chart " + major + "." + minor + "." + release 
             + (transitional ? "-transitional" : "");
    return vStr;
  }


  /**
   *  The main method that prints version information to the standard output. This
   * is a utility method for finding out the current version of the JClass
   * Chart product. 
   */
  public static final void main(String args[]) {
    System.out.println(getVersionString());
  }
  
}
