/*
 * Builds the central widget: an exposure slider above a ViewWidget that shows the HDR image.
 * Moving the slider pushes a new exposure to the view. The window registers with LifecycleListener
 * so document open and close events reach its view. disposed() must be called to take it out of
 * that registry again.
 */
package eu.alnerio.hdrviewer.mainwindow;

import com.trolltech.qt.core.Qt;
import com.trolltech.qt.gui.QHBoxLayout;
import com.trolltech.qt.gui.QLabel;
import com.trolltech.qt.gui.QSlider;
import com.trolltech.qt.gui.QVBoxLayout;
import com.trolltech.qt.gui.QWidget;

import eu.alnerio.framework.State;
import eu.alnerio.hdrviewer.document.ImageDocument;
import eu.alnerio.hdrviewer.viewer.ViewWidget;

import static eu.alnerio.framework.localization.L10N.translate;

public class MainWindow extends QWidget {

	private QSlider exposureSlider;
	private ViewWidget viewWidget;

	MainWindow(QWidget parent)
	{
		super(parent);

		QLabel exposureLabel = new QLabel(this);
		exposureLabel.setText(translate("Exposure"));

		exposureSlider = new QSlider(this);
		// Slider values 1 to 500 map to exposure 0.01 to 5.0 in exposureChanged, and the start
		// value 100 gives exposure 1.0.
		exposureSlider.setRange(1, 500);
		exposureSlider.setValue(100);
		exposureSlider.setOrientation(Qt.Orientation.Horizontal);
		// The slot is named by a string, so renaming exposureChanged silently breaks this
		// connection.
		exposureSlider.valueChanged.connect(this, "exposureChanged()");

		QHBoxLayout exposureLayout = new QHBoxLayout();
		exposureLayout.addWidget(exposureLabel);
		exposureLayout.setStretchFactor(exposureLabel, 0);
		exposureLayout.addWidget(exposureSlider);
		exposureLayout.setStretchFactor(exposureSlider, 1);

		viewWidget = new ViewWidget(this);

		QVBoxLayout mainLayout = new QVBoxLayout(this);
		mainLayout.addLayout(exposureLayout);
		mainLayout.setStretchFactor(exposureLayout, 0);
		mainLayout.addWidget(viewWidget);
		mainLayout.setStretchFactor(viewWidget, 1);
		mainLayout.setMargin(0);

		this.setLayout(mainLayout);

		LifecycleListener.registerMainWindow(this);

		// check if a document has already been loaded
		State state = State.getInstance();
		// A document may have been opened before this window existed, and the open event then
		// never reached it; without this check the view would stay empty until the next open.
		if (state.getDocumentManager().getMainDocument() != null)
		{
			ImageDocument mainDocument = (ImageDocument)state.getDocumentManager().getMainDocument();
			if (mainDocument.getImage() != null)
			{
				viewWidget.setImage(mainDocument.getImage());
			}
		}
	}

	protected void exposureChanged() {
		// Dividing by 100.0f turns, for example, slider value 250 into exposure 2.5.
		float exposure = exposureSlider.value() / 100.0f;
		viewWidget.setExposure(exposure);
	}

	public ViewWidget getView() { return viewWidget; }

	public void disposed() {
		LifecycleListener.unregisterMainWindow(this);
	}
}
