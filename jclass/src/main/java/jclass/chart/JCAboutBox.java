/*
 * Builds a modal about dialog that shows a rich-text label, a logo image drawn from a character
 * grid, the version string and a line naming the running environment. The constructor puts the
 * label and logo in a centered panel and stacks the version, the environment text and an OK button
 * row below it. The logo comes from makeKLImage, which maps each grid character to a color and
 * hands the shared static grid to JCImageCreator. Pressing OK or closing the window hides the
 * dialog and then disposes of it.
 */
package jclass.chart;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;

import jclass.bwt.JCLabel;
import jclass.util.JCEnvironment;
import jclass.util.JCImageCreator;
import jclass.util.JCString;

/**
* The JCAboutBox class shows a dialog with the vendor logo, the product
* version and the browser and Java environment in use.
*/
public class JCAboutBox extends Dialog
{
    /**
     * Each string is one pixel row of the logo and each character is a key into the palette set in
     * makeKLImage, so the rows must match the width and height given to JCImageCreator there.
     */
    private static String kl_logo[] = {
	"ooooooooooooooooooooooooooooooooooooooooobafeooooooooooo.djnnmoooooooooooooooooooooooooooooooooooooo",
	"ooooooooooooooooooooooooooooooooooooooahmnnnmoooooooo#glnnnnnmoooooooooooooooooooooooooooooooooooooo",
	"oooooooooooooooooooooooooooooooooooo.jnnnnnlbooooo#dknnnnnnnh.oooooooooooooooooooooooooooooooooooooo",
	"oooooooooooooooooooooooooooooooooo#hnnnnnnj#oooocinnnnnnje.ooooooooooooooooooooooooooooooooooooooooo",
	"oooooooooooooooooooooooooooooooooelnnnnnngooo.flnnnnnmg.oooooooooooooooooooooooooooooooooooooooooooo",
	"ooooooooooooooooooooooooooooooo#innnnnnlaoo#gnnnnnnng#oooooooooooooooooooooooooooooooooooooooooooooo",
	"ooooooooooooooooooooooooooooooamnnnnmnhoooemnnnnnnlaoooooooooooooooooooooooooooooooooooooooooooooooo",
	"oooooooooooooooooooooooooooo#jnnnnnnndooajnnnnnmni#ooooooooooooooooooooooooooooooooooooooooooooooooo",
	"oooooooooooooooooooooooooooohnnnnmnmbo.hnnnnnnnneabooooooooooooooooooooooooooooooooooooooooooooooooo",
	"oooooooooooooooooooooooooo#knnnnnnmbocmnnnnnnnmnnnnnnnljjgcaoooooooooooooooooooooooooooooooooooooooo",
 	"ooooooooooooooooooooooooo.hnnnnmnnbognnnnnmnnnnnnnnnnnnnnnnnnljifcboooooooooooooooooooooooooooooooo",
 	"oooooooooooooooooooooooo#knnnmnnmaohnnnnnmnnnnnnnnnnnnnnnnnnnnnnnnnnlgda#ooooooooooooooooooooooooooo",
 	"ooooooooooooooooooooooo#knnnnnnncobnnnnmnnnnmnnmnmjjjhfjjjjjjjjmnnnnnnnnnlid.ooooooooooooooooooooooo",
 	"ooooooooooooooooooooooohnnnnnnnioobnnnnnljjfffea.oooooooooooooooobaafjknnnnnnlgaoooooooooooooooooooo",
 	"oooooooooooooooooooooofnnnnnmnl#ooobdfc#oooooooooooooooooooooooooooooooooaefjlnnmgoooooooooooooooooo",
 	"ooooooooooooooooooooobnnnnmnnmbooooooooooooooooooooooooooooooooooooooooooooooooagj.ooooooooooooooooo",
 	"oooooooooooooooooooo.mnnnnnnnfoooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooo",
 	"oooooooooooooooooooohnnnmnnnlooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooo",
 	"oooooooooooooooooooojnnnnnnnaooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooo",
 	"oooooooooooooooooooojnmnnmnjoooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooo",
 	"ooooooooooooooooooooblnnnnm.oooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooo",
 	"oooooooooooooooooooooofjjh#ooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooo",
 	"oooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooo",
 	"oooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooo",
 	"oooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooo",
 	"oooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooo",
 	"ooooooooooooooooooooooooooooooooooooobaaaa.ooooooooooooooooooooooaaaaooooooooooooooooooooooooooooooo",
 	"nnnfoelnnleooojnnjoooooooooooooooeimnnnnnnnioooannnnnnnnkcooobhmnnnnnnlh#ooojnnjoooannnaoofnnnnnnnke",
 	"nnnilnnleooooojnnjoooooooooooooohnnnha.oooaboooannnaoennnioo.mnnkboocmnnlooojnnjoooannnaoofnnno#innn",
 	"nnnnnnncoooooojnnjoooooooooooooonnnjooannnnnoooannnnnnnnh#ooennncoooofnnnaoojnnjoooannnaoofnnnjmnnng",
 	"nmnggnnnjaoooojnnlffffeooooooooognnnheboennnoooannnabinnmboo.mnnkc..emnnkoooinnmcobjnnnboofnnnaaaaoo",
 	"nnnfobjnnnj.oojnnnnnnnjooooooooooahknnnnnnnnoooannnaooknnmboo.gknnnnnnjd#ooo#hlnnnnnmiaooofnnnoooooo"
    };


