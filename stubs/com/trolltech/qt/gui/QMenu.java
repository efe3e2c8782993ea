package com.trolltech.qt.gui;

import javax.swing.JComponent;
import javax.swing.JMenu;

/**
 * Stand-in for Qt Jambi 4's QMenu over a Swing menu.
 */
public class QMenu {

	final JComponent menu;

	QMenu(JComponent menu) { this.menu = menu; }

	public QMenu addMenu(String title) {
		QMenu submenu = new QMenu(new JMenu(title));
		menu.add(submenu.menu);
		return submenu;
	}

	public void addAction(QAction action) { ((JMenu)menu).add(action); }

	public void addSeparator() { ((JMenu)menu).addSeparator(); }
}
