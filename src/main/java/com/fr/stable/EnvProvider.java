package com.fr.stable;

import java.io.InputStream;

public interface EnvProvider {
	String getAppName();

	String getPath();

	InputStream readBean(String arg0, String arg1);

	InputStream readResource(String arg0);
}
