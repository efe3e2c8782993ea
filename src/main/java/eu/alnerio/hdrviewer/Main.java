/*
 * Parses the arguments, then takes one of two paths. Batch mode opens each file with no window and
 * exits with its status; otherwise plugin loading, file opening and window creation run on the Qt
 * thread, the event loop runs until quit, and the plugins unload on that thread before exit.
 */
package eu.alnerio.hdrviewer;

import com.trolltech.qt.gui.QApplication;

import eu.alnerio.framework.State;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static eu.alnerio.framework.localization.L10N.translate;

/**
 * Starts the viewer: Main [--batch] [image files]. Loads the main window plugin, which brings
 * the others, opens the files named, then shows the main window unless in batch mode.
 */
public class Main {

	private static final String MAIN_PLUGIN = "eu.alnerio.hdrviewer.mainwindow.Plugin";

	public static void main(String[] args) throws Exception {
		State state = State.getInstance();
		List<String> files = new ArrayList<String>(Arrays.asList(args));
		// remove(Object) takes out the first "--batch" and returns whether it was there, so that
		// flag is not treated as a file; a second one would be.
		state.setBatchMode(files.remove("--batch"));
		// System.exit never returns, so the GUI path below is skipped in batch mode.
		if (state.getBatchMode()) { System.exit(runBatch(files)); }
		QApplication.invokeAndWait(() -> start(files));
		QApplication.exec();
		// Runs once exec returns, after the event loop has ended.
		QApplication.invokeAndWait(Main::unload);
		System.exit(0);
	}

	/**
	 * Opens each file with no window. Returns 1 when a file cannot be opened.
	 */
	private static int runBatch(List<String> files) throws Exception {
		State state = State.getInstance();
		state.getPluginManager().load(MAIN_PLUGIN);
		int status = 0;
		for (String file : files) {
			try {
				state.getDocumentManager().openDocument(file);
			} catch (IOException e) {
				System.err.println(translate("Cannot open ") + file + ": " + e.getMessage());
				// One failure does not stop the loop: the remaining files are still opened and the
				// status stays 1.
				status = 1;
			}
		}
		state.getPluginManager().unloadAll();
		return status;
	}

	private static void start(List<String> files) {
		State state = State.getInstance();
		try {
			state.getPluginManager().load(MAIN_PLUGIN);
		} catch (Exception e) {
			// Wrapped because the Runnable passed to invokeAndWait cannot throw checked
			// exceptions.
			throw new RuntimeException(e);
		}
		// Files open before the window exists, and each failure shows its own warning without
		// stopping the others.
		for (String file : files) { state.getUIManager().openDocument(file); }
		state.getUIManager().createApplicationWindow("mainwindow").show();
	}

	private static void unload() {
		try {
			State.getInstance().getPluginManager().unloadAll();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
