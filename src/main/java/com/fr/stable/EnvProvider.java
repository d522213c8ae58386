/*
 * Declares an app name, a path, and streams for beans and resources.
 */
package com.fr.stable;

import java.io.InputStream;

public interface EnvProvider {
	String getAppName();

	String getPath();

	InputStream readBean(String name, String folder);

	InputStream readResource(String path);
}
