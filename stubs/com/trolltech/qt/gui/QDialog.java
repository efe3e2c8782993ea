package com.trolltech.qt.gui;

import java.awt.Frame;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

/**
 * Stand-in for Qt Jambi 4's QDialog: its widget shown in a modal Swing dialog, which Escape
 * closes.
 */
public class QDialog extends QWidget {

	public int exec() {
		JDialog dialog = new JDialog((Frame)null, windowTitle(), true);
		dialog.setContentPane(this);
		dialog.getRootPane().registerKeyboardAction(e -> dialog.dispose(), KeyStroke.getKeyStroke("ESCAPE"), JComponent.WHEN_IN_FOCUSED_WINDOW);
		dialog.pack();
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
		// Always 0; Qt's exec returns the result, Accepted or Rejected.
		return 0;
	}
}
