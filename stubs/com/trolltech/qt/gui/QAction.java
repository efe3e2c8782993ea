package com.trolltech.qt.gui;

import com.trolltech.qt.QSignalEmitter;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

/**
 * Stand-in for Qt Jambi 4's QAction: a Swing action that emits triggered when it is chosen from
 * a menu or by its shortcut.
 */
public class QAction extends AbstractAction {

	public final QSignalEmitter.Signal1<Boolean> triggered = new QSignalEmitter.Signal1<Boolean>();

	public QAction(String text, QWidget parent) { setText(text); }

	public void setText(String text) { putValue(NAME, text); }

	/**
	 * Takes a shortcut of one typed character, such as "+".
	 */
	public void setShortcut(String shortcut) {
		// Only the first character counts, unlike Qt, which parses key sequences such as "Ctrl+O".
		putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(shortcut.charAt(0)));
	}

	@Override
	public void actionPerformed(ActionEvent e) { triggered.emit(false); }
}
