/*
 * Runs the whole life of one main window in process. A log handler records messages, the main
 * window plugin loads, and a window is built and its View menu checked. The window is then closed,
 * and an image opened afterwards must leave the closed window's display empty. Finally all plugins
 * unload, and the log must list the loads in dependency order, the open, then the unloads in
 * reverse.
 */
package eu.alnerio.hdrviewer;

import com.trolltech.qt.gui.QMainWindow;

import eu.alnerio.framework.State;
import eu.alnerio.framework.ui.UIManager;
import eu.alnerio.hdrviewer.mainwindow.MainWindow;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import javax.imageio.ImageIO;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Start and quit: the main window plugin brings its dependencies first and registers the window's
 * parts; a closed window is disposed, and the plugins unload in reverse order.
 */
class StartTest {

	@Test
	void startOpensTheWindowAndQuitTakesItBack() throws Exception {
		State state = State.getInstance();
		ArrayList<String> log = new ArrayList<String>();
		// The handler sits on the shared logger, so it records PluginManager and DocumentManager
		// messages.
		state.logger().addHandler(new Handler() {
			@Override public void publish(LogRecord record) { log.add(record.getMessage()); }
			@Override public void flush() { }
			@Override public void close() { }
		});
		state.getPluginManager().load("eu.alnerio.hdrviewer.mainwindow.Plugin");
		UIManager ui = state.getUIManager();
		QMainWindow window = ui.createApplicationWindow("mainwindow");
		window.show();
		// The menu bar is reached through Swing's root pane; index 0 is File, so index 1 is the
		// first contributed menu.
		JMenu view = SwingUtilities.getRootPane(window).getJMenuBar().getMenu(1);
		assertEquals("View", view.getText());
		// Item 10 must hold the very Action registered under ZoomLevel400Action, which assertSame
		// checks by identity.
		assertSame(ui.getAction("ZoomLevel400Action"), view.getItem(10).getAction());

		window.close();
		// An empty task waits until the event queue has handled the close.
		SwingUtilities.invokeAndWait(() -> { });
		File png = File.createTempFile("image", ".png");
		ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", png);
		state.getDocumentManager().openDocument(png.getPath());
		// Width 0 shows that the disposed window's display did not take up the newly opened image.
		assertEquals(0, ((MainWindow)window.centralWidget()).getView().getHDRDisplay().width());

		state.getPluginManager().unloadAll();
		// Unloading must remove the factory the plugin registered.
		assertNull(ui.getMainWidgetFactory("mainwindow"));
		String[] plugins = { "document", "viewer", "mainwindow" };
		List<String> expected = new ArrayList<String>();
		for (String p : plugins) { expected.add("plugin loaded: eu.alnerio.hdrviewer." + p + ".Plugin"); }
		expected.add("opened " + png.getPath());
		// Unloads are expected in reverse: mainwindow, viewer, then document.
		for (int i = 2; i >= 0; i--) { expected.add("plugin unloaded: eu.alnerio.hdrviewer." + plugins[i] + ".Plugin"); }
		assertEquals(expected, log);
	}
}
