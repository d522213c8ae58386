package com.fr.data.impl;

public class DiskCacheDBDataModel extends AbstractDBDataModel {
	public DiskCacheDBDataModel(com.fr.data.impl.Connection arg0, String arg1) {
	}
}
