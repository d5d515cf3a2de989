package jclass.util;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Component;

/**
 * What the code runs in: browser, operating system and Java version.
 */
public class JCEnvironment {

    public static final int BROWSER_UNKNOWN = 0;

    /**
     * 1 no browser, 2 applet viewer, 3 Netscape, 4 Internet Explorer. A browser is told by the
     * "browser" system property; without one, an applet is taken to run in the applet viewer.
     */
    public static int getBrowser(Component comp) {
        String browser = System.getProperty("browser");
        if (browser != null) {
            // Netscape is checked first, so a property naming both browsers gives 3.
            if (browser.indexOf("Netscape") != -1)
                return 3;
            if (browser.indexOf("Internet Explorer") != -1 || browser.indexOf("Microsoft") != -1)
                return 4;
        }
        // A "browser" property naming neither browser also ends here.
        return (getApplet(comp) != null) ? 2 : 1;
    }

    /**
     * 1 Windows, 2 Mac OS, 3 any other system.
     */
    public static int getOS() {
        // A missing property reads as "", giving 3.
        String os = System.getProperty("os.name", "");
        if (os.startsWith("Windows"))
            return 1;
        return os.startsWith("Mac") ? 2 : 3;
    }

    /**
     * 102 for Java 1.0.2, 110 for 1.1, 120 for 1.2 and so on; from Java 9 on, the feature
     * release times 100 (1700 for Java 17).
     */
    public static int getJavaVersion() {
        // "1.8.0_292" splits to 1, 8, 0, 292 and gives 180; "17.0.2" gives 1700; "1.0.2" gives
        // 102.
        String[] parts = System.getProperty("java.version", "0").split("[._\\-+]");
        try {
            int major = Integer.parseInt(parts[0]);
            if (major != 1)
                return major * 100;
            int minor = (parts.length > 1) ? Integer.parseInt(parts[1]) : 0;
            // A minor of 0 only occurs for 1.0.x, where the third number is added instead.
            if (minor == 0)
                return 100 + ((parts.length > 2) ? Integer.parseInt(parts[2]) : 0);
            return 100 + 10 * minor;
        }
        catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The Applet that holds the component, or null.
     */
    public static Applet getApplet(Component comp) {
        // The component itself is checked first; a null component gives null.
        for (Component c = comp; c != null; c = c.getParent())
            if (c instanceof Applet)
                return (Applet) c;
        return null;
    }

    /**
     * The applet's context, or null when there is no applet or it runs without a browser.
     */
    public static AppletContext getAppletContext(Applet applet) {
        try {
            return (applet != null) ? applet.getAppletContext() : null;
        }
        catch (RuntimeException e) {
            return null;
        }
    }
}
