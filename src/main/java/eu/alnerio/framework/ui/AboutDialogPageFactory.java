/*
 * AboutDialog.create calls getName for the title, then passes the dialog in as the page to fill.
 */
package eu.alnerio.framework.ui;

import com.trolltech.qt.gui.QWidget;

/**
 * Fills the about dialog's page; getName() titles the dialog.
 */
public interface AboutDialogPageFactory {

	void generateAboutDialogPage(QWidget page);

	String getName();
}
