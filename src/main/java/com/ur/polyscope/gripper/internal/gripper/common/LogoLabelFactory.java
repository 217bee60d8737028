/*
 * Returns a scaled copy of a logo, or null when the logo is null or has a zero width or height.
 */
package com.ur.polyscope.gripper.internal.gripper.common;

import javax.swing.Icon;
import javax.swing.ImageIcon;

@SuppressWarnings("unused")
public final class LogoLabelFactory {
	private LogoLabelFactory() {
	}

	public static Icon createScaledLogo(ImageIcon logo, int width, int height) {
		if(logo == null) {
			return null;
		}
		int logoWidth = logo.getIconWidth();
		int logoHeight = logo.getIconHeight();
		// Zero sides are rejected here so that ImageUtil never divides by a zero height.
		if(logoWidth != 0 && logoHeight != 0) {
			return ImageUtil.getScaledIcon(logo, width, height);
		}
		return null;
	}
}
