/*
 * Zoom-in action bound to "+". It multiplies the display scale of the active MainWindow by 4/3,
 * capped at 4.0, and assumes the active application window's central widget is a MainWindow.
 */
package eu.alnerio.hdrviewer.mainwindow;

import com.trolltech.qt.gui.QWidget;

import eu.alnerio.framework.State;
import eu.alnerio.framework.ui.Action;
import eu.alnerio.hdrviewer.viewer.ViewWidget;

public class ZoomInAction extends Action {
		
	public ZoomInAction(QWidget parent) {
		super("ZoomInAction", "Zoom In", parent);
		this.setShortcut("+");
		this.triggered.connect(this, "run()");
	}

	public void run() {
		State state = State.getInstance();
		MainWindow mainWindow = 
			(MainWindow)state.getUIManager().getActiveApplicationWindow().centralWidget();
		ViewWidget viewWidget = mainWindow.getView();
		double newScale = viewWidget.getHDRDisplay().getScale();
		newScale *= 4.0/3;
		// For example, 3.0 × 4/3 = 4.0 passes, while 3.5 would give about 4.67 and is cut to 4.0.
		if (newScale > 4.0) { newScale = 4.0; }
		viewWidget.getHDRDisplay().setScale(newScale);
	}

}
