package com.fr.base;

public class ResultFormula {

}
