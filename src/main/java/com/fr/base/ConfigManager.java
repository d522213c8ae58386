package com.fr.base;

import com.fr.data.impl.Connection;
import com.fr.general.xml.GeneralXMLTools;
import com.fr.stable.EnvProvider;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLableReader;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The server settings of the current env, read from resources/config.xml: named database
 * connections (&lt;ConnectionMap&gt; of &lt;Connection name class&gt;) and server table data
 * (&lt;TableDataMap&gt; of &lt;TableData name class&gt;). No file gives no settings.
 */
public class ConfigManager implements XMLReadable {
	public static final String CONFIG_FILE = "resources/config.xml";

	private static ConfigManager instance;

	private EnvProvider env;
	private Map connections = new HashMap();
	private Map tableDatas = new HashMap();
	private EmailManager emailManager = new EmailManager();

	private ConfigManager(EnvProvider env) {
		this.env = env;
	}

	/**
	 * The settings of the current env, read again when the env has changed.
	 */
	public static synchronized ConfigManager getInstance() {
		EnvProvider env = FRContext.getCurrentEnv();
		if (instance == null || instance.env != env) {
			instance = new ConfigManager(env);
			InputStream in = env == null ? null : env.readResource(CONFIG_FILE);
			if (in != null) {
				try {
					XMLableReader.createXMLableReader(in).readXMLObject(instance);
					in.close();
				} catch (Exception e) {
					FRContext.getLogger().error("Cannot read " + CONFIG_FILE + ": " + e.getMessage(), e);
				}
			}
		}
		return instance;
	}

	public void readXML(XMLableReader reader) {
		if (reader.isChildNode()) {
			String tag = reader.getTagName();
			if (Connection.XML_MAP_TAG.equals(tag)) {
				readMap(reader, connections);
			} else if ("TableDataMap".equals(tag)) {
				readMap(reader, tableDatas);
			} else if (EmailManager.XML_TAG.equals(tag)) {
				reader.readXMLObject(emailManager);
			}
		}
	}

	private static void readMap(XMLableReader reader, final Map map) {
		reader.readXMLObject(new XMLReadable() {
			public void readXML(XMLableReader reader) {
				if (reader.isChildNode()) {
					Object value = GeneralXMLTools.readXMLable(reader);
					if (value != null) {
						map.put(reader.getAttrAsString("name", null), value);
					}
				}
			}
		});
	}

	/**
	 * The connection of that name, or null.
	 */
	public Connection getConnection(String name) {
		return (Connection) connections.get(name);
	}

	/**
	 * The server table data of that name, or null.
	 */
	public TableData getTableData(String name) {
		return (TableData) tableDatas.get(name);
	}

	/**
	 * The mail server, the sender and the contacts (&lt;EmailManager&gt; of config.xml; none there
	 * gives a server on localhost and no contacts).
	 */
	public EmailManager getEmailManager() {
		return emailManager;
	}
}
