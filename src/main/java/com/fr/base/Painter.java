package com.fr.base;

import java.awt.Graphics2D;

public interface Painter {
	void paint(Graphics2D arg0, int arg1, int arg2, int arg3, Style arg4);
}
