package com.fr.general;

import java.awt.Color;
import java.awt.Font;
import org.json.JSONObject;

public class FRFont extends Font {
	protected FRFont(String name, int style, int size) {
		super(name, style, size);
	}

	public static FRFont getInstance() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static FRFont getInstance(String arg0, int arg1, int arg2) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public FRFont applyResolutionNP(int arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public FRFont applySize(float arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Color getForeground() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public float getShowSize(int arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public int getUnderline() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public boolean isShadow() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public boolean isStrikethrough() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public boolean isSubscript() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public boolean isSuperscript() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public JSONObject toJSONObject() {
		throw new UnsupportedOperationException("SKELETON");
	}
}
