/*
 * Shares one FontRenderContext with identity transform, antialiasing and fractional metrics.
 */
package com.fr.stable;

import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;

public class CoreConstants {
	/**
	 * 不依赖于设备的字体绘制环境(抗锯齿, 小数宽度)
	 */
	public static final FontRenderContext DEFAULT_FRC = new FontRenderContext(new AffineTransform(), true, true);
}
