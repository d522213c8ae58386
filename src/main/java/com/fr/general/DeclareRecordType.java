package com.fr.general;

public class DeclareRecordType {
	public static final DeclareRecordType EXECUTE_TYPE_PAGE = null;
}
