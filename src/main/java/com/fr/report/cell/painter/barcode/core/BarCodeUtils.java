package com.fr.report.cell.painter.barcode.core;

import com.fr.report.cell.cellattr.BarcodeAttr;
import com.fr.report.cell.painter.barcode.BarcodeException;
import com.fr.report.cell.painter.barcode.BarcodeImpl;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

public class BarCodeUtils {
	/**
	 * Encodes the value in the attribute's symbology (zxing). A null value gives an empty barcode.
	 *
	 * @param ba    条形码属性
	 * @param value 内容
	 * @return 条形码
	 * @throws BarcodeException 内容不能用该码制编码
	 */
	public static BarcodeImpl getBarcodeImpl(BarcodeAttr ba, String value) throws BarcodeException {
		if (value == null) {
			return new BarcodeImpl(null, null, ba.getBarWidth(), ba.getBarHeight());
		}
		try {
			BitMatrix matrix = new MultiFormatWriter().encode(value, ba.getType(), 0, 0);
			return new BarcodeImpl(matrix, value, ba.getBarWidth(), ba.getBarHeight());
		} catch (Exception e) {
			throw new BarcodeException(ba.getType() + ": " + e.getMessage());
		}
	}
}
