/*
 * Print step that draws its text at the cursor and advances cursor x by the text's width.
 */
package com.dalvetec.delta;

import java.awt.Graphics;
import java.awt.Point;

class printString extends printerObject
{
	String st;
	
	public printString(String s)
	{
		st = s;
	}
	
	public void draw(Graphics g, Point p)
	{
		g.drawString(st,p.x,p.y);
		p.x += g.getFontMetrics(g.getFont()).stringWidth(st);
	}
}
