package jclass.chart;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 * The look of a line: its colour and width in pixels.
 */
public class JCLineStyle extends JCStyle {

    Color color = null;
    int width = 1;

    public JCLineStyle(int width, Color color) {
	this.width = width;
	this.color = color;
    }

    /**
     * Draws one segment of the line. A null colour draws in the current
     * colour of the Graphics.
     */
    public void draw(Graphics g, int x1, int y1, int x2, int y2) {
	// A width of 0 or below draws nothing.
	if (width <= 0) return;
	if (color != null) g.setColor(color);
	// Plain drawLine draws one pixel wide, so any width is lost without Graphics2D.
	if (width == 1 || !(g instanceof Graphics2D)) {
	    g.drawLine(x1, y1, x2, y2);
	    return;
	}
	Graphics2D g2 = (Graphics2D)g;
	Stroke old = g2.getStroke();
	g2.setStroke(new BasicStroke(width, BasicStroke.CAP_ROUND,
				     BasicStroke.JOIN_ROUND));
	g2.drawLine(x1, y1, x2, y2);
	// Only the stroke is restored. The colour stays as set.
	g2.setStroke(old);
    }

    public Color getColor() {
	return color;
    }

    public synchronized void setColor(Color color) {
	// Colours are compared by reference, so an equal but distinct Color still counts as a change.
	if (this.color == color) return;
	this.color = color;
	setChanged(true);
    }

    public int getWidth() {
	return width;
    }

    public synchronized void setWidth(int width) {
	if (this.width == width) return;
	this.width = width;
	setChanged(true);
    }
}
