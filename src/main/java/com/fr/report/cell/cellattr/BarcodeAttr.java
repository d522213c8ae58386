/*
 * Holds a barcode's zxing symbology, module width and bar height in pixels, with defaults of
 * CODE_128, 1 and 30. BarCodeUtils reads these values to encode and size a barcode.
 */
package com.fr.report.cell.cellattr;

import com.google.zxing.BarcodeFormat;

/**
 * 条形码属性: 码制, 模块宽度(像素), 条高(像素)
 */
public class BarcodeAttr {
	private BarcodeFormat type = BarcodeFormat.CODE_128;
	private int barWidth = 1;
	private int barHeight = 30;

	public BarcodeAttr() {
	}

	public BarcodeAttr(BarcodeFormat type, int barWidth, int barHeight) {
		this.type = type;
		this.barWidth = barWidth;
		this.barHeight = barHeight;
	}

	public BarcodeFormat getType() {
		return type;
	}

	public int getBarWidth() {
		return barWidth;
	}

	public int getBarHeight() {
		return barHeight;
	}
}
