package com.fr.data.impl;

public class Group {
	public Group(Double arg0) {
	}
}
