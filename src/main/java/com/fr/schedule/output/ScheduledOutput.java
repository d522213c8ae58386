/*
 * Holds a task's output settings and writes its results as files. exportReportFiles turns a page
 * workbook into one file per listed format, and exportAnalyReportFiles writes an analysis workbook
 * as a single cpr file. The settings are read from attributes of the ScheduledOutput element,
 * while its child elements go to the FileActionList. Without attributes, the repository is
 * "schedule" and the format is cpr.
 */
package com.fr.schedule.output;

import com.fr.io.exporter.SWFExporter;
import com.fr.io.exporter.WordExporter;
import com.fr.main.analysis.AnalyRWorkBook;
import com.fr.main.analysis.AnalyWorkBook;
import com.fr.main.page.PageWorkBook;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLableReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Where and how a task's results go: the file repository, the formats (doc, swf, cpr), the runs
 * per user and the file actions.
 */
public class ScheduledOutput implements XMLReadable, Cloneable {
	private String fileRepository = "schedule";
	private String formats = "cpr";
	private String usernames;
	private boolean createCPRByUsername;
	private boolean sendEmailByUsername;
	private FileActionList outputFileActionList = new FileActionList();

	/**
	 * Exports the page workbook in each format into dir as name.doc, name.swf and name.cpr.
	 */
	public File[] exportReportFiles(PageWorkBook book, String name, File dir) throws Exception {
		// Formats are comma-separated and trimmed, so "doc, swf" gives name.doc and then name.swf.
		// An unknown format throws before its file is opened, but the files already written for
		// earlier formats stay in dir.
		String[] types = formats.split(",");
		List files = new ArrayList();
		for (int i = 0; i < types.length; i++) {
			String type = types[i].trim();
			if (!"doc".equals(type) && !"swf".equals(type) && !"cpr".equals(type)) {
				throw new IllegalArgumentException("Unknown format: " + type);
			}
			File file = new File(dir, name + "." + type);
			OutputStream out = new FileOutputStream(file);
			try {
				if ("doc".equals(type)) {
					new WordExporter().export(out, book);
				} else if ("swf".equals(type)) {
					new SWFExporter().export(out, book);
				} else {
					// A cpr file is the workbook's common XML inside a WorkBook element; the
					// writer is closed before the stream.
					XMLPrintWriter writer = XMLPrintWriter.create(out);
					writer.startTAG("WorkBook");
					book.writeCommonXML(writer);
					writer.end();
					writer.close();
				}
			} finally {
				// The stream is closed even when an export fails; the exception then leaves the
				// partly written file in dir and returns no list.
				out.close();
			}
			files.add(file);
		}
		return (File[])files.toArray(new File[files.size()]);
	}

	/**
	 * Writes the analysis workbook into dir as name.cpr.
	 */
	public File[] exportAnalyReportFiles(AnalyWorkBook book, String name, File dir) throws Exception {
		File file = new File(dir, name + ".cpr");
		OutputStream out = new FileOutputStream(file);
		try {
			((AnalyRWorkBook)book).export(out);
		} finally {
			out.close();
		}
		return new File[]{file};
	}

	public Object getFileRepository() {
		return fileRepository;
	}

	public FileActionList getOutputFileActionList() {
		return outputFileActionList;
	}

	/**
	 * The comma-separated users that get their own run.
	 */
	public String getUsernames() {
		return usernames;
	}

	public boolean isCreateCPRByUsername() {
		return createCPRByUsername;
	}

	public boolean isSendEmailByUsername() {
		return sendEmailByUsername;
	}

	/**
	 * Reads &lt;ScheduledOutput repository="" formats="doc,swf,cpr" usernames="" createCPRByUsername=""
	 * sendEmailByUsername=""&gt; and its file actions.
	 */
	public void readXML(XMLableReader reader) {
		// An absent repository or formats attribute keeps the current value, while usernames and
		// both flags reset to null or false. Every call that is not for attributes is passed to
		// the file actions.
		if (reader.isAttr()) {
			fileRepository = reader.getAttrAsString("repository", fileRepository);
			formats = reader.getAttrAsString("formats", formats);
			usernames = reader.getAttrAsString("usernames", null);
			createCPRByUsername = reader.getAttrAsBoolean("createCPRByUsername", false);
			sendEmailByUsername = reader.getAttrAsBoolean("sendEmailByUsername", false);
		} else {
			outputFileActionList.readXML(reader);
		}
	}

	public void writeXML(XMLPrintWriter writer) {
		// Writes attributes of the element the caller has opened; the caller also closes the
		// ScheduledOutput tag after the file actions.
		writer.attr("repository", fileRepository).attr("formats", formats).attr("usernames", usernames)
				.attr("createCPRByUsername", createCPRByUsername).attr("sendEmailByUsername", sendEmailByUsername);
		outputFileActionList.writeXML(writer);
	}

	public Object clone() throws CloneNotSupportedException {
		ScheduledOutput cloned = (ScheduledOutput)super.clone();
		// The copy gets its own action list but shares the same EmailNotification object, so a
		// change to the mail's fields shows in both.
		cloned.outputFileActionList = new FileActionList();
		cloned.outputFileActionList.setEmailNotification(outputFileActionList.getEmailNotification());
		return cloned;
	}
}
