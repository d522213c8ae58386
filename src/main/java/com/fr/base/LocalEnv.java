package com.fr.base;

import com.fr.stable.EnvProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * The env of a web application: its WEB-INF folder, with templates under reportlets/ and
 * settings and data under resources/.
 */
public class LocalEnv implements EnvProvider {
	private String path;
	private String appName;

	public LocalEnv(String path, String appName) {
		this.path = path;
		this.appName = appName;
	}

	public String getPath() {
		return path;
	}

	public String getAppName() {
		return appName;
	}

	/**
	 * Opens a file under the env folder, or gives null when it is not there.
	 */
	public InputStream readResource(String res) {
		File file = new File(path, res);
		if (!file.isFile()) {
			return null;
		}
		try {
			return new FileInputStream(file);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Opens the file called name in resources/folder.
	 */
	public InputStream readBean(String name, String folder) {
		return readResource("resources" + File.separator + folder + File.separator + name);
	}
}
