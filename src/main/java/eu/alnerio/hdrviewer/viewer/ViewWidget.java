package eu.alnerio.hdrviewer.viewer;

import com.trolltech.qt.gui.QScrollArea;
import com.trolltech.qt.gui.QVBoxLayout;
import com.trolltech.qt.gui.QWidget;
import com.trolltech.qt.opengl.QGLFormat;

import eu.alnerio.common.image.core.Framebuffer;

/**
 * Scrollable view of an HDR picture.
 *
 */
public class ViewWidget extends QWidget {

    private QScrollArea scrollArea;

    private HDRDisplay hdrDisplay;

    /**
     * Constructor
     *
     * @param parent parent widget
     */
    public ViewWidget(QWidget parent) {
        super(parent);

        // hdr display has to be created before it is set into QScrollArea
        hdrDisplay = new HDRDisplay(this, new QGLFormat());

        scrollArea = new QScrollArea(this);
        // The display keeps its own size, set from the scaled image. Scroll bars appear once it
        // exceeds the visible area.
        scrollArea.setWidget(hdrDisplay);

        QVBoxLayout vlayout = new QVBoxLayout();
        vlayout.addWidget(scrollArea);
        // A zero margin lets the scroll area fill the whole widget.
        vlayout.setMargin(0);

        this.setLayout(vlayout);
    }

    /**
     * Returns the embedded HDR display widget.
     *
     * @return HDR display widget
     */
    public HDRDisplay getHDRDisplay() {
        return hdrDisplay;
    }

    /**
     * Sets the new display exposure.
     *
     * @param exposure new exposure value
     */
    public void setExposure(float exposure) {
        // Forwarded to the display, which repaints at once.
        hdrDisplay.setExposure(exposure);
    }

    /**
     * Sets the new image framebuffer to be displayed.
     *
     * @param framebuffer framebuffer to be displayed
     */
    public void setImage(Framebuffer framebuffer) {
        hdrDisplay.setImage(framebuffer);
    }
}
