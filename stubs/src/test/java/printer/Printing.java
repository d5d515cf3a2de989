package printer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import javax.swing.AbstractButton;

/**
 * For the tests of the programs that print: the printer stand-in writes to a temporary file, and
 * the print dialog a program opens is answered as a user would, by pressing its Print button.
 */
public class Printing
{
    static File printed;

    /**
     * Points the printer stand-in at a new temporary file; called before the first print.
     */
    public static void toTemporaryFile() throws IOException
    {
        printed = File.createTempFile("printer", ".ps");
        printed.deleteOnExit();
        System.setProperty("printer.file", printed.getPath());
    }

    /**
     * Waits for the print dialog, presses its Print button and returns what the printer stand-in
     * wrote once the page has ended.
     */
    public static String pressPrintInDialog() throws Exception
    {
        Window dialog = null;
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                dialog = w instanceof Dialog && w.isShowing() ? w : dialog;
            }
        }
        AbstractButton print = (AbstractButton) find(dialog, AbstractButton.class, "Print");
        EventQueue.invokeLater(() -> print.doClick());
        String ps = "";
        for (int i = 0; i < 100 && !ps.contains("showpage"); i++) {
            Thread.sleep(50);
            ps = Files.readString(printed.toPath());
        }
        return ps;
    }

    /**
     * The first component of the type in the container's tree; given a text, the first button
     * with that text.
     */
    public static Component find(Container c, Class type, String text)
    {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
                return child;
            }
            Component found = child instanceof Container ? find((Container) child, type, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
