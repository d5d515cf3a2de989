package jclass.util;

/**
 * Version information for the JClass Utilities package. To get the version of JClass Utilities at
 * runtime, run this command: java jclass.util.JCVersion
 */
public class JCVersion
{
    /**
     * Major release number.
     */
    public static final int major = 1;

    /**
     * Minor release number.
     */
    public static final int minor = 0;

    /**
     * Incremental release number.
     */
    public static final int release = 0;

    /**
     * Indicates a transitional release.
     */
    public static final boolean transitional = false;

    /**
     * Built lazily on first call and cached; unsynchronized, so concurrent first calls may each
     * build an equal string.
     */
    static String vStr = null;

    /**
     * Return the version of this package.
     * 
     * @return Version string.
     */
    public static final String getVersionString()
    {
        if (vStr == null)
        {
            // With the current constants this yields "JClass Utilities 1.0.0".
            vStr = "JClass Utilities " + major + "." + minor + "." + release;

            // Since transitional is a compile-time false, this suffix is never appended unless the
            // constant changes.
            if (transitional)
            {
                vStr += " TRANSITIONAL";
            }
        }
        return vStr;
    }

    public static final void main(String[] args)
    {
        System.out.println(getVersionString());
    }
}
