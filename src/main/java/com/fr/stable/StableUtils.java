/*
 * Reads the current environment's licence file into bytes, creates folders, and joins path parts
 * with forward slashes. Failures in the first two are logged through FRContext rather than thrown.
 */
package com.fr.stable;

import com.fr.base.FRContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

public class StableUtils {
	/**
	 * The licence file of the env (resources/licence.lic), or no bytes when there is none.
	 */
	public static byte[] getBytes() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		EnvProvider env = FRContext.getCurrentEnv();
		// With no current env or no such resource, the result is an empty array.
		InputStream in = env == null ? null : env.readResource("resources/licence.lic");
		if (in != null) {
			try {
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0; ) {
					out.write(buf, 0, n);
				}
				in.close();
			} catch (Exception e) {
				// On a read error the error is logged, and the bytes read so far are returned.
				FRContext.getLogger().error(e.getMessage(), e);
			}
		}
		return out.toByteArray();
	}

	public static void mkdirs(File dir) {
		if (!dir.exists() && !dir.mkdirs()) {
			FRContext.getLogger().error("Cannot make the folder " + dir.getPath());
		}
	}

	/**
	 * Joins the parts with "/", one separator between two parts.
	 */
	public static String pathJoin(String[] parts) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < parts.length; i++) {
			String part = parts[i] == null ? "" : parts[i].replace('\\', '/');
			if (i > 0) {
				// Exactly one slash goes between parts: {"a/", "/b"} and {"a", "b"} both give
				// "a/b". Only the first part keeps a leading slash.
				if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '/') {
					sb.append('/');
				}
				while (part.startsWith("/")) {
					part = part.substring(1);
				}
			}
			sb.append(part);
		}
		return sb.toString();
	}
}
