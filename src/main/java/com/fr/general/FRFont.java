/*
 * Extends AWT Font with a foreground colour, an underline value and strikethrough, shadow,
 * superscript and subscript flags, which the static getInstance factories set. Derived fonts with
 * a new size, colour or resolution are built through the full factory, so these extras carry over.
 * The float constructor goes through a TextAttribute map so fractional point sizes survive.
 * toJSONObject and equals cover the extras, while hashCode stays that of Font.
 */
package com.fr.general;

import java.awt.Color;
import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A font with a colour and text decorations. Its size is in points.
 */
public class FRFont extends Font {
	/**
	 * Black unless the full factory sets it; that factory accepts null, which toJSONObject then
	 * leaves out.
	 */
	private Color foreground = Color.black;
	private int underline;
	private boolean strikethrough;
	private boolean shadow;
	private boolean superscript;
	private boolean subscript;

	protected FRFont(String name, int style, int size) {
		super(name, style, size);
	}

	protected FRFont(String name, int style, float size) {
		// Font's own constructor takes only whole sizes, so a float size goes in as a
		// TextAttribute map; 10.5 then stays 10.5 in getSize2D.
		super(fontAttributes(name, style, size));
	}

	private static Map fontAttributes(String name, int style, float size) {
		Map map = new HashMap();
		map.put(TextAttribute.FAMILY, name);
		// Only the BOLD and ITALIC bits of style are turned into weight and posture.
		map.put(TextAttribute.WEIGHT, (style & BOLD) != 0 ? TextAttribute.WEIGHT_BOLD : TextAttribute.WEIGHT_REGULAR);
		map.put(TextAttribute.POSTURE, (style & ITALIC) != 0 ? TextAttribute.POSTURE_OBLIQUE : TextAttribute.POSTURE_REGULAR);
		map.put(TextAttribute.SIZE, new Float(size));
		return map;
	}

	/**
	 * The default font: SansSerif, plain, 9 points.
	 */
	public static FRFont getInstance() {
		return getInstance("SansSerif", PLAIN, 9);
	}

	public static FRFont getInstance(String name, int style, int size) {
		return new FRFont(name, style, size);
	}

	public static FRFont getInstance(String name, int style, float size, Color foreground, int underline,
	                                 boolean strikethrough, boolean shadow, boolean superscript, boolean subscript) {
		FRFont font = new FRFont(name, style, size);
		font.foreground = foreground;
		font.underline = underline;
		font.strikethrough = strikethrough;
		font.shadow = shadow;
		font.superscript = superscript;
		font.subscript = subscript;
		return font;
	}

	/**
	 * The same font at another size.
	 */
	public FRFont applySize(float size) {
		return getInstance(getName(), getStyle(), size, foreground, underline, strikethrough, shadow, superscript, subscript);
	}

	public FRFont applyForeground(Color color) {
		// Uses getSize2D rather than getSize so a fractional size is not rounded.
		return getInstance(getName(), getStyle(), getSize2D(), color, underline, strikethrough, shadow, superscript, subscript);
	}

	/**
	 * The font sized for drawing at the resolution: the points become pixels.
	 */
	public FRFont applyResolutionNP(int resolution) {
		return applySize(getShowSize(resolution));
	}

	/**
	 * The size in pixels at the resolution.
	 */
	public float getShowSize(int resolution) {
		// Points are 1/72 inch in float arithmetic: a 9-point font at 96 dpi is 9 * 96 / 72 = 12
		// pixels.
		return getSize2D() * resolution / 72;
	}

	public Color getForeground() {
		return foreground;
	}

	public int getUnderline() {
		return underline;
	}

	public boolean isShadow() {
		return shadow;
	}

	public boolean isStrikethrough() {
		return strikethrough;
	}

	public boolean isSubscript() {
		return subscript;
	}

	public boolean isSuperscript() {
		return superscript;
	}

	public JSONObject toJSONObject() {
		JSONObject jo = new JSONObject();
		jo.put("name", getName());
		jo.put("style", getStyle());
		jo.put("size", getSize2D());
		if (foreground != null) {
			// OR-ing bit 24 in forces seven hex digits, and dropping the first leaves six with
			// leading zeros. Blue 0x0000FF gives "#0000ff" rather than "#ff", and alpha is
			// dropped.
			jo.put("foreground", "#" + Integer.toHexString(0x1000000 | foreground.getRGB() & 0xFFFFFF).substring(1));
		}
		return jo;
	}

	public boolean equals(Object o) {
		// super.equals compares the Font part before the extras are checked.
		if (!(o instanceof FRFont) || !super.equals(o)) {
			return false;
		}
		FRFont f = (FRFont) o;
		return ComparatorUtils.equals(foreground, f.foreground) && underline == f.underline
				&& strikethrough == f.strikethrough && shadow == f.shadow
				&& superscript == f.superscript && subscript == f.subscript;
	}

	public int hashCode() {
		// Fonts equal here are also equal as Fonts, so Font's hash stays consistent with this
		// equals.
		return super.hashCode();
	}
}
