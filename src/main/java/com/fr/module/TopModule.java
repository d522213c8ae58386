package com.fr.module;

public abstract class TopModule {
	public TopModule() {
	}

	public void start() {
		throw new UnsupportedOperationException("SKELETON");
	}
}
