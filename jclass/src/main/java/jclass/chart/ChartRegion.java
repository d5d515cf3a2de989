package jclass.chart;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import jclass.bwt.JCSerializable;

/**
 *
 * This is a class that represents a rectangular ChartRegion.  Other 
 * chart region objects can derive from this object.
 *
 * Each ChartRegion instance has a rectangular bounding box 
 * that bounds the region. Each bounding box is defined by a LEFT, TOP,
 * WIDTH and HEIGHT property. These properties are defined
 * with respect to the parent of the ChartRegion , i.e. its parent
 * ChartCanvas.
 *
 * <p>
 *
 * A ChartRegion can have a border to outline it. It also has other
 * properties that describes them, such as Background, Foreground,
 * Font, Name and visibility (IsShowing).
 *
 *  <p>
 *
 *  Property Changes:
 *
 *  Name: LEFT
 *  <br/> Type: int
 *  <br/> Getter: getLeft()  Setter: setLeft(int)
 *  <br/> Default: left = 0
 *  <br/> LeftIsDefault.
 *  <br/><br/>
 *
 *  Name: TOP
 *  <br/> Type: int
 *  <br/> Getter: getTop()  Setter: setTop(int)
 *  <br/> Default: top = 0
 *  <br/> TopIsDefault.
 *  <br/><br/>
 *
 *  Name: WIDTH
 *  <br/> Type: int
 *  <br/> Getter: getWidth()  Setter: setWidth(int)
 *  <br/> Default: width = Parent's Width
 *  <br/> WidthIsDefault.
 *  <br/><br/>
 *  
 *  Name: HEIGHT
 *  <br/> Type: int
 *  <br/> Getter: getHeight()  Setter: setHeight(int)
 *  <br/> Default: height = Parent's Height
 *  <br/> HeightIsDefault.
 *  <br/><br/>
 *
 *  Name: FONT
 *  <br/> Type: java.awt.Font
 *  <br/> Getter: getFont()  Setter: setFont(java.awt.Font)
 *  <br/> Default: font = Parent's Font.
 *  <br/><br/>
 * 
 *   Name  Type  Getter  Setter  Default
 * 
 *   FOREGROUND  java.awt.Color  getForeground  setForeground  Parent's Foreground
 * 
 *   Refer to java.awt.Component in the AWT Reference manual.
 *  <br/><br/>
 * 
 *   Name  Type  Getter  Setter  Default
 * 
 *   BACKGROUND  java.awt.Color  getBackground  setBackground Parent's Background 
 * 
 *   Refer to java.awt.Component in the AWT Reference manual.
 *  <br/><br/>
 * 
 *  Name: NAME
 *  <br/> Type: String
 *  <br/> Getter: getName()  Setter: setName(String)
 *  <br/> Default: No default
 *  <br/><br/>
 *
 *  Name: ISSHOWING
 *  <br/> Type: boolean
 *  <br/> Getter: getIsShowing()  Setter: setIsShowing(boolean)
 *  <br/> Default: true
 *  <br/><br/>
 *
 **/

public class ChartRegion extends  TrackChange implements Drawable, JCSerializable {
    JCBorderStyle  borderStyle = null;
    /**
     * Each bound holds a value and whether it is derived; reshape only changes the derived ones.
     */
    DerivedInt  left                = new DerivedInt(0, true),
                top                 = new DerivedInt(0, true),
                width               = new DerivedInt(0, true),
                height              = new DerivedInt(0, true);

    private Font        font            = null;
    String          name            = null;
    private Color       foreground      = null;
    private Color       background      = null;

    ChartCanvas parent        = null;
    boolean         isShowing       = true;
    boolean         updateParent    = true;

    /**
     * The default constructor.
     **/
    public ChartRegion () {
    }

    /**
     * Create a ChartRegion object. Sets
     * up its parent.
     *
     * @param parent	ChartCanvas; the ChartRegion object's parent. 
     **/
    public ChartRegion(ChartCanvas parent) {
        setParent( parent );
    }


    /**
     * Sets the parent of this ChartRegion
     *
     *  @param parent a ChartCanvas parent for this ChartRegion.
     **/
    public synchronized void setParent( ChartCanvas parent) {
	this.parent = parent;
	if( this.parent == null)
	    return;

    }

    /**
     * gets the ChartRegion object's font, the font object which is inherited
     * from its parent if it does not have its own font set.
     **/
    public Font	getFont() { return (font == null)?(parent == null)?null:parent.getFont():font; } 

