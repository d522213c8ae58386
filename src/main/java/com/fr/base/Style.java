/*
 * Describes how a cell is drawn, and draws it through static helpers that accept a null style.
 * They paint the background, the four borders, then the content, each in an area translated to the
 * paint rectangle's corner and clipped to the clip rectangle. Outside readXML, a style is changed
 * only through the derive methods, which return a changed clone, so shared styles such as
 * DEFAULT_STYLE keep their values. readXML and writeXML keep the alignments, font, a colour
 * background, a decimal or date format, and the borders in one Style element.
 */
package com.fr.base;

import com.fr.base.background.ColorBackground;
import com.fr.general.Background;
import com.fr.general.FRFont;
import com.fr.stable.unit.PT;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.List;
import javax.swing.SwingConstants;

/**
 * How a cell looks: font, background, format, alignment, borders, padding and spacing. Alignments
 * are SwingConstants; a border is a line width in pixels (0 for none) and a colour.
 */
public class Style implements XMLable {
	/**
	 * paintContent uses this shared default whenever no style is given.
	 */
	public static final Style DEFAULT_STYLE = new Style();

	private FRFont font = FRFont.getInstance();
	private Background background;
	private Format format;
	private int horizontalAlignment = SwingConstants.LEFT;
	private int verticalAlignment = SwingConstants.CENTER;
	/**
	 * Each value is a line style for GraphHelper.getLineStyleSize: 2 draws 2 pixels, 5 or 6 draw
	 * 3, and any other positive value draws 1.
	 */
	private int borderTop, borderLeft, borderBottom, borderRight;
	private Color borderTopColor = Color.black, borderLeftColor = Color.black,
			borderBottomColor = Color.black, borderRightColor = Color.black;
	/**
	 * The paddings are in points; paintContent turns them into pixels with PT.pt2pix at the paint
	 * resolution.
	 */
	private int paddingLeft = 2, paddingRight = 2;
	private int rotation, lineSpacing, spacingBefore, spacingAfter;
	/**
	 * A textStyle of 0 lets getLineTextList wrap lines to the width; any other value keeps each
	 * paragraph on one line. imageLayout takes a GraphHelper IMAGE_* value.
	 */
	private int textStyle, verticalText, imageLayout;

	public static void paintBackground(Graphics2D g, Style style, int width, int height) {
		// A null style or a null background paints nothing.
		if (style != null && style.background != null) {
			style.background.paint(g, new Rectangle2D.Double(0, 0, width, height));
		}
	}

	public static void paintBackground(Graphics2D g, Style style, Rectangle paintRect, Rectangle clipRect) {
		if (style != null && style.background != null) {
			Shape old = g.getClip();
			// The old clip is saved first and restored after, so the narrowing lasts only for this
			// paint.
			g.clip(clipRect);
			style.background.paint(g, paintRect);
			g.setClip(old);
		}
	}

	public static void paintBorder(Graphics2D g, Style style, int width, int height) {
		if (style == null) {
			return;
		}
		// The colour is saved because paintLine sets a colour for each side.
		Color old = g.getColor();
		// The lines run along the area's edges. A BasicStroke is centred on its path, so on a wide
		// border about half of the stroke falls outside the area.
		paintLine(g, style.borderTop, style.borderTopColor, 0, 0, width, 0);
		paintLine(g, style.borderLeft, style.borderLeftColor, 0, 0, 0, height);
		paintLine(g, style.borderBottom, style.borderBottomColor, 0, height, width, height);
		paintLine(g, style.borderRight, style.borderRightColor, width, 0, width, height);
		g.setColor(old);
	}

	private static void paintLine(Graphics2D g, int lineStyle, Color color, double x1, double y1, double x2, double y2) {
		if (lineStyle > 0) {
			// A null side colour is painted black.
			g.setColor(color == null ? Color.black : color);
			GraphHelper.draw(g, new Line2D.Double(x1, y1, x2, y2), lineStyle);
		}
	}

	public static void paintBorder(Graphics2D g, Style style, Rectangle paintRect, Rectangle clipRect) {
		Shape old = g.getClip();
		g.clip(clipRect);
		// The border is painted in local coordinates; the reverse translate and the restored clip
		// leave g as it was.
		g.translate(paintRect.x, paintRect.y);
		paintBorder(g, style, paintRect.width, paintRect.height);
		g.translate(-paintRect.x, -paintRect.y);
		g.setClip(old);
	}

	public static void paintContent(Graphics2D g, BufferedImage image, int resolution, Style style, Rectangle paintRect, Rectangle clipRect) {
		// The cast picks the Object overload, which sends the image to the Image branch.
		paintContent(g, (Object) image, resolution, style, paintRect, clipRect);
	}

	public static void paintContent(Graphics2D g, Object value, int resolution, Style style, Rectangle paintRect, Rectangle clipRect) {
		Shape old = g.getClip();
		g.clip(clipRect);
		g.translate(paintRect.x, paintRect.y);
		// This overload takes its arguments in the order width, height, resolution.
		paintContent(g, value, style, paintRect.width, paintRect.height, resolution);
		g.translate(-paintRect.x, -paintRect.y);
		g.setClip(old);
	}

