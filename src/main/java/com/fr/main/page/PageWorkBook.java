package com.fr.main.page;

import com.fr.main.result.ResultWorkBook;

public abstract class PageWorkBook implements ResultWorkBook {

}
