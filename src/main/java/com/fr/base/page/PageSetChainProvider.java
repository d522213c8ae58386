/*
 * A page set that also gives its chain page information as ints.
 */
package com.fr.base.page;

import com.fr.cache.list.IntList;

public interface PageSetChainProvider extends PageSetProvider {
	IntList getChainPageInfo();
}