	/**
	 * Paints an image, or the value's text in the style's font, aligned in a width x height area, in
	 * the lines BaseUtils.getLineTextList splits it into.
	 */
	public static void paintContent(Graphics2D g, Object value, Style style, int width, int height, int resolution) {
		if (value == null) {
			return;
		}
		if (style == null) {
			// The default style is left aligned and vertically centred, with 2-point paddings.
			style = DEFAULT_STYLE;
		}
		if (value instanceof Image) {
			// Images ignore the format and the font; the -1 sizes make paintImage use the image's
			// own size.
			GraphHelper.paintImage(g, width, height, (Image) value, style.imageLayout,
					style.horizontalAlignment, style.verticalAlignment, -1, -1);
			return;
		}
		String text = valueToText(value, style.format);
		// Empty text returns before any font is built.
		if (text.length() == 0) {
			return;
		}
		// The same scaled font is used to measure and to draw, so the wrapping matches what is
		// painted.
		FRFont font = style.font.applyResolutionNP(resolution);
		FontMetrics fm = GraphHelper.getFontMetrics(font);
		int left = (int) PT.pt2pix(style.paddingLeft, resolution);
		int right = (int) PT.pt2pix(style.paddingRight, resolution);
		List lines = BaseUtils.getLineTextList(text, style, font, width);
		int lineHeight = fm.getHeight();
		// The value counts here: with a horizontal alignment other than left, centre or right,
		// numbers and dates go right.
		int align = BaseUtils.getAlignment4Horizontal(style, value);
		int y;
		if (style.verticalAlignment == SwingConstants.TOP) {
			y = fm.getAscent();
		} else if (style.verticalAlignment == SwingConstants.BOTTOM) {
			y = height - fm.getDescent() - (lines.size() - 1) * lineHeight;
		} else {
			y = (height - lines.size() * lineHeight) / 2 + fm.getAscent();
		}
		Color oldColor = g.getColor();
		Shape oldClip = g.getClip();
		// Long or many lines are cut at the area's edges.
		g.clipRect(0, 0, width, height);
		g.setFont(font);
		// A null foreground draws black.
		g.setColor(font.getForeground() == null ? Color.black : font.getForeground());
		for (int i = 0; i < lines.size(); i++) {
			String line = (String) lines.get(i);
			int textWidth = fm.stringWidth(line);
			int x;
			if (align == SwingConstants.RIGHT) {
				x = width - right - textWidth;
			} else if (align == SwingConstants.CENTER) {
				// Centring ignores the paddings: a 40-pixel line in a 100-pixel area starts at 30.
				x = (width - textWidth) / 2;
			} else {
				x = left;
			}
			g.drawString(line, x, y + i * lineHeight);
		}
		// The colour and clip are restored; the graphics keeps the cell font.
		g.setColor(oldColor);
		g.setClip(oldClip);
	}

	/**
	 * The text shown for a value: formatted when the format takes it, else its string.
	 */
	public static String valueToText(Object value, Format format) {
		if (value == null) {
			return "";
		}
		// A format that rejects the value with IllegalArgumentException, such as a DecimalFormat
		// given a String, falls back to toString.
		if (format != null) {
			try {
				return format.format(value);
			} catch (IllegalArgumentException ex) {
				// the format does not take this kind of value
			}
		}
		return value.toString();
	}

	public Style deriveFRFont(FRFont font) {
		// The derive methods change only the copy; the copy is shallow, so the font, background
		// and format objects stay shared.
		Style s = copy();
		s.font = font;
		return s;
	}

	public Style deriveBackground(Background background) {
		Style s = copy();
		s.background = background;
		return s;
	}

	public Style deriveHorizontalAlignment(int align) {
		Style s = copy();
		s.horizontalAlignment = align;
		return s;
	}

	/**
	 * The same style with the one border width (0 for none) on all four sides.
	 */
	public Style deriveBorder(int border, Color color) {
		Style s = copy();
		s.borderTop = s.borderLeft = s.borderBottom = s.borderRight = border;
		// A null colour is painted black by paintLine.
		s.borderTopColor = s.borderLeftColor = s.borderBottomColor = s.borderRightColor = color;
		return s;
	}

