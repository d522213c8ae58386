/*
 * A class with no fields or methods, holding no state.
 */
package com.fr.report.cell.cellattr.core;

public class ResultSubReport {

}
