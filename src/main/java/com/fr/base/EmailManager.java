package com.fr.base;

import com.fr.stable.StringUtils;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLableReader;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The mail server, the sender and the contacts (user name to address) of config.xml:
 * &lt;EmailManager host="" port="25" from="" user="" password=""&gt;&lt;Contact name="" address=""/&gt;...
 */
public class EmailManager implements XMLReadable {
	public static final String XML_TAG = "EmailManager";
	private String host = "localhost";
	private int port = 25;
	private String from;
	private String user;
	private String password;
	private Map contactsMap = new LinkedHashMap();

	/**
	 * The address of the user's contact, or null.
	 */
	public String getAddress(String username) {
		return (String)contactsMap.get(username);
	}

	public Map getContactsMap() {
		return contactsMap;
	}

	public String getFrom() {
		return from;
	}

	/**
	 * A mail session on the SMTP server, signing in when a user is set.
	 */
	public Session createSession() {
		Properties props = new Properties();
		props.put("mail.smtp.host", host);
		props.put("mail.smtp.port", String.valueOf(port));
		if (StringUtils.isEmpty(user)) {
			return Session.getInstance(props);
		}
		props.put("mail.smtp.auth", "true");
		return Session.getInstance(props, new Authenticator() {
			protected PasswordAuthentication getPasswordAuthentication() {
				return new PasswordAuthentication(user, password);
			}
		});
	}

	public void readXML(XMLableReader reader) {
		if (reader.isAttr()) {
			host = reader.getAttrAsString("host", host);
			port = reader.getAttrAsInt("port", port);
			from = reader.getAttrAsString("from", null);
			user = reader.getAttrAsString("user", null);
			password = reader.getAttrAsString("password", null);
		} else if (reader.isChildNode() && "Contact".equals(reader.getTagName())) {
			contactsMap.put(reader.getAttrAsString("name", null), reader.getAttrAsString("address", null));
		}
	}
}
