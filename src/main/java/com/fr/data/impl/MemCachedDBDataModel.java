package com.fr.data.impl;

public class MemCachedDBDataModel extends AbstractDBDataModel {
	public MemCachedDBDataModel(com.fr.data.impl.Connection arg0, String arg1) {
	}
}
