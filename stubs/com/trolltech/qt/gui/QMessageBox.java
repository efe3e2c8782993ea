package com.trolltech.qt.gui;

import javax.swing.JOptionPane;

/**
 * Stand-in for Qt Jambi 4's QMessageBox: Swing's message dialog.
 */
public class QMessageBox {

	/**
	 * Void; Qt returns the pressed button.
	 */
	public static void warning(QWidget parent, String title, String text) {
		JOptionPane.showMessageDialog(parent, text, title, JOptionPane.WARNING_MESSAGE);
	}
}
