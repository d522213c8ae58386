package com.fr.fs.adhoc.output;

import com.fr.base.FRContext;
import com.fr.fs.adhoc.ADHOCFile;
import com.fr.fs.adhoc.ADHOCReportRecord;
import com.fr.fs.dao.DaoAccess;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The users' saved ad-hoc reports: each a file in resources/adhoc/<user id>/ of the env and a
 * record in the platform store.
 */
public class ADHOCReportOutput {
	public static final String FOLDER = "resources/adhoc/";

	/**
	 * Writes the file for the user and records it under the name; returns the record's id.
	 */
	public static long saveADHOCReport(ADHOCFile file, long userID, String name) throws Exception {
		File folder = new File(FRContext.getCurrentEnv().getPath(), FOLDER + userID);
		folder.mkdirs();
		File saved = File.createTempFile("adhoc", file.getSuffix(), folder);
		OutputStream out = new FileOutputStream(saved);
		try {
			file.export(out);
		} finally {
			out.close();
		}
		ADHOCReportRecord record = new ADHOCReportRecord();
		record.setUserid(userID);
		record.setName(name);
		record.setPath(FOLDER + userID + "/" + saved.getName());
		DaoAccess.getInstance().save(record);
		return record.getId();
	}

	/**
	 * The user's saved report of this id, or null when there is none of that user.
	 */
	public static ADHOCReportRecord getADHOCReport(long userID, long id) {
		ADHOCReportRecord record = (ADHOCReportRecord) DaoAccess.getInstance().load(ADHOCReportRecord.class, id);
		return record != null && record.getUserid() == userID ? record : null;
	}

	public static File getFile(ADHOCReportRecord record) {
		return new File(FRContext.getCurrentEnv().getPath(), record.getPath());
	}

	/**
	 * Deletes the user's saved report and its file; false when the user has none of this id.
	 */
	public static boolean deleteADHOCReport(long userID, long id) throws Exception {
		ADHOCReportRecord record = getADHOCReport(userID, id);
		if (record == null) {
			return false;
		}
		getFile(record).delete();
		return DaoAccess.getInstance().remove(ADHOCReportRecord.class, id);
	}
}
