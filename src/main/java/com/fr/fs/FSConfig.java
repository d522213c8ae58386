package com.fr.fs;

import javax.servlet.http.HttpServletRequest;

public class FSConfig {
	public static FSConfig getInstance() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Object getBgImageID4FS() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public String getHomePageURL() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Object getLoginImageID4FS() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Object getLoginTitle4FS(HttpServletRequest arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Object getLoginUrl4FS() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Object getNavigationImages4FS() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Object getStyle() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public boolean hasNavigation() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public boolean isLoginPageImg() {
		throw new UnsupportedOperationException("SKELETON");
	}
}
