/*
 * Holds one process-wide instance that owns the version information and the document, UI and
 * plugin managers, all built along with it on the first getInstance call. Plugins, tests and the
 * entry point reach everything through that instance. Main sets the batch flag before any plugin
 * loads, so plugin load code can read it.
 */
package eu.alnerio.framework;

import eu.alnerio.framework.document.DocumentManager;
import eu.alnerio.framework.plugins.PluginManager;
import eu.alnerio.framework.ui.UIManager;

import java.util.logging.Logger;

/**
 * The application's state: the managers that plugins reach through getInstance().
 */
public class State {

	private static State instance;

	/**
	 * The field initializers run when State is built, so the first getInstance also reads
	 * version.properties.
	 */
	private final VersionInformation versionInformation = new VersionInformation();
	private final DocumentManager documentManager = new DocumentManager();
	private final UIManager uiManager = new UIManager();
	private final PluginManager pluginManager = new PluginManager();
	private boolean batchMode;

	/**
	 * Synchronized so two threads calling first cannot build two instances; every later call
	 * returns the same object.
	 */
	public static synchronized State getInstance() {
		if (instance == null) { instance = new State(); }
		return instance;
	}

	public VersionInformation getVersionInformation() { return versionInformation; }

	public DocumentManager getDocumentManager() { return documentManager; }

	public UIManager getUIManager() { return uiManager; }

	public PluginManager getPluginManager() { return pluginManager; }

	/**
	 * In batch mode, plugins make no windows, actions or menus.
	 */
	public boolean getBatchMode() { return batchMode; }

	public void setBatchMode(boolean batchMode) { this.batchMode = batchMode; }

	/**
	 * Logger.getLogger returns the same named logger on each call, so a handler added in one place
	 * sees messages logged from every class.
	 */
	public Logger logger() { return Logger.getLogger("eu.alnerio"); }
}