    /**
     * gets the ChartRegion object's foreground, which is the color
     * inherited from its parent if it does not have its own color set.
     **/
     public Color	getForeground() { return (foreground == null)?((parent == null)?null:parent.getForeground()):foreground; }

     /**
     * gets the ChartRegion object's background, which is the color
     * inherited from its parent if it does not have its own color set.
     **/
    
    public Color	getBackground() { return (background == null)?((parent == null)?null:parent.getBackground()):background; }

    
    /**
     * Sets the ChartRegion's font.
     *
     * @param font	Font; set the ChartRegion's font
     **/
    public synchronized void setFont( Font font) {

        // A null font is ignored instead of clearing the font, so once set a region never goes
        // back to the parent's font.
        if( font == null || font == this.font)
	    return;
        this.font     = font;
        setChanged(true);
    }

     /**
     * Returns the ChartRegion's name.
     **/
    public String 	getName(){ return name; }
     
     /**
     * Sets the ChartRegion's name.
     *
     * @param name	String; set the ChartRegion's name.
     **/
     public synchronized void	setName(String name){ 
	// The name is the only setter here that does not mark the region changed.
	this.name = name;
    }
     
    /**
     * Sets the ChartRegion's Background color.
     *
     * @param color	Color; set the ChartRegion's Background color.
     **/
     public synchronized void setBackground( Color color) {

        // As with the font, null cannot reset the color to the parent's.
        if( color == null || color == background)
	    return;
        background   = color;
        setChanged(true);
    }

    /**
     * Sets the ChartRegion's Foreground color.
     *
     * @param color	Color; set the ChartRegion's Foreground color
     **/
   public synchronized void setForeground( Color color) {

        if( color == null || color == foreground)
	    return;
        foreground = color;
        setChanged(true);
    }

   /**
     * indicates if the ChartRegion object is visible in the chart
     **/
    public boolean getIsShowing() { return isShowing; }

    /**
     * Sets the visibility of a ChartRegion object.
     **/
    public synchronized void setIsShowing(boolean n) {
		if(isShowing == n)
	    	return;
		isShowing = n;
		setChanged(true);
    }
    
    /**
      * Does nothing here; subclasses recalculate their layout.
      */
    public void recalc() 
    {}
	
     /**
     * Sets those bounds of this region that are still derived.
     *
     * @param x   the new left co-ordinate
     * @param y   the new top co-ordinate
     * @param w   the new width
     * @param h   the new height
     **/
    public void  	reshape(int x,int y,int w,int h) {
	// Bounds set explicitly through setLeft and the others keep their values; move and resize pass
	// on values that apply only where a bound is still derived.
	if (left.isDefault) left.value = x;
	if (top.isDefault) top.value = y;
	if (width.isDefault) width.value = w;
	if (height.isDefault) height.value = h;
    }

    /**
     *  Moves this ChartRegion object to a new location, defined by the (x, y), 
     *  which is the upper-left corner of the new location, is in the 
     *  coordinate of its parent. 
     **/
    public void 	move(int x,int y){
        reshape(x, y, width.value, height.value);
    }

    /**
     *  Resizes this ChartRegion object so that it has width width 
     *  and height height.
     *
     **/
    public void         resize(int w,int h) {
        reshape(left.value, top.value, w, h);
    }


	/**
	 *  Sets the Top of the ChartRegion.
	 *
	 **/
    public synchronized void 	setTop(int n) {
		if(top.value == n && !top.isDefault)
	    	return;
		// Setting a bound explicitly also stops it from being derived, so later reshapes leave it
		// alone.
		top.value = n; top.isDefault = false;
		setChanged(true);
    }

    /**
     *  Returns Top of the ChartRegion.
     *
     **/
    public int 		getTop() { return top.value; }

    /**
     *  Sets top to be derived. 
     *
     **/
    public synchronized void 	setTopIsDefault(boolean t) {
		// Turning derivation back on does not restore a value; the old one stays until the next
		// reshape.
		if(top.isDefault == t)
	    	return;
		top.isDefault = t;
		setChanged(true);
    }

    /**
     *  Returns true if the top value is derived, false otherwise.
     *
     **/
    public boolean 	getTopIsDefault() { return top.isDefault; }
    
   /**
     *  Sets the Left of the ChartRegion.
     *
     **/

    public synchronized void 	setLeft(int n) {
		if(left.value == n && !left.isDefault)
		    return;
		left.value = n; left.isDefault = false;
		setChanged(true);
    }

