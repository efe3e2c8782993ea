/*
 * Builds a main window for one layout name: the central widget comes from the factory registered
 * under that name, then the menu bar gets the fixed File items, the layout's contributed menus,
 * and Help. File and Help items are local actions wired by name to this window's slot methods,
 * while contributed entries reuse the shared Actions that UIManager holds under their keys.
 * Factory and actions must be registered before a window is built.
 */
package eu.alnerio.framework.ui;

import com.trolltech.qt.gui.QAction;
import com.trolltech.qt.gui.QFileDialog;
import com.trolltech.qt.gui.QMainWindow;
import com.trolltech.qt.gui.QMenu;

import eu.alnerio.framework.State;

import static eu.alnerio.framework.localization.L10N.translate;

/**
 * The window of a layout: the central widget from the main widget factory of the same name, and
 * a menu bar of File, the layout's "menubar" contributions, and Help.
 */
class ApplicationWindow extends QMainWindow {

	private final UIManager ui = State.getInstance().getUIManager();

	ApplicationWindow(String layoutName) {
		// Throws NullPointerException when no factory is registered under the layout name.
		setCentralWidget(ui.getMainWidgetFactory(layoutName).createNew(this));
		QMenu file = menuBar().addMenu(translate("File"));
		file.addAction(action(translate("New"), "newDocument()"));
		file.addAction(action(translate("Open..."), "openDocument()"));
		file.addAction(action(translate("Close"), "closeDocument()"));
		for (MenuNode contribution : ui.getLayout(layoutName).menuContributions) {
			// Contributions under any other key are skipped.
			if (contribution.key.equals("menubar")) {
				for (MenuNode node : contribution.children) { addMenuNode(menuBar(), node); }
			}
		}
		menuBar().addMenu(translate("Help")).addAction(action(translate("About"), "about()"));
	}

	/**
	 * The slot string names a method of this class and connect finds it by name, so renaming
	 * newDocument, openDocument, closeDocument or about breaks its menu item.
	 */
	private QAction action(String text, String slot) {
		QAction action = new QAction(text, this);
		action.triggered.connect(this, slot);
		return action;
	}

	private void addMenuNode(QMenu menu, MenuNode node) {
		if (node.type == MenuNode.Type.Menu) {
			QMenu submenu = menu.addMenu(node.text);
			for (MenuNode child : node.children) { addMenuNode(submenu, child); }
		} else if (node.type == MenuNode.Type.Entry) {
			// The Action is shared by every window, so setText here relabels it everywhere it
			// appears; an unregistered key gives null and a NullPointerException.
			Action action = ui.getAction(node.key);
			action.setText(node.text);
			menu.addAction(action);
		} else if (node.type == MenuNode.Type.Separator) {
			menu.addSeparator();
		}
	}

	void newDocument() { State.getInstance().getDocumentManager().newDocument(); }

	void openDocument() {
		String filename = QFileDialog.getOpenFileName(this, translate("Open image"));
		// An empty name means the dialog was cancelled; opening through UIManager turns a read
		// failure into a warning box.
		if (!filename.isEmpty()) { ui.openDocument(filename); }
	}

	void closeDocument() { State.getInstance().getDocumentManager().closeDocument(); }

	void about() { AboutDialog.create().exec(); }
}
