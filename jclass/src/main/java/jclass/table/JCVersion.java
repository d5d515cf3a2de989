package jclass.table;

/**
 * Version information for the table package, read by Table.version.
 */
public class JCVersion
{
    public static final int major = 1, minor = 0, release = 0;

    static String vStr = null;

    /**
     * Return the version of this package, built on the first call.
     */
    public static final String getVersionString()
    {
        // Built on the first call and cached, giving "jclass.table 1.0.0".
        if (vStr == null) vStr = "jclass.table " + major + "." + minor + "." + release;
        return vStr;
    }
}
