package com.fr.web.core;

import java.util.Map;

/**
 * Something kept for one parameter map.
 */
public class MatchMapContainer {
	protected Map paraMap;

	public MatchMapContainer(Map paraMap) {
		this.paraMap = paraMap;
	}
}