    private Button okButton;
    private JCLabel label1, label2;
    /**
     * Rich text parsed from the string built in the constructor and drawn by label1.
     */
    private JCString text;
    /**
     * Returned by getParent in place of the Frame passed to the Dialog constructor.
     */
    private Applet applet;
    private Image kl_img;

    /**
    * Create a new JCAboutBox.
    * 
    * @param parent The Frame parent for this Dialog
    * @param app The Applet (or containing Applet) 
    */
    public JCAboutBox(Frame parent, Applet app)
    {

	// The true argument makes the dialog modal, so it blocks input to its parent frame while
	// shown.
	super(parent, "About LiveChart", true);
        applet = app;
        // Same gray as the 'o' palette entry, so the logo's background pixels blend into the
        // dialog.
        setBackground( new Color(0x00C0C0C0) );
        resize(300,170);
        setLayout(new BorderLayout());

        // Get the logo image used
        kl_img = makeKLImage( this );

        Panel p1 = new Panel();
        p1.setLayout(new FlowLayout(FlowLayout.CENTER));

	String tooltip = "JClass Chart!\n[HREF=http://www.vendor.example]From Chart Vendor[/HREF]";
	// JCString.parse takes the dialog as its component and turns the string into the JCString that
	// label1 draws.
	text = JCString.parse( this, tooltip );
        label1 = new JCLabel(text);
	label2 = new JCLabel(kl_img);

        p1.add(label1);
        p1.add(label2);
        add("Center", p1);

        // The browser code from JCEnvironment picks the first half of verInfo; any code not listed
        // falls to the default text.
        int doVer = JCEnvironment.getBrowser(this);

        // The Java version code is mapped to text in the second switch in the same way, with
        // unknown codes also using a default.
        int    jdkVer = JCEnvironment.getJavaVersion();
        String verInfo = new String();

        switch( doVer ) {
          case 1:
            verInfo += "No Browser";
            break;

          case 2:
            verInfo += "JDK Appletviewer";
            break;

          case 3:
            verInfo += "Netscape Navigator";
            break;

          case 4:
            verInfo += "MS Internet Explorer";
            break;

          default:
            verInfo += "Unknown browser";
            break;

        }  // end switch

        // The two parts are joined with " and ", so browser code 2 and Java code 110 give "JDK
        // Appletviewer and JDK 1.1".
        verInfo += " and ";

        switch( jdkVer ) {
          case 102:
            verInfo += "JDK 1.0.2";
            break;

          case 110:
            verInfo += "JDK 1.1";
            break;

          default:
            verInfo += "Unknown Java Flavor";
            break;

        }  // end switch

        Label lbl = new Label(JCVersion.getVersionString(), Label.CENTER);
        Label lblb = new Label(verInfo, Label.CENTER);

	// Reusing p1 for the button row is harmless because the first panel has already been added to
	// the center.
	p1 = new Panel();
        okButton = new Button("Ok");
        p1.add(okButton);

        Panel p2 = new Panel();
        // Three rows of equal height stack the version label, the environment label and the button
        // panel.
        p2.setLayout(new GridLayout(3, 1));

        p2.add(lbl);
        p2.add(lblb);
        p2.add(p1);

        add("South", p2);


        // The dialog is laid out before it is shown, and setResizable(false) keeps the 300 by 170
        // size set earlier.
        layout();
        this.setResizable(false);
    }

    /**
     * Callers asking this dialog for its parent get the applet given to the constructor, not the
     * Frame, and get null if that argument was null.
     */
    public Container getParent() {
        return applet;
    }

    /** Event handler method */
    public boolean handleEvent(Event event) { 

	// After hiding and disposing, the event still goes to super.handleEvent so the default
	// handling runs.
	if  (event.id == Event.WINDOW_DESTROY) {
	    hide();
	    dispose();
	}

        return super.handleEvent(event);
    }

    public boolean action(Event event, Object arg) { 

	// The method returns true for every action event, including ones not from okButton, so none of
	// them are passed further.
	if (event.target == okButton) {
   	    hide();
  	    dispose();
	}
	return true;
    }


    /**
    * Make the logo image
    */
    public static Image makeKLImage( Component comp )
    {
        // Each call builds a new image for the given component, sized to the logo grid.
        JCImageCreator creator = new JCImageCreator( comp, 100, 32 );

        // the 'o' color is the background of the dialog
	creator.setColor( 'o', new Color(0x00C0C0C0) );
	creator.setColor( '.', new Color(0x00B5B5B5) );
	creator.setColor( '#', new Color(0x00BDBDBD) );
	creator.setColor( 'a', new Color(0x00A5A5AD) );
	creator.setColor( 'b', new Color(0x00ADADB5) );
	creator.setColor( 'c', new Color(0x009C9CA5) );
	creator.setColor( 'd', new Color(0x008C8C9C) );
	creator.setColor( 'e', new Color(0x009494A5) );
	creator.setColor( 'f', new Color(0x0084849C) );
	creator.setColor( 'g', new Color(0x007B7B94) );
	creator.setColor( 'h', new Color(0x0073738C) );
	creator.setColor( 'i', new Color(0x006B6B8C) );
	creator.setColor( 'j', new Color(0x00636384) );
	creator.setColor( 'k', new Color(0x005A5A7B) );
	creator.setColor( 'l', new Color(0x0052527B) );
	creator.setColor( 'm', new Color(0x004A4A73) );
	creator.setColor( 'n', new Color(0x00424273) );

        // Pixels are set only after the palette is complete, so every grid character already has
        // its color when create() builds the image.
        creator.setPixels( kl_logo );
        Image img = creator.create();
        return img;
    }


}
