/*
 * Base for print steps, each drawing to Graphics and advancing a shared cursor Point.
 */
package com.dalvetec.delta;

import java.awt.Graphics;
import java.awt.Point;

abstract class printerObject
{
	abstract void 	draw(Graphics g, Point p);
}
