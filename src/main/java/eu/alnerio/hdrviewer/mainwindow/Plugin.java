/*
 * Wires the main-window module into the framework. It declares the document and viewer plugins as
 * dependencies. In load() it registers the lifecycle listener, the about page, the main widget
 * factory and the zoom actions, plus a View menu whose entries refer to those actions by key.
 * unload() removes the listener, the about page and the factory. Both methods return at once in
 * batch mode.
 */
package eu.alnerio.hdrviewer.mainwindow;

import eu.alnerio.framework.State;
import eu.alnerio.framework.ui.AboutDialog;
import eu.alnerio.framework.ui.MenuNode;
import eu.alnerio.framework.ui.MenuNode.Type;
import eu.alnerio.framework.ui.UIManager;

import java.util.ArrayList;

import static eu.alnerio.framework.localization.L10N.translate;

public class Plugin implements eu.alnerio.framework.plugins.Plugin {

	private LifecycleListener lifecycleListener; 
	private HDRViewerAboutDialogPage aboutDialogPage;
	
	public Plugin() { }
	
	@Override
	public ArrayList<String> getDependencies() {
		ArrayList<String> dependencies = new ArrayList<String>();
		// Dependencies are listed in the same fully qualified form this plugin returns from
		// getName.
		dependencies.add("eu.alnerio.hdrviewer.document.Plugin");
		dependencies.add("eu.alnerio.hdrviewer.viewer.Plugin");
		return dependencies;
	}

	@Override
	public String getName() { return "eu.alnerio.hdrviewer.mainwindow.Plugin"; }

	@Override
	public void load() throws Exception {
		State state = State.getInstance();
		// In batch mode, load returns before creating anything, so lifecycleListener stays null;
		// unload tests the same flag, so it never hands that null to removeLifecycleListener.
		if (state.getBatchMode()) { return; }
		lifecycleListener = new LifecycleListener();
		state.getDocumentManager().addLifecycleListener(lifecycleListener);
		aboutDialogPage = new HDRViewerAboutDialogPage();
		AboutDialog.setMainAboutDialogPageFactory(aboutDialogPage);
		
		UIManager ui = state.getUIManager();

		ui.registerMainWidgetFactory(new MainWindowFactory());

		// Actions get no parent widget and are referred to by key string; each key must match the
		// third argument of a menu entry below.
		ui.registerAction(new ZoomInAction(null));
		ui.registerAction(new ZoomOutAction(null));
		// The float is the absolute scale that is set when the action triggers, for example 0.25
		// for the 25% entry.
		ui.registerAction(new ZoomLevelAction(null, "ZoomLevel25Action", 0.25f));
		ui.registerAction(new ZoomLevelAction(null, "ZoomLevel50Action", 0.5f));
		ui.registerAction(new ZoomLevelAction(null, "ZoomLevel75Action", 0.75f));
		ui.registerAction(new ZoomLevelAction(null, "ZoomLevel100Action", 1.0f));
		ui.registerAction(new ZoomLevelAction(null, "ZoomLevel150Action", 1.5f));
		ui.registerAction(new ZoomLevelAction(null, "ZoomLevel200Action", 2.0f));
		ui.registerAction(new ZoomLevelAction(null, "ZoomLevel300Action", 3.0f));
		ui.registerAction(new ZoomLevelAction(null, "ZoomLevel400Action", 4.0f));

		// the plugin provides the entries of the view menu
		MenuNode menubarRoot = new MenuNode(Type.Contribution, "View", "menubar");
		MenuNode viewMenu = new MenuNode(Type.Menu, translate("View"), "");
		viewMenu.add(new MenuNode(Type.Entry, translate("Zoom in"), "ZoomInAction"));
		viewMenu.add(new MenuNode(Type.Entry, translate("Zoom out"), "ZoomOutAction"));
		// The separator splits the relative zoom steps from the fixed zoom levels.
		viewMenu.add(new MenuNode(Type.Separator, "", ""));
		viewMenu.add(new MenuNode(Type.Entry, translate("Zoom 25%"), "ZoomLevel25Action"));
		viewMenu.add(new MenuNode(Type.Entry, translate("Zoom 50%"), "ZoomLevel50Action"));
		viewMenu.add(new MenuNode(Type.Entry, translate("Zoom 75%"), "ZoomLevel75Action"));
		viewMenu.add(new MenuNode(Type.Entry, translate("Zoom 100%"), "ZoomLevel100Action"));
		viewMenu.add(new MenuNode(Type.Entry, translate("Zoom 150%"), "ZoomLevel150Action"));
		viewMenu.add(new MenuNode(Type.Entry, translate("Zoom 200%"), "ZoomLevel200Action"));
		viewMenu.add(new MenuNode(Type.Entry, translate("Zoom 300%"), "ZoomLevel300Action"));
		viewMenu.add(new MenuNode(Type.Entry, translate("Zoom 400%"), "ZoomLevel400Action"));
		menubarRoot.add(viewMenu);

		// The layout is looked up by "mainwindow", the same name MainWindowFactory.getName
		// returns.
		ui.getLayout("mainwindow").addMenuContribution(menubarRoot);
	}

	@Override
	public void unload() throws Exception {
		State state = State.getInstance();
		if (state.getBatchMode()) { return; }
		state.getDocumentManager().removeLifecycleListener(lifecycleListener);
		AboutDialog.setMainAboutDialogPageFactory(null);
		UIManager ui = state.getUIManager();
		// Unregistering goes by that same name string, so it must stay equal to
		// MainWindowFactory.getName.
		ui.unregisterMainWidgetFactory("mainwindow");
	}

}
