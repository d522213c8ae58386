// Stand-in (stubs/): an addition of the vendor's bundled iText that the real iText 2.1.7 lacks.
package com.fr.third.com.lowagie.text;

/**
 * Stand-in for the row handle of the vendor's bundled iText, which the real library lacks: the
 * height of one row of a {@link Table}, in twips (RTF's <code>\trrh</code>). A positive height is
 * the least height, a negative one an exact height, 0 leaves the height to the word processor.
 */
public class Row {
	int height;

	/**
	 * @param height 行高(twips), 负数为固定行高
	 */
	public void setHeight(int height) {
		this.height = height;
	}
}
