package printer;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import javax.print.DocFlavor;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.AttributeSet;

/**
 * Stand-in for a printer, which this machine lacks: registered through
 * META-INF/services/javax.print.PrintServiceLookup, it offers one print service, the JDK's
 * PostScript stream print service, writing to the file named by the system property
 * printer.file (printer.ps when unset), made when the service is first looked up.
 */
public class PrinterStandIn extends PrintServiceLookup
{
    static PrintService service;

    static synchronized PrintService service()
    {
        if (service == null) {
            try {
                service = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(null,
                    "application/postscript")[0].getPrintService(
                    new FileOutputStream(System.getProperty("printer.file", "printer.ps")));
            } catch (FileNotFoundException e) {
                System.err.println("No printer: " + e);
            }
        }
        return service;
    }

    public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes)
    {
        PrintService printer = service();
        if (printer == null || flavor != null && !printer.isDocFlavorSupported(flavor)) {
            return new PrintService[0];
        }
        return new PrintService[] {printer};
    }

    public PrintService[] getPrintServices()
    {
        return getPrintServices(null, null);
    }

    public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes)
    {
        return new MultiDocPrintService[0];
    }

    public PrintService getDefaultPrintService()
    {
        return service();
    }
}
