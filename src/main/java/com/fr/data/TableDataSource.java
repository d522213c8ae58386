package com.fr.data;

public class TableDataSource {

}
