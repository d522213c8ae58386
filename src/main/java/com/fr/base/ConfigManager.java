package com.fr.base;

import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLableReader;

import java.io.InputStream;

public class ConfigManager {
	public static ConfigManager getInstance() {
		throw new UnsupportedOperationException("SKELETON");
	}

	// Mail part (area H): the EmailManager element of config.xml.
	private EmailManager emailManager;

	/**
	 * The mail server, the sender and the contacts of config.xml (read on first use; none there
	 * gives a server on localhost and no contacts).
	 */
	public EmailManager getEmailManager() {
		if (emailManager == null) {
			final EmailManager manager = new EmailManager();
			InputStream in = FRContext.getCurrentEnv().readResource("resources/config.xml");
			if (in != null) {
				try {
					XMLableReader.createXMLableReader(in).readXMLObject(new XMLReadable() {
						public void readXML(XMLableReader reader) {
							if (reader.isChildNode() && EmailManager.XML_TAG.equals(reader.getTagName())) {
								reader.readXMLObject(manager);
							}
						}
					});
				} catch (Exception e) {
					FRContext.getLogger().error(e.getMessage(), e);
				}
			}
			emailManager = manager;
		}
		return emailManager;
	}
}
