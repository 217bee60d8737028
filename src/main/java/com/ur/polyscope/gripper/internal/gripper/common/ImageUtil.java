/*
 * Scales an ImageIcon to fit inside a target box while keeping its aspect ratio. It fixes
 * whichever side limits the fit and lets Swing derive the other side.
 */
package com.ur.polyscope.gripper.internal.gripper.common;

import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;

@SuppressWarnings("unused")
public final class ImageUtil {

	private ImageUtil(){
	}

	public static Icon getScaledIcon(Icon logo, int desiredWidth, int desiredHeight) {
		// The logo must be an ImageIcon, because any other Icon makes this cast throw
		// ClassCastException.
		ImageIcon icon = (ImageIcon)logo;
		int height = logo.getIconHeight();
		int width = logo.getIconWidth();
		double ratio = ((double) width) / height;
		double desiredRatio = ((double) desiredWidth) / desiredHeight;
		// Example: a 200x100 logo (ratio 2.0) going into 100x100 (ratio 1.0) is too wide, so its
		// width is fixed at 100 and its height comes out as 50.
		boolean tooWide = ratio > desiredRatio;
		Image scaled;
		if(tooWide){
			scaled = getFixedWidthImageWithCorrectAspectRatio(desiredWidth, icon);
		} else {
			scaled = getFixedHeightImageWithCorrectAspectRatio(desiredHeight, icon);
		}

		return new ImageIcon(scaled);
	}

	/**
	 * Passing -1 for a side makes getScaledInstance compute that side from the image's aspect
	 * ratio.
	 */
	private static Image getFixedHeightImageWithCorrectAspectRatio(int desiredHeight, ImageIcon icon) {
		return icon.getImage().getScaledInstance(-1, desiredHeight, Image.SCALE_SMOOTH);
	}

	private static Image getFixedWidthImageWithCorrectAspectRatio(int desiredWidth, ImageIcon icon) {
		return icon.getImage().getScaledInstance(desiredWidth, -1, Image.SCALE_SMOOTH);
	}
}
