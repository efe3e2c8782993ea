package com.trolltech.qt.gui;

import javax.swing.JFileChooser;

/**
 * Stand-in for Qt Jambi 4's QFileDialog: Swing's file chooser.
 */
public class QFileDialog {

	/**
	 * Returns the chosen file's path, or "" when the dialog is cancelled.
	 */
	public static String getOpenFileName(QWidget parent, String caption) {
		JFileChooser chooser = new JFileChooser(".");
		chooser.setDialogTitle(caption);
		if (chooser.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION) { return ""; }
		// Platform separators here; Qt returns paths with '/'.
		return chooser.getSelectedFile().getPath();
	}
}
