package com.fr.fs;

import com.fr.base.FRContext;
import com.fr.general.GeneralContext;
import com.fr.stable.EnvChangedListener;
import com.fr.stable.StringUtils;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLableReader;

import java.io.InputStream;

import javax.servlet.http.HttpServletRequest;

/**
 * The platform settings of resources/fsconfig.xml, all attributes of its root element:
 * superManagerID, homePageURL, loginPageImg, loginImageID, loginUrl, loginTitle, navigation,
 * navigationImages, style, bgImageID. An absent file or attribute gives the default.
 */
public class FSConfig implements XMLReadable {
	public static final String RESOURCE = "resources/fsconfig.xml";

	private static FSConfig instance;

	private long superManagerID = 1;
	private String homePageURL = StringUtils.EMPTY;
	private boolean loginPageImg = false;
	private String loginImageID = StringUtils.EMPTY;
	private String loginUrl = StringUtils.EMPTY;
	private String loginTitle = StringUtils.EMPTY;
	private boolean navigation = true;
	private String navigationImages = StringUtils.EMPTY;
	private String style = StringUtils.EMPTY;
	private String bgImageID = StringUtils.EMPTY;

	static {
		GeneralContext.addEnvChangedListener(new EnvChangedListener() {
			public void envChanged() {
				synchronized (FSConfig.class) {
					instance = null;
				}
			}
		});
	}

	public static synchronized FSConfig getInstance() {
		if (instance == null) {
			instance = new FSConfig();
			InputStream in = FRContext.getCurrentEnv().readResource(RESOURCE);
			if (in != null) {
				try {
					XMLableReader.createXMLableReader(in).readXMLObject(instance);
					in.close();
				} catch (Exception e) {
					FRContext.getLogger().error(e.getMessage(), e);
				}
			}
		}
		return instance;
	}

	public void readXML(XMLableReader reader) {
		if (reader.isAttr()) {
			superManagerID = reader.getAttrAsLong("superManagerID", superManagerID);
			homePageURL = reader.getAttrAsString("homePageURL", homePageURL);
			loginPageImg = reader.getAttrAsBoolean("loginPageImg", loginPageImg);
			loginImageID = reader.getAttrAsString("loginImageID", loginImageID);
			loginUrl = reader.getAttrAsString("loginUrl", loginUrl);
			loginTitle = reader.getAttrAsString("loginTitle", loginTitle);
			navigation = reader.getAttrAsBoolean("navigation", navigation);
			navigationImages = reader.getAttrAsString("navigationImages", navigationImages);
			style = reader.getAttrAsString("style", style);
			bgImageID = reader.getAttrAsString("bgImageID", bgImageID);
		}
	}

	/**
	 * The user id of the super manager, who may see and do everything.
	 */
	public long getSuperManagerID() {
		return superManagerID;
	}

	public String getHomePageURL() {
		return homePageURL;
	}

	/**
	 * Whether the sign-in page shows an image (getLoginImageID4FS) rather than a page of its own
	 * (getLoginUrl4FS).
	 */
	public boolean isLoginPageImg() {
		return loginPageImg;
	}

	public String getLoginImageID4FS() {
		return loginImageID;
	}

	public String getLoginUrl4FS() {
		return loginUrl;
	}

	/**
	 * The configured title, or else the web application's context path.
	 */
	public String getLoginTitle4FS(HttpServletRequest req) {
		return StringUtils.isBlank(loginTitle) ? req.getContextPath() : loginTitle;
	}

	public boolean hasNavigation() {
		return navigation;
	}

	public String getNavigationImages4FS() {
		return navigationImages;
	}

	public String getStyle() {
		return style;
	}

	public String getBgImageID4FS() {
		return bgImageID;
	}
}
