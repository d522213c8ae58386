package com.fr.general;

import java.awt.Graphics;
import java.awt.Shape;
import java.io.Serializable;

/**
 * What fills the area behind a cell or a page.
 */
public abstract class Background implements Serializable {
	public abstract void paint(Graphics g, Shape shape);
}
