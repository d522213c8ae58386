package com.fr.stable;

/**
 * A pair of ints, from and to.
 */
public class FT {
	public int from;

	public int to;

	public FT(int from, int to) {
		this.from = from;
		this.to = to;
	}
}
