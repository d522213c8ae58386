package com.fr.base;

import com.fr.general.FRFont;

import java.awt.FontMetrics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.SwingConstants;

public class BaseUtils {
	/**
	 * The style's horizontal alignment when it is left, centre or right; otherwise numbers and
	 * dates go right and everything else left.
	 *
	 * @param style 样式
	 * @param value 单元格的值
	 * @return 水平对齐方式(SwingConstants)
	 */
	public static int getAlignment4Horizontal(Style style, Object value) {
		int align = style == null ? SwingConstants.LEFT : style.getHorizontalAlignment();
		if (align == SwingConstants.LEFT || align == SwingConstants.CENTER || align == SwingConstants.RIGHT) {
			return align;
		}
		return (value instanceof Number || value instanceof Date) ? SwingConstants.RIGHT : SwingConstants.LEFT;
	}

	/**
	 * Splits the text into the lines it is painted in: at line breaks (also a written "\n") and,
	 * when the style wraps (text style 0), where a line would pass the width less the paddings. A
	 * run of letters and digits moves whole to the next line unless it fills a line alone.
	 *
	 * @param text  文本
	 * @param style 样式
	 * @param font  已按分辨率换算的字体
	 * @param width 宽度(像素)
	 * @return 每一行的文本
	 */
	public static List getLineTextList(String text, Style style, FRFont font, int width) {
		List lines = new ArrayList();
		if (text == null) {
			return lines;
		}
		FontMetrics fm = GraphHelper.getFontMetrics(font);
		int reWidth = width - style.getPaddingLeft() - style.getPaddingRight();
		String[] paragraphs = text.replaceAll("\\\\n", "\n").split("\r\n|\r|\n", -1);
		for (int p = 0; p < paragraphs.length; p++) {
			if (style.getTextStyle() != 0) {
				lines.add(paragraphs[p]);
				continue;
			}
			StringBuffer line = new StringBuffer();
			int lineWidth = 0;
			for (int i = 0; i < paragraphs[p].length(); i++) {
				char c = paragraphs[p].charAt(i);
				if (line.length() > 0 && lineWidth + fm.charWidth(c) > reWidth) {
					int cut = line.length();
					while (isNumOrLetter(c) && cut > 0 && isNumOrLetter(line.charAt(cut - 1))) {
						cut--;
					}
					cut = cut == 0 ? line.length() : cut;
					lines.add(line.substring(0, cut));
					line = new StringBuffer(line.substring(cut));
					lineWidth = fm.stringWidth(line.toString());
				}
				line.append(c);
				lineWidth += fm.charWidth(c);
			}
			lines.add(line.toString());
		}
		return lines;
	}

	/**
	 * @param c 字符
	 * @return 是否为ASCII数字或字母(不拆开换行的字符)
	 */
	public static boolean isNumOrLetter(char c) {
		return (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
	}

	/**
	 * @param path 类路径中的图片, 如 /com/fr/base/images/report/painter/subReport.png
	 * @return 图片, 读不到时为null
	 */
	public static BufferedImage readImage(String path) {
		InputStream in = BaseUtils.class.getResourceAsStream(path);
		if (in == null) {
			FRContext.getLogger().error("Image not found: " + path);
			return null;
		}
		try {
			return ImageIO.read(in);
		} catch (IOException e) {
			FRContext.getLogger().error(e.getMessage(), e);
			return null;
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * @param image  图片
	 * @param format 格式, 如png
	 * @param out    输出流
	 */
	public static void writeImage(BufferedImage image, String format, OutputStream out) {
		try {
			ImageIO.write(image, format, out);
		} catch (IOException e) {
			FRContext.getLogger().error(e.getMessage(), e);
		}
	}
}
