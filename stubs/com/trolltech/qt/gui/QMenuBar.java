package com.trolltech.qt.gui;

import javax.swing.JMenuBar;

/**
 * Stand-in for Qt Jambi 4's QMenuBar: a Swing menu bar that takes menus.
 */
public class QMenuBar extends QMenu {

	QMenuBar() { super(new JMenuBar()); }
}
