/*
 * A type for paper settings; it declares no methods at all.
 */
package com.fr.base.page;

public interface PaperSettingProvider {

}
