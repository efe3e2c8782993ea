/*
 * Zoom-out action bound to "-". It multiplies the active MainWindow's display scale by 0.75, with
 * a floor of 0.25.
 */
package eu.alnerio.hdrviewer.mainwindow;

import com.trolltech.qt.gui.QWidget;

import eu.alnerio.framework.State;
import eu.alnerio.framework.ui.Action;
import eu.alnerio.hdrviewer.viewer.ViewWidget;

public class ZoomOutAction extends Action {
		
	public ZoomOutAction(QWidget parent) {
		super("ZoomOutAction", "Zoom Out", parent);
		this.setShortcut("-");
		this.triggered.connect(this, "run()");
	}

	public void run() {
		State state = State.getInstance();
		MainWindow mainWindow = 
			(MainWindow)state.getUIManager().getActiveApplicationWindow().centralWidget();
		ViewWidget viewWidget = mainWindow.getView();
		double newScale = viewWidget.getHDRDisplay().getScale();
		// 0.75 is the inverse of the zoom-in factor 4/3, so one step out undoes one step in unless
		// a clamp applied; for example, 0.3 × 0.75 = 0.225 is raised to 0.25.
		newScale *= 0.75;
		if (newScale < 0.25) { newScale = 0.25; }		
		viewWidget.getHDRDisplay().setScale(newScale);
	}

}
