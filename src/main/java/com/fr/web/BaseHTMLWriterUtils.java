package com.fr.web;

import com.fr.base.BaseUtils;
import com.fr.base.GraphHelper;
import com.fr.stable.html.Tag;
import com.fr.stable.web.Repository;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;

public class BaseHTMLWriterUtils {
	/**
	 * An img tag of the given size that carries the image itself, as a PNG data URI.
	 *
	 * @param image 图片
	 * @param size  显示大小
	 * @param repo  模板仓库
	 * @return img标签
	 */
	public static Tag createImageTag4RepoWithCheckVml(Image image, Dimension size, Repository repo) {
		BufferedImage bi = GraphHelper.createBufferedImage(size.width, size.height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = bi.createGraphics();
		g.drawImage(image, 0, 0, size.width, size.height, null);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		BaseUtils.writeImage(bi, "png", out);
		Tag img = new Tag("img");
		img.attr("src", "data:image/png;base64," + Base64.getEncoder().encodeToString(out.toByteArray()));
		img.attr("width", String.valueOf(size.width));
		img.attr("height", String.valueOf(size.height));
		return img;
	}
}
