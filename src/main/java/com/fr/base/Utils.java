package com.fr.base;

import javax.imageio.ImageIO;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.sql.Blob;
import java.sql.Clob;

public class Utils {
	/**
	 * The class-path files joined with the separator; a missing file is empty.
	 */
	public static String concatFiles(String[] paths, char separator) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < paths.length; i++) {
			if (i > 0) {
				sb.append(separator);
			}
			InputStream in = Utils.class.getResourceAsStream(paths[i]);
			if (in != null) {
				try {
					sb.append(new String(readBytes(in), "UTF-8"));
				} catch (Exception e) {
					FRContext.getLogger().error(e.getMessage(), e);
				}
			}
		}
		return sb.toString();
	}

	/**
	 * The text of a value: "" for null, whole numbers without ".0".
	 */
	public static String objectToString(Object value) {
		if (value == null) {
			return "";
		}
		if ((value instanceof Double || value instanceof Float) && ((Number) value).doubleValue() == Math.rint(((Number) value).doubleValue())
				&& !Double.isInfinite(((Number) value).doubleValue()) && Math.abs(((Number) value).doubleValue()) < Long.MAX_VALUE) {
			return String.valueOf(((Number) value).longValue());
		}
		return value.toString();
	}

	/**
	 * A value as it is shown: a formula's result, the text of a Clob, and the bytes of a Blob
	 * or byte[] as an image when showAsImage (the bytes when they are no image).
	 */
	public static Object resolveOtherValue(Object value, boolean showAsImage) {
		try {
			if (value instanceof Formula) {
				return ((Formula) value).getResult();
			}
			if (value instanceof Clob) {
				return ((Clob) value).getSubString(1, (int) ((Clob) value).length());
			}
			if (value instanceof Blob) {
				value = ((Blob) value).getBytes(1, (int) ((Blob) value).length());
			}
			if (value instanceof byte[] && showAsImage) {
				Object image = ImageIO.read(new ByteArrayInputStream((byte[]) value));
				return image == null ? value : image;
			}
		} catch (Exception e) {
			FRContext.getLogger().error(e.getMessage(), e);
		}
		return value;
	}

	/**
	 * As resolveOtherValue(value, showAsImage); the other settings change nothing here.
	 */
	public static Object resolveOtherValue(Object value, boolean showAsImage, boolean showAsDownload, Object downloadName, boolean isPaint) {
		return resolveOtherValue(value, showAsImage);
	}

	private static byte[] readBytes(InputStream in) throws java.io.IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
