package eu.alnerio.hdrviewer.mainwindow;

import com.trolltech.qt.core.Qt;
import com.trolltech.qt.gui.QLabel;
import com.trolltech.qt.gui.QVBoxLayout;
import com.trolltech.qt.gui.QWidget;

import eu.alnerio.framework.State;
import eu.alnerio.framework.ui.AboutDialogPageFactory;

public class HDRViewerAboutDialogPage implements AboutDialogPageFactory {

	@Override
	public void generateAboutDialogPage(QWidget page) {
		QLabel about = new QLabel(page);
		about.setText("Moonlight HDR Viewer " + State.getInstance().getVersionInformation().getVersionString() + "\n\n(C) 2003-2009\nJordan Example");

		QVBoxLayout mainLayout = new QVBoxLayout(page);
		// Stretch 1 gives the label the page's free space, so the center alignment puts the text
		// in the middle.
		mainLayout.addWidget(about, 1, Qt.AlignmentFlag.AlignCenter);

		page.setLayout(mainLayout);
	}

	@Override
	public String getName() { return "About Moonlight HDR Viewer"; }
}
