/*
 * Holds at most one mail action for a run's files, read from and written as an EmailNotification
 * child element; size is 0 or 1 depending on whether the mail is set.
 */
package com.fr.schedule.output;

import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLableReader;

/**
 * The actions done with the files of a run: the mail is the one kind there is.
 */
public class FileActionList implements XMLReadable {
	private EmailNotification emailNotification;

	public EmailNotification getEmailNotification() {
		return emailNotification;
	}

	public void setEmailNotification(EmailNotification emailNotification) {
		this.emailNotification = emailNotification;
	}

	/**
	 * The number of actions.
	 */
	public int size() {
		return emailNotification == null ? 0 : 1;
	}

	/**
	 * Reads &lt;EmailNotification to="a@b,c@d" subject=""&gt;content&lt;/EmailNotification&gt;.
	 */
	public void readXML(XMLableReader reader) {
		// Only an EmailNotification child is read. Each one replaces any earlier mail, and a
		// missing to or subject attribute leaves that field null.
		if (reader.isChildNode() && "EmailNotification".equals(reader.getTagName())) {
			emailNotification = new EmailNotification();
			emailNotification.setToAddress(reader.getAttrAsString("to", null));
			emailNotification.setSubject(reader.getAttrAsString("subject", null));
			emailNotification.setContent(reader.getElementValue());
		}
	}

	public void writeXML(XMLPrintWriter writer) {
		// Nothing is written when no mail is set, so a list read back from that output stays
		// empty.
		if (emailNotification != null) {
			writer.startTAG("EmailNotification").attr("to", emailNotification.getToAddress())
					.attr("subject", emailNotification.getSubject()).textNode(emailNotification.getContent()).end();
		}
	}
}
