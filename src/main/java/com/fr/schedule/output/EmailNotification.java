package com.fr.schedule.output;

import com.fr.base.ConfigManager;
import com.fr.base.EmailManager;
import com.fr.main.result.ResultWorkBook;

import javax.mail.Message;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import java.io.File;
import java.util.Map;

/**
 * The file action that mails the files of a run, attached, through the mail server of config.xml.
 */
public class EmailNotification {
	private String toAddress;
	private String subject;
	private String content;
	private Map parameters;
	private ResultWorkBook book;

	/**
	 * The files the mail attaches: all of them.
	 */
	public Object getFilesToDealWith(File[] files) {
		return files;
	}

	/**
	 * Sends the mail with the files (getFilesToDealWith's result) to the comma-separated addresses.
	 */
	public void doFileAction(Object files, String address) throws Exception {
		EmailManager manager = ConfigManager.getInstance().getEmailManager();
		MimeMessage message = new MimeMessage(manager.createSession());
		if (manager.getFrom() != null) {
			message.setFrom(new InternetAddress(manager.getFrom()));
		}
		message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(address));
		message.setSubject(subject, "UTF-8");
		MimeMultipart multipart = new MimeMultipart();
		MimeBodyPart text = new MimeBodyPart();
		text.setText(content == null ? "" : content, "UTF-8");
		multipart.addBodyPart(text);
		File[] attachments = (File[])files;
		for (int i = 0; i < attachments.length; i++) {
			MimeBodyPart part = new MimeBodyPart();
			part.attachFile(attachments[i]);
			multipart.addBodyPart(part);
		}
		message.setContent(multipart);
		Transport.send(message);
	}

	public String getToAddress() {
		return toAddress;
	}

	public void setToAddress(String toAddress) {
		this.toAddress = toAddress;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * The parameters of the run the mail is about.
	 */
	public void setParameters(Map parameters) {
		this.parameters = parameters;
	}

	/**
	 * The result workbook of the run the mail is about.
	 */
	public void setBook(ResultWorkBook book) {
		this.book = book;
	}
}
