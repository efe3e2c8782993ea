package com.trolltech.qt.opengl;

import com.jogamp.opengl.GLCapabilities;
import com.jogamp.opengl.GLDrawableFactory;
import com.jogamp.opengl.GLOffscreenAutoDrawable;
import com.jogamp.opengl.GLProfile;
import com.jogamp.opengl.util.awt.AWTGLReadBufferUtil;
import com.trolltech.qt.gui.QWidget;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

/**
 * Stand-in for Qt Jambi 4's QGLWidget: renders into a JOGL 2 offscreen drawable of the widget's
 * size and paints the frame it reads back. The context stays current after makeCurrent.
 */
public class QGLWidget extends QWidget {

	private GLOffscreenAutoDrawable drawable;
	private AWTGLReadBufferUtil reader;
	private boolean initialized;
	private BufferedImage frame;

	/**
	 * Format is ignored; Qt uses it to choose the context's settings.
	 */
	public QGLWidget(QGLFormat format, QWidget parent) { super(parent); }

	public void makeCurrent() {
		int w = Math.max(1, width());
		int h = Math.max(1, height());
		if (drawable == null) {
			GLProfile profile = GLProfile.get(GLProfile.GL2);
			drawable = GLDrawableFactory.getFactory(profile).createOffscreenAutoDrawable(null, new GLCapabilities(profile), null, w, h);
			drawable.display();
			reader = new AWTGLReadBufferUtil(profile, false);
		} else if (drawable.getSurfaceWidth() != w || drawable.getSurfaceHeight() != h) {
			drawable.setSurfaceSize(w, h);
		}
		drawable.getContext().makeCurrent();
	}

	/**
	 * Runs initializeGL once, then paintGL, and shows the frame.
	 */
	public void updateGL() {
		makeCurrent();
		if (!initialized) {
			initialized = true;
			initializeGL();
		}
		// No resizeGL is ever called; Qt calls it before the first paint and on each resize.
		paintGL();
		frame = reader.readPixelsToBufferedImage(drawable.getGL(), true);
		repaint();
	}

	protected void initializeGL() { }

	protected void paintGL() { }

	/**
	 * Draws the last frame, rendered anew when the widget's size has changed.
	 */
	@Override
	protected void paintComponent(Graphics g) {
		if (frame == null || frame.getWidth() != width() || frame.getHeight() != height()) { updateGL(); }
		g.drawImage(frame, 0, 0, null);
	}
}