    /**
     *  Returns Left of the ChartRegion
     *
     **/
    public int 		getLeft() { return left.value; }

    /**
     *  Sets left to be derived. 
     *
     **/
    public synchronized void 	setLeftIsDefault(boolean l) {
		if(left.isDefault == l)
	    	return;
		left.isDefault = l;
		setChanged(true);
   	}

    /**
     *  Returns true if the left value is derived, false otherwise.
     *
     **/
    public boolean 	getLeftIsDefault() { return left.isDefault; }

   /**
     *  Sets the Width of the ChartRegion.
     *
     **/
    public synchronized void 	setWidth(int n) {
		if(width.value == n && !width.isDefault)
	    	return;
		width.value = n; width.isDefault = false;
		setChanged(true);
    }

    /**
     *  Returns Width of the ChartRegion
     *
     **/
    public int 		getWidth() { return width.value; }

    /**
     *  Sets width to be derived. 
     *
     **/
    public synchronized void 	setWidthIsDefault(boolean t) {
		if(width.isDefault == t)
	    	return;
		width.isDefault = t;
		setChanged(true);
    }

    /**
     *  Returns true if the width value is derived, false otherwise.
     *
     **/
    public boolean 	getWidthIsDefault() { return width.isDefault; }
    

   /**
     *  Sets the Height of the ChartRegion.
     *
     **/
    public synchronized void 	setHeight(int h) {
		if(height.value == h && !height.isDefault)
	    	return;
		height.value = h; height.isDefault = false;
		setChanged(true);
    }

    /**
     *  Returns Height of the ChartRegion
     *
     **/
    public int 		getHeight() { return height.value; }

    /**
     *  Sets height to be derived. 
     *
     **/
    public synchronized void 	setHeightIsDefault(boolean t){
        if(height.isDefault == t)
	    return;
	height.isDefault = t;
	setChanged(true);
    }

    /**
     *  Returns true if the height value is derived, false otherwise.
     *
     **/
    public boolean 	getHeightIsDefault() { return height.isDefault; }

	/****************************
	           Borders
	*****************************/
	
    /**
     *  Sets the border type of the ChartRegion.
     **/
    public synchronized void setBorderType(int t) {
		if( borderStyle == null ) {
	    	borderStyle = new JCBorderStyle(this);
		}
		borderStyle.setType(t);
    }

    /**
     *  Returns the border type of the ChartRegion.
     **/
    public int getBorderType() {
		// The getters create a border style when there is none, and draw only paints a border once
		// one exists, so a getter call can lead to a border being drawn.
		if (borderStyle == null) {
	    	borderStyle = new JCBorderStyle(this);
		}
		return borderStyle.getType();
    }

    /**
     *  Sets the border width of the ChartRegion.
     **/
    public synchronized void setBorderWidth(int w) {
		if( borderStyle == null ) {
	    	borderStyle = new JCBorderStyle(this);
		}
		borderStyle.setWidth(w);
    }

    /**
     *  Returns the border width for the ChartRegion.
     **/
    public int getBorderWidth() {
		if( borderStyle == null ) {
	    	borderStyle = new JCBorderStyle(this);
		}
		return borderStyle.getWidth();
    }

     /**
     * Draws the ChartRegion onto screen.
     **/
    public void draw(Graphics gg) {
	
		if(!isShowing) return;
		if(background != null) {
	    		// Colors are compared by reference, so an equal color in a distinct object is set
	    		// again, which has no visible effect.
	    		if(gg.getColor() != background) gg.setColor(background);
	    		gg.fillRect(left.value, top.value, width.value, height.value);
		}

		// The fill above uses only the region's own background, while the border gets the colors
		// inherited from the parent.
		if(borderStyle == null )
	    return;

	borderStyle.draw(gg, left.value, top.value, width.value, height.value, getBackground(), getForeground());
    }

     /**
     * Set whether this ChartRegion is in a "changed" state.
     * @param c   boolean; whether this ChartRegion object is in a 
     * "changed" state.
     **/
    public void setChanged(boolean c) {
		// Returning early for the same state keeps repeated setters from notifying the parent
		// again.
		if(c == getChanged())
	    	return;
		super.setChanged(c);
		// Only setting the flag goes up to the parent canvas, and only while updateParent is on;
		// clearing it stays local.
		if(c && parent != null && updateParent) {
	    	parent.setChanged(c);
		}
    }

}
