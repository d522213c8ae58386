package com.fr.report.cellcase;

public interface CellElementCaseGetter {

}
