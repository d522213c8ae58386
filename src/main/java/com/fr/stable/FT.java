package com.fr.stable;

public class FT {
	public int from;

	public int to;
}
