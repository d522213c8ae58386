package com.fr.web;

import com.fr.stable.html.Tag;
import com.fr.stable.web.Repository;
import java.awt.Dimension;
import java.awt.Image;

public class BaseHTMLWriterUtils {
	public static Tag createImageTag4RepoWithCheckVml(Image arg0, Dimension arg1, Repository arg2) {
		throw new UnsupportedOperationException("SKELETON");
	}
}
