/*
 * Sets the active MainWindow's display scale to a fixed level given at construction; Plugin
 * creates one instance per zoom-level menu entry.
 */
package eu.alnerio.hdrviewer.mainwindow;

import com.trolltech.qt.gui.QWidget;

import eu.alnerio.framework.State;
import eu.alnerio.framework.ui.Action;
import eu.alnerio.hdrviewer.viewer.ViewWidget;

public class ZoomLevelAction extends Action {
	
	float zoomLevel;
	
	public ZoomLevelAction(QWidget parent, String key, float zoomLevel) {
		// The label shows the level as a truncated percentage, so 0.75 becomes "Zoom Level 75".
		super(key, "Zoom Level " + (int)(zoomLevel * 100), parent);
		this.zoomLevel = zoomLevel;
		this.triggered.connect(this, "run()");
	}
	
	public void run() {
		State state = State.getInstance();
		MainWindow mainWindow = 
			(MainWindow)state.getUIManager().getActiveApplicationWindow().centralWidget();
		ViewWidget viewWidget = mainWindow.getView();
		viewWidget.getHDRDisplay().setScale(zoomLevel);
	}

}
