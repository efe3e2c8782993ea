package com.trolltech.qt.gui;

import javax.swing.JLabel;

/**
 * Stand-in for Qt Jambi 4's QLabel: a Swing label that keeps the text's lines.
 */
public class QLabel extends QWidget {

	private final JLabel label = new JLabel();

	public QLabel(QWidget parent) {
		super(parent);
		add(label);
	}

	public void setText(String text) {
		// Tags show literally; Qt renders rich text.
		String html = text.replace("&", "&amp;").replace("<", "&lt;").replace("\n", "<br>");
		label.setText("<html>" + html + "</html>");
	}
}
