package com.fr.web.core;

import java.util.Map;

public class MatchMapContainer {
	protected Map paraMap;

	public MatchMapContainer(Map arg0) {
	}
}
