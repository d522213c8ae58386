package com.fr.chart.base;

import com.fr.general.FRFont;

public class TextAttr {
	public TextAttr(FRFont arg0) {
	}
}
