/*
 * Paints cells, float elements, HTML, barcodes and text into small white BufferedImages and checks
 * the pixels, along with PaintUtils's size, line-count and clipping helpers. image makes a white
 * canvas of a given size and count counts pixels of exactly one colour. inkRows and bands reduce a
 * picture to a number of inked rows or bands, so layouts can be compared without fixed pixel
 * positions.
 */
package com.fr.report.core;

import com.fr.base.Painter;
import com.fr.base.Style;
import com.fr.base.background.ColorBackground;
import com.fr.general.FRFont;
import com.fr.report.cell.DefaultTemplateCellElement;
import com.fr.report.cell.FloatElement;
import com.fr.report.cell.cellattr.BarcodeAttr;
import com.fr.report.cell.cellattr.CellPageAttr;
import com.fr.report.cell.cellattr.highlight.HighlightGroup;
import com.fr.stable.html.Tag;
import com.fr.stable.unit.FU;
import com.fr.stable.web.Repository;
import com.google.zxing.BarcodeFormat;
import org.junit.Test;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.font.TextAttribute;
import java.awt.image.BufferedImage;

import static org.junit.Assert.*;

public class PaintUtilsTest {
	private static final Style STYLE = Style.DEFAULT_STYLE;

	private static BufferedImage image(int w, int h) {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, w, h);
		g.dispose();
		return img;
	}

	private static int count(BufferedImage img, Color c) {
		int n = 0;
		for (int x = 0; x < img.getWidth(); x++) {
			for (int y = 0; y < img.getHeight(); y++) {
				// Packed RGB ints are compared, so only an exact colour match counts.
				n += img.getRGB(x, y) == c.getRGB() ? 1 : 0;
			}
		}
		return n;
	}

	@Test
	public void gridMarksFloatElementAndHtmlImage() {
		final HighlightGroup highlights = new HighlightGroup();
		highlights.addHighlight("red when negative");
		// The anonymous subclass overrides two getters so the grid painter sees a highlight group
		// and a page attribute on the cell.
		DefaultTemplateCellElement ce = new DefaultTemplateCellElement(0, 0, "x") {
			public HighlightGroup getHighlightGroup() {
				return highlights;
			}

			public CellPageAttr getCellPageAttr() {
				return new CellPageAttr(false, true, false, false);
			}
		};
		BufferedImage img = image(60, 30);
		PaintUtils.paintGridCellContent(img.createGraphics(), ce, 60, 30, 96);
		// The highlight mark is drawn at the top left and the pagination mark at the top right;
		// the bottom left stays white.
		assertEquals(PaintUtils.CELL_HIGHT_LIGHT_MARK_COLOR.getRGB(), img.getRGB(1, 1));
		assertEquals(PaintUtils.CELL_PAGINATION_MARK_COLOR.getRGB(), img.getRGB(57, 1));
		assertEquals(Color.white.getRGB(), img.getRGB(1, 28));

		FloatElement fe = new FloatElement() {
			public Style getStyle() {
				return STYLE.deriveBackground(ColorBackground.getInstance(Color.blue));
			}

			public Object getValue() {
				return "float";
			}
		};
		img = image(40, 20);
		PaintUtils.paintFloatElement(img.createGraphics(), fe, 40, 20, 96);
		// The blue background reaches the last pixel of the float's area, and the rectangle
		// overload below must do the same.
		assertEquals(Color.blue.getRGB(), img.getRGB(39, 19));

		img = image(40, 20);
		PaintUtils.paintFloatElement(img.createGraphics(), fe, new Rectangle(0, 0, 40, 20), new Rectangle(0, 0, 40, 20), 96);
		assertEquals(Color.blue.getRGB(), img.getRGB(39, 19));

		img = image(80, 20);
		PaintUtils.paintHTMLContent(img.createGraphics(), "<b>Hello</b>", 96, STYLE, new Rectangle(0, 0, 80, 20), new Rectangle(0, 0, 80, 20));
		// Bold HTML text leaves black pixels.
		assertTrue(count(img, Color.black) > 0);

		Tag div = new Tag("div");
		PaintUtils.paintTag(new Painter() {
			public void paint(Graphics2D g, int w, int h, int resolution, Style style) {
				g.fillRect(0, 0, w, h);
			}
		}, new Repository() {
			public int getResolution() {
				return 96;
			}
		}, 30, 10, STYLE, div);
		// paintTag paints the Painter into an image and puts it into the tag as an inline base64
		// PNG.
		assertTrue(div.toHtml().startsWith("<div><img src=\"data:image/png;base64,"));
	}

	@Test
	public void linesSizesAndClipping() {
		Font font = STYLE.getFRFont();
		// With ample width only the newline splits the text, giving two lines.
		assertEquals(2, PaintUtils.getLineTextCount("ab\ncd", STYLE, font, 500, false));
		// At 40 pixels the six words need more than two lines.
		assertTrue(PaintUtils.getLineTextCount("one two three four five six", STYLE, font, 40, false) > 2);

		DefaultTemplateCellElement ce = new DefaultTemplateCellElement(0, 0, "a rather long text in a cell");
		ce.setStyle(STYLE);
		// Preferred width grows with the text, and the preferred height at 40 pixels exceeds the
		// height at the preferred width.
		int width = PaintUtils.getPreferredWidth(ce, FU.valueOfPix(100, 96)).toPixI(96);
		assertTrue(width > PaintUtils.getPreferredWidth(new DefaultTemplateCellElement(0, 0, "a"), FU.valueOfPix(100, 96)).toPixI(96));
		int narrow = PaintUtils.analyzeCellElementPreferredHeight(ce, FU.valueOfPix(40, 96)).toPixI(96);
		int wide = PaintUtils.analyzeCellElementPreferredHeight(ce, FU.valueOfPix(width, 96)).toPixI(96);
		assertTrue(narrow > wide && wide > 0);

		Rectangle size = new Rectangle(0, 0, 200, 200);
		// A clip covering the whole block keeps all three lines, joined with no separator.
		assertEquals("l1l2l3", PaintUtils.clipBlockValue("l1\nl2\nl3", STYLE, size, new Rectangle(0, 0, 200, 200), 96));
		// A clip starting at the block's bottom edge, or 150 pixels down on two short lines,
		// leaves nothing, so null comes back.
		assertNull(PaintUtils.clipBlockValue("l1\nl2", STYLE, size, new Rectangle(0, 200, 200, 50), 96));
		assertNull(PaintUtils.clipBlockValue("l1\nl2", STYLE, size, new Rectangle(0, 150, 200, 50), 96));
		// A non-text value is turned into text before clipping.
		assertEquals("42", PaintUtils.clipBlockValue(Integer.valueOf(42), STYLE, size, new Rectangle(0, 0, 200, 200), 96));
	}

	// the rows with ink in the HTML drawn in a 400x300 column
	private static int inkRows(String html) {
		BufferedImage img = PaintUtils.createHTMLContentBufferedImage(html, new Rectangle(0, 0, 400, 300), 0, 0);
		int rows = 0;
		for (int y = 0; y < img.getHeight(); y++) {
			boolean ink = false;
			for (int x = 0; x < img.getWidth(); x++) {
				// A pixel counts as ink only when it is neither fully transparent nor white.
				ink |= (img.getRGB(x, y) >>> 24) != 0 && img.getRGB(x, y) != Color.white.getRGB();
			}
			rows += ink ? 1 : 0;
		}
		return rows;
	}

	/**
	 * The timeout fails the test if the HTML length handling hangs, instead of stalling the run.
	 */
	@Test(timeout = 20000)
	public void htmlPointLengthsBecomePixels() {
		// the first "pt" at index 9, with no length before it
		BufferedImage img = image(80, 20);
		PaintUtils.paintHTMLContent(img.createGraphics(), "<td>Receipt</td>", 96, STYLE, new Rectangle(0, 0, 80, 20), new Rectangle(0, 0, 80, 20));
		assertTrue(count(img, Color.black) > 0);
		// a 12pt length leaves the 112pt one as it is
		int alone = inkRows("<p style='font-size:112pt'>H</p>");
		assertTrue(alone > 60);
		assertEquals(alone, inkRows("<p style='font-size:12pt'></p><p style='font-size:112pt'>H</p>"), 2);
	}

	@Test
	public void barcodeFontMapAndTokenizer() {
		BufferedImage img = image(200, 80);
		// The default BarcodeAttr draws the text with more than 200 black pixels.
		PaintUtils.paintBarcode(img.createGraphics(), 200, 80, "FR-2024", STYLE, new BarcodeAttr());
		assertTrue(count(img, Color.black) > 200);
		// letters cannot be an EAN-13: the empty default barcode is drawn instead
		img = image(200, 80);
		PaintUtils.paintBarcode(img.createGraphics(), 200, 80, "abc", STYLE, new BarcodeAttr(BarcodeFormat.EAN_13, 2, 40));
		assertEquals(0, count(img, Color.black));

		FRFont struck = FRFont.getInstance("SansSerif", Font.PLAIN, 10, Color.black, 0, true, false, false, false);
		// The font made with strike-through gives an attribute map holding STRIKETHROUGH_ON.
		assertEquals(TextAttribute.STRIKETHROUGH_ON, PaintUtils.createFontAttributeMap(struck).get(TextAttribute.STRIKETHROUGH));

		// \r\n counts as one break and the blank line adds no token, giving three; a lone \r also
		// breaks.
		assertEquals(3, PaintUtils.text2StringTokenizer("a\r\nb\r\n\r\nc").countTokens());
		assertEquals(2, PaintUtils.text2StringTokenizer("a\rb").countTokens());
	}

	// the bands of rows with ink that a value paints in a 60x90 cell
	private static int bands(String text) {
		BufferedImage img = image(60, 90);
		PaintUtils.paintGridCellContent(img.createGraphics(), new DefaultTemplateCellElement(0, 0, text), 60, 90, 96);
		int bands = 0;
		boolean above = false;
		for (int y = 0; y < 90; y++) {
			boolean ink = false;
			for (int x = 0; x < 60; x++) {
				ink |= img.getRGB(x, y) != Color.white.getRGB();
			}
			// A band starts where a row with ink follows a blank row or the top edge.
			bands += ink && !above ? 1 : 0;
			above = ink;
		}
		return bands;
	}

	@Test
	public void paintedTextWrapsIntoLines() {
		// The five words wrap into five separate bands in a 60-pixel cell, and an explicit newline
		// gives two.
		assertEquals(5, bands("alpha beta gamma delta epsilon"));
		assertEquals(2, bands("one\ntwo"));
	}
}
