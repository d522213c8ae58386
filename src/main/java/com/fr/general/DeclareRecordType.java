package com.fr.general;

/**
 * The kinds of report access that are recorded.
 */
public class DeclareRecordType {
	public static final DeclareRecordType EXECUTE_TYPE_PAGE = new DeclareRecordType("page");

	private String name;

	private DeclareRecordType(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
