package com.dalvetec.delta;

import java.awt.Canvas;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.PrintJob;
import java.util.Vector;

/**
 * Buffers text and font commands, then renders them onto each page of an AWT PrintJob.
 */
public class Printer extends Canvas
{
  Frame f;
  PrintJob pjob;
  Graphics pg;
  Vector objects;
  Point pt;
  Font fnt;
  Font tabFont;
  
  public Printer(Frame frm)
  {
    f = frm;
    // Added to the frame, but hidden, so that getToolkit has a valid toolkit when the print dialog
    // is opened.
    f.add(this);
    setVisible(false);
    pjob = null;
    pt = new Point(0,0);
    objects = new Vector();   // objects to be printed
    tabFont = new Font("MonoSpaced",Font.PLAIN,12);
    fnt = new Font("SansSerif",Font.PLAIN,12);
  }    
  
  public void setFont(Font f)
  {
    objects.addElement(new printFont(f));
  }
    
  public void print(String s)
  {  // do a draw String
    
    objects.addElement(new printString(s));
  }
    
  public void println(String s)
  {  // add a newLine command to vector of objects
      
   print(s); 
   objects.addElement(new newLine());
  }

  
  public void newPage(Container c)
  {  // go to next page

    // The print dialog is shown only once per job. If it is cancelled, pjob stays null and nothing
    // is printed.
    if(pjob == null)
      pjob = getToolkit().getPrintJob(f,"Printer",null);
    
    if(pjob != null)
     {  // a print job does exist
      pg = pjob.getGraphics();
      print(pg);    // print text objects
      // Shifts the origin below the text so that the component is drawn under the header. pt.y is
      // expected to be advanced by the drawn objects.
      pg.translate(0,pt.y); // translate for graphics
      c.printComponents(pg);
      pg.dispose();
      pt = new Point(0,0);
      // Clears the buffered objects so that the next page starts empty.
      objects = new Vector();   // objects to be printed      
    }
    else
    {
     System.out.println("Print job canceled or an error has occured");
    }

  }

  public void newPageText()
  {  // go to next page

    if(pjob == null)
      pjob = getToolkit().getPrintJob(f,"Printer",null);
    
    if(pjob != null)
     {  // a print job does exist
      pg = pjob.getGraphics();
      print(pg);    // print text objects
      pg.translate(0,pt.y); // translate for graphics
      pg.dispose();
      pt = new Point(0,0);
      objects = new Vector();   // objects to be printed      
    }
    else
    {
     System.out.println("Print job canceled or an error has occured");
    }

  }
  
 public void finalize()
  {
     endJob();
  } 
 
  public void endJob()
  {  // end the print job
    
    if(pjob != null)
      pjob.end();
    
  }
  
  public void tab(int tabstop)
  {
    objects.addElement(new printTab(tabFont, tabstop) );
  }

  public Dimension pageSize()
  {
   if(pjob == null)
    return(new Dimension(620,790));
   else
   {
    // Asks for a new print job, which opens a second dialog, whenever one already exists.
    PrintJob job = getToolkit().getPrintJob(f,"Printer",null);
    if(job != null)
      pjob = job;
    return(pjob.getPageDimension());
   }
  }

  
  public void paint(Graphics g)
  {
   /* start at the top of the page */
   pt = new Point(0,0);
   print(g);  // print text objects
      
  }


  public void print(Graphics g)
  {
   
   f.setFont(fnt); // set the default font
   
   for(int i=0; i<objects.size();i++)
   {
     printerObject p = (printerObject) objects.elementAt(i);
     p.draw(g, pt);
   } 
    
  }


}
