/*
 * Print step that moves cursor x right to column tab_dist, counting columns in the width of W; a
 * cursor already past it stays put.
 */
package com.dalvetec.delta;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;

class printTab extends printerObject
{
	Font tabFnt;
	int tab_dist;
	static int tab_width = 0;
	
	public printTab(Font tbFont, int tabdist)
	{
		tabFnt = tbFont;
		tab_dist = tabdist;
	}
	
	public void draw(Graphics g, Point p)
	{
		if (tab_width == 0)
		{
			tab_width = g.getFontMetrics(tabFnt).stringWidth("W");
		}
		if (p.x < tab_dist*tab_width)
			p.x = tab_dist*tab_width;
	}
}
