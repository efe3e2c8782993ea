package eu.alnerio.hdrviewer.mainwindow;

import com.trolltech.qt.gui.QWidget;

import eu.alnerio.framework.ui.MainWidgetFactory;

/**
 * Factory to create the main window of the application
 */
public class MainWindowFactory implements MainWidgetFactory {

	@Override
	public QWidget createNew(QWidget parent) {
		return new MainWindow(parent);
	}

	/**
	 * Must match the name Plugin.unload unregisters and the layout Plugin.load looks up.
	 */
	@Override
	public String getName() { return "mainwindow"; }
}
