/*
 * UIManager files factories under getName, and ApplicationWindow calls createNew with itself as
 * parent.
 */
package eu.alnerio.framework.ui;

import com.trolltech.qt.gui.QWidget;

/**
 * Makes the central widget of the application window of the layout named getName().
 */
public interface MainWidgetFactory {

	QWidget createNew(QWidget parent);

	String getName();
}
