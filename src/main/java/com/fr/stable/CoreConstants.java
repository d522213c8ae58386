package com.fr.stable;

import java.awt.font.FontRenderContext;

public class CoreConstants {
	public static final FontRenderContext DEFAULT_FRC = null;
}
