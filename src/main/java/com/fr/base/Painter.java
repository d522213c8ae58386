/*
 * A callback that paints a styled width x height area at a resolution.
 */
package com.fr.base;

import java.awt.Graphics2D;

public interface Painter {
	void paint(Graphics2D g, int width, int height, int resolution, Style style);
}
