package com.fr.base.core;

import com.fr.base.GraphHelper;

import java.awt.Image;

public class StyleUtils {
	/**
	 * The layout to draw the image in a cell with: an image shown as it is but larger than the
	 * cell is stretched to the cell instead, so that none of it is cut off.
	 *
	 * @param image  图片
	 * @param layout 样式里的图片布局(GraphHelper.IMAGE_*)
	 * @param width  单元格宽
	 * @param height 单元格高
	 * @return 绘制用的布局
	 */
	public static int changeImageLayout4Draw(Image image, int layout, int width, int height) {
		if (layout == GraphHelper.IMAGE_CENTER && (image.getWidth(null) > width || image.getHeight(null) > height)) {
			return GraphHelper.IMAGE_EXTEND;
		}
		return layout;
	}
}
