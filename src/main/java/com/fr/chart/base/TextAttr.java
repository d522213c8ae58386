package com.fr.chart.base;

import com.fr.general.FRFont;

import java.io.Serializable;

/**
 * The font a chart text is drawn in.
 */
public class TextAttr implements Serializable {
	private FRFont frFont;

	public TextAttr(FRFont frFont) {
		this.frFont = frFont;
	}

	public FRFont getFRFont() {
		return frFont;
	}
}
