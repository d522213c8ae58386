package com.fr.chart.base;

import java.awt.Color;

public class AttrColor {
	public AttrColor(Color arg0) {
	}
}
