package com.fr.module;

/**
 * The first module: it registers the engine classes that StableFactory makes by name.
 */
public abstract class TopModule {
	public TopModule() {
	}

	public void start() {
	}
}
