/*
 * Keeps a static registry of open main windows and passes document lifecycle events on to each
 * window's view. After a file opens, every registered view shows the main document's image; before
 * a new document is created, or on close, every view is cleared.
 */
package eu.alnerio.hdrviewer.mainwindow;

import eu.alnerio.framework.State;
import eu.alnerio.hdrviewer.document.ImageDocument;

import java.util.ArrayList;

public class LifecycleListener implements eu.alnerio.framework.document.LifecycleListener {

	/**
	 * Static, so the listener registered by the plugin and every MainWindow share one list;
	 * windows add themselves when built and leave through unregisterMainWindow.
	 */
	private static ArrayList<MainWindow> windows = new ArrayList<MainWindow>();

	public LifecycleListener() { }

	static void registerMainWindow(MainWindow mainWindow) { windows.add(mainWindow); }
	static void unregisterMainWindow(MainWindow mainWindow) { windows.remove(mainWindow); }

	@Override
	public void afterNew() { }

	@Override
	public void afterOpen(String filename) {
		State state = State.getInstance();
		// The cast assumes the document manager's main document is an ImageDocument.
		ImageDocument mainDocument = (ImageDocument)state.getDocumentManager().getMainDocument();
		for (MainWindow w : windows) { w.getView().setImage(mainDocument.getImage()); }
	}

	@Override
	public void afterSave(String filename) { }

	@Override
	public void beforeNew() {
		for (MainWindow w : windows) { w.getView().setImage(null); }
	}

	@Override
	public void beforeOpen(String filename) { }

	@Override
	public void beforeSave(String filename) { }

	@Override
	public void onClose() {
		for (MainWindow w : windows) { w.getView().setImage(null); }
	}

}
