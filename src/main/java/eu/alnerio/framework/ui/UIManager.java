/*
 * Registries that plugins fill and ApplicationWindow reads: factories under their getName, actions
 * under getKey, layouts by name. Registering a second item under a name or key replaces the first.
 * The last window made is kept as the active one and parents the warning that openDocument shows.
 */
package eu.alnerio.framework.ui;

import com.trolltech.qt.gui.QMainWindow;
import com.trolltech.qt.gui.QMessageBox;

import eu.alnerio.framework.State;

import java.io.IOException;
import java.util.HashMap;

import static eu.alnerio.framework.localization.L10N.translate;

/**
 * Holds main widget factories and layouts by name and actions by key, and makes the application
 * windows.
 */
public class UIManager {

	private final HashMap<String, MainWidgetFactory> mainWidgetFactories = new HashMap<String, MainWidgetFactory>();
	private final HashMap<String, Action> actions = new HashMap<String, Action>();
	private final HashMap<String, Layout> layouts = new HashMap<String, Layout>();
	private QMainWindow activeApplicationWindow;

	public void registerMainWidgetFactory(MainWidgetFactory factory) { mainWidgetFactories.put(factory.getName(), factory); }

	public void unregisterMainWidgetFactory(String name) { mainWidgetFactories.remove(name); }

	public MainWidgetFactory getMainWidgetFactory(String name) { return mainWidgetFactories.get(name); }

	public void registerAction(Action action) { actions.put(action.getKey(), action); }

	public Action getAction(String key) { return actions.get(key); }

	/**
	 * An unknown name creates and stores an empty layout, so plugins can add contributions before
	 * any window exists and callers never get null.
	 */
	public Layout getLayout(String name) { return layouts.computeIfAbsent(name, n -> new Layout()); }

	public QMainWindow getActiveApplicationWindow() { return activeApplicationWindow; }

	/**
	 * Makes the application window of the named layout, which becomes the active one.
	 */
	public QMainWindow createApplicationWindow(String layoutName) {
		// Only the latest window is remembered; earlier windows are no longer referenced here.
		activeApplicationWindow = new ApplicationWindow(layoutName);
		return activeApplicationWindow;
	}

	/**
	 * Opens the file as the main document, with a message when it cannot be read.
	 */
	public void openDocument(String filename) {
		try {
			State.getInstance().getDocumentManager().openDocument(filename);
		} catch (IOException e) {
			// Only IOException is caught. Before the first window exists, as when Main opens files
			// from the command line, activeApplicationWindow is null and the box has no parent.
			QMessageBox.warning(activeApplicationWindow, translate("Open"), translate("Cannot open ") + filename + ": " + e.getMessage());
		}
	}
}
