/*
 * A QAction carrying a key; UIManager.registerAction files it under getKey, and menu entries and
 * tests look it up by that key.
 */
package eu.alnerio.framework.ui;

import com.trolltech.qt.gui.QAction;
import com.trolltech.qt.gui.QWidget;

/**
 * An action that the UI manager registers by its key, for menu entries to refer to.
 */
public class Action extends QAction {

	private final String key;

	public Action(String key, String text, QWidget parent) {
		super(text, parent);
		this.key = key;
	}

	public String getKey() { return key; }
}