	private Style copy() {
		try {
			// A CloneNotSupportedException becomes an unchecked IllegalStateException, so the
			// derive methods need no throws clause.
			return (Style) clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	public Background getBackground() {
		return background;
	}

	public int getBorderBottom() {
		return borderBottom;
	}

	public Color getBorderBottomColor() {
		return borderBottomColor;
	}

	public int getBorderLeft() {
		return borderLeft;
	}

	public Color getBorderLeftColor() {
		return borderLeftColor;
	}

	public double getBorderLeftWidth() {
		// The border's pixel width: a left border of style 5 gives 3.0.
		return GraphHelper.getLineStyleSize(borderLeft);
	}

	public int getBorderRight() {
		return borderRight;
	}

	public Color getBorderRightColor() {
		return borderRightColor;
	}

	public int getBorderTop() {
		return borderTop;
	}

	public Color getBorderTopColor() {
		return borderTopColor;
	}

	public FRFont getFRFont() {
		return font;
	}

	public Format getFormat() {
		return format;
	}

	public int getHorizontalAlignment() {
		return horizontalAlignment;
	}

	public int getImageLayout() {
		return imageLayout;
	}

	public int getLineSpacing() {
		return lineSpacing;
	}

	public int getPaddingLeft() {
		return paddingLeft;
	}

	public int getPaddingRight() {
		return paddingRight;
	}

	public int getRotation() {
		return rotation;
	}

	public int getSpacingAfter() {
		return spacingAfter;
	}

	public int getSpacingBefore() {
		return spacingBefore;
	}

	public int getTextStyle() {
		return textStyle;
	}

	public int getVerticalAlignment() {
		return verticalAlignment;
	}

	public int getVerticalText() {
		return verticalText;
	}

	/**
	 * Reads the Style tag: alignments as attributes, then FRFont, Background, Format and Border
	 * children.
	 */
	public void readXML(XMLableReader reader) {
		// The attribute pass reads the alignments and returns; missing attributes keep the current
		// values.
		if (reader.isAttr()) {
			horizontalAlignment = reader.getAttrAsInt("horizontal_alignment", horizontalAlignment);
			verticalAlignment = reader.getAttrAsInt("vertical_alignment", verticalAlignment);
			imageLayout = reader.getAttrAsInt("imageLayout", imageLayout);
			return;
		}
		// Any node other than an attribute pass or a child node is ignored.
		if (!reader.isChildNode()) {
			return;
		}
		String tag = reader.getTagName();
		if ("FRFont".equals(tag)) {
			// Missing font attributes fall back to the defaults shown. The colour is built with
			// alpha, so it takes the ARGB value that writeXML stores with getRGB.
			font = FRFont.getInstance(reader.getAttrAsString("name", "SansSerif"), reader.getAttrAsInt("style", 0),
					reader.getAttrAsInt("size", 9), new Color(reader.getAttrAsInt("foreground", 0xFF000000), true),
					reader.getAttrAsInt("underline", 0), false, false, false, false);
		} else if ("Background".equals(tag)) {
			// Only colour backgrounds are read; any Background element becomes a ColorBackground.
			background = ColorBackground.getInstance(new Color(reader.getAttrAsInt("color", 0xFFFFFFFF), true));
		} else if ("Format".equals(tag)) {
			String pattern = reader.getElementValue();
			// class="date" gives a SimpleDateFormat; any other value, or none, gives a
			// DecimalFormat, so the text "#,##0.00" becomes a DecimalFormat.
			format = "date".equals(reader.getAttrAsString("class", null))
					? new SimpleDateFormat(pattern) : new DecimalFormat(pattern);
		} else if ("Border".equals(tag)) {
			// A missing side is 0, meaning no line, and one colour is set on all four sides.
			borderTop = reader.getAttrAsInt("top", 0);
			borderLeft = reader.getAttrAsInt("left", 0);
			borderBottom = reader.getAttrAsInt("bottom", 0);
			borderRight = reader.getAttrAsInt("right", 0);
			Color color = new Color(reader.getAttrAsInt("color", 0xFF000000), true);
			borderTopColor = borderLeftColor = borderBottomColor = borderRightColor = color;
		}
	}

	public void writeXML(XMLPrintWriter writer) {
		// The attribute names match the ones readXML reads.
		writer.startTAG("Style").attr("horizontal_alignment", horizontalAlignment)
				.attr("vertical_alignment", verticalAlignment).attr("imageLayout", imageLayout);
		writer.startTAG("FRFont").attr("name", font.getName()).attr("style", font.getStyle())
				.attr("size", font.getSize()).attr("underline", font.getUnderline());
		// A null foreground is not written; readXML then uses its default colour.
		if (font.getForeground() != null) {
			writer.attr("foreground", font.getForeground().getRGB());
		}
		writer.end();
		// A background of any other kind, or one with a null colour, is not written and reads back
		// as no background.
		if (background instanceof ColorBackground && ((ColorBackground) background).getColor() != null) {
			writer.startTAG("Background").attr("color", ((ColorBackground) background).getColor().getRGB()).end();
		}
		// Formats that are neither DecimalFormat nor SimpleDateFormat are not written.
		if (format instanceof DecimalFormat) {
			writer.startTAG("Format").textNode(((DecimalFormat) format).toPattern()).end();
		} else if (format instanceof SimpleDateFormat) {
			writer.startTAG("Format").attr("class", "date").textNode(((SimpleDateFormat) format).toPattern()).end();
		}
		// Only the top colour is written, and reading puts it on all four sides, so side colours
		// that differ come back as the top one.
		writer.startTAG("Border").attr("top", borderTop).attr("left", borderLeft).attr("bottom", borderBottom)
				.attr("right", borderRight).attr("color", borderTopColor.getRGB()).end();
		// This closes the Style element opened above.
		writer.end();
	}

	/**
	 * The copy is shallow: the font, background, format and colour objects are shared between the
	 * copies.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
