/*
 * Builds an about dialog from a factory that a plugin stores in a static field; the factory titles
 * the dialog and fills it.
 */
package eu.alnerio.framework.ui;

import com.trolltech.qt.gui.QDialog;

/**
 * The about dialog, showing the page of the main page factory that a plugin sets.
 */
public class AboutDialog {

	private static AboutDialogPageFactory mainPageFactory;

	public static void setMainAboutDialogPageFactory(AboutDialogPageFactory factory) { mainPageFactory = factory; }

	/**
	 * Builds the dialog, titled by the factory's name.
	 */
	public static QDialog create() {
		QDialog dialog = new QDialog();
		// Throws NullPointerException when no factory has been set.
		dialog.setWindowTitle(mainPageFactory.getName());
		mainPageFactory.generateAboutDialogPage(dialog);
		return dialog;
	}
}
