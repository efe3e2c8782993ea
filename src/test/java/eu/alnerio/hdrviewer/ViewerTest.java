/*
 * Exercises the viewer end to end, with the real plugins loaded once for the whole class. A
 * handwritten Radiance file is opened before one main window is built, and the tests drive the
 * document manager, the exposure slider and the zoom actions, then paint the display into an image
 * to check pixels. Tests share this state, so each one that needs the image reopens it first, and
 * the zoom test ends at level 100.
 */
package eu.alnerio.hdrviewer;

import com.trolltech.qt.gui.QDialog;
import com.trolltech.qt.gui.QMainWindow;
import com.trolltech.qt.gui.QSlider;

import eu.alnerio.common.image.core.Framebuffer;
import eu.alnerio.framework.State;
import eu.alnerio.framework.document.Document;
import eu.alnerio.framework.document.DocumentManager;
import eu.alnerio.framework.ui.AboutDialog;
import eu.alnerio.hdrviewer.document.ImageDocument;
import eu.alnerio.hdrviewer.mainwindow.MainWindow;
import eu.alnerio.hdrviewer.viewer.HDRDisplay;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.swing.JLabel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The viewer's jobs through the plugins as the program loads them, with one main window built
 * after an image was opened.
 */
class ViewerTest {

	private static final State state = State.getInstance();
	private static final DocumentManager documents = state.getDocumentManager();
	private static String hdr;
	private static QMainWindow window;
	private static MainWindow mainWindow;

	@BeforeAll
	static void start() throws Exception {
		state.getPluginManager().load("eu.alnerio.hdrviewer.mainwindow.Plugin");
		// an 8x2 Radiance file, each pixel RGBE (64, 16, 128, 131): red 2.0, green 0.5, blue 4.0;
		// each scanline run-length coded as the reader expects, one run of 8 a component
		Path file = Files.createTempFile("image", ".hdr");
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		// The header ends with a blank line; "-Y 2 +X 8" means 2 rows of 8 pixels, top to bottom.
		data.write("#?RADIANCE\nFORMAT=32-bit_rle_rgbe\n\n-Y 2 +X 8\n".getBytes());
		for (int row = 0; row < 2; row++) {
			// Each scanline opens with 2, 2 and then the width as two bytes, 0 and 8, which marks
			// the run-length form.
			data.write(new byte[] { 2, 2, 0, 8 });
			// Each value is mantissa × 2^(131 − 136), so red is 64 / 32 = 2.0, green 16 / 32 = 0.5
			// and blue 128 / 32 = 4.0, matching the assertions.
			for (int component : new int[] { 64, 16, 128, 131 }) {
				// A count byte above 128 starts a run of count − 128 copies, so 136 repeats the
				// next byte 8 times and fills one component for the whole row.
				data.write(new byte[] { (byte)(128 + 8), (byte)component });
			}
		}
		hdr = Files.write(file, data.toByteArray()).toString();
		documents.openDocument(hdr);
		window = state.getUIManager().createApplicationWindow("mainwindow");
		mainWindow = (MainWindow)window.centralWidget();
	}

	@AfterAll
	static void quit() throws Exception {
		window.close();
		state.getPluginManager().unloadAll();
	}

	@Test
	void openKeepsValuesAboveOneAndShowsTheImage() throws Exception {
		Framebuffer image = ((ImageDocument)documents.getMainDocument()).getImage();
		// (7, 1) is the last pixel of the bottom row, so the runs must have covered every
		// position.
		assertEquals(2.0f, image.getChannel("red").getPixel(7, 1));
		assertEquals(0.5f, image.getChannel("green").getPixel(7, 1));
		assertEquals(4.0f, image.getChannel("blue").getPixel(7, 1));
		// An RGBE file has no alpha, so only three channels are made.
		assertNull(image.getChannel("alpha"));
		// Closing and reopening while the window exists checks that an open reaches the display.
		documents.closeDocument();
		documents.openDocument(hdr);
		assertNotEquals(Color.BLACK, pixel());
	}

	@Test
	void unreadableFileIsRefusedAndTheDocumentStays() throws Exception {
		documents.openDocument(hdr);
		Document before = documents.getMainDocument();
		Path text = Files.writeString(Files.createTempFile("text", ".hdr"), "not an image");
		// The file has an .hdr name but text content, and the test expects read to throw.
		assertThrows(IOException.class, () -> documents.openDocument(text.toString()));
		// The same object, not just an equal one: the failed open must not replace the document.
		assertSame(before, documents.getMainDocument());
	}

	@Test
	void displayDrawsExposedAndGammaCorrectedValues() throws Exception {
		documents.openDocument(hdr);
		// The slider runs in hundredths of exposure, as 250 giving 2.5 below shows, so 100 is
		// exposure 1.
		find(mainWindow, QSlider.class).setValue(100);
		// The expected colours fit value × exposure, clamped to 1, raised to 1/2.2 and scaled by
		// 255: at exposure 1, green 0.5 gives 0.5^(1/2.2) × 255 ≈ 186, and red 2.0 and blue 4.0
		// clamp to 255.
		assertEquals(new Color(255, 186, 255), pixel());
		find(mainWindow, QSlider.class).setValue(25);
		// At exposure 0.25, red becomes 0.5 and gives 186, green 0.125 gives ≈ 99, and blue 1.0
		// gives 255.
		assertEquals(new Color(186, 99, 255), pixel());
	}

	@Test
	void exposureSliderSetsTheExposure() {
		find(mainWindow, QSlider.class).setValue(250);
		assertEquals(2.5f, display().getExposure());
	}

	@Test
	void zoomMultipliesWithinTheFixedLevels() throws Exception {
		documents.openDocument(hdr);
		trigger("ZoomLevel50Action");
		// At 50% the 8x2 image is drawn 4x1.
		assertEquals(4, display().width());
		assertEquals(1, display().height());
		trigger("ZoomInAction");
		// Zoom in multiplies the scale by 4/3, so 0.5 becomes ≈ 0.667, and zoom out divides it
		// back to 0.5.
		assertEquals(0.5 * 4 / 3, display().getScale(), 1e-9);
		trigger("ZoomOutAction");
		assertEquals(0.5, display().getScale(), 1e-9);
		trigger("ZoomLevel400Action");
		trigger("ZoomInAction");
		// 4.0 is the top level, so zooming in further keeps it; likewise zooming out at 0.25 keeps
		// 0.25.
		assertEquals(4.0, display().getScale());
		trigger("ZoomLevel25Action");
		trigger("ZoomOutAction");
		assertEquals(0.25, display().getScale());
		trigger("ZoomLevel100Action");
		documents.closeDocument();
		trigger("ZoomInAction");
		// With no document, zoom still changes the scale, from 1.0 to 4/3.
		assertEquals(4.0 / 3, display().getScale(), 1e-9);
		documents.openDocument(hdr);
		// Reopening at scale 4/3 makes the 8-pixel width ≈ 10.67, which the assertion expects as
		// 10.
		assertEquals(10, display().width());
		// Resets the zoom for the tests that follow, which share this display.
		trigger("ZoomLevel100Action");
	}

	@Test
	void newAndCloseDropTheImage() throws Exception {
		documents.openDocument(hdr);
		documents.newDocument();
		// newDocument makes an ImageDocument that has not been read, so its image is null, and the
		// display must paint black.
		assertEquals(Color.BLACK, pixel());
		documents.openDocument(hdr);
		documents.closeDocument();
		assertEquals(Color.BLACK, pixel());
	}

	@Test
	void openShowsTheImageInEveryWindow() throws Exception {
		documents.openDocument(hdr);
		find(mainWindow, QSlider.class).setValue(100);
		// A second window is built before the open and closed after it, and the first window must
		// still show the new image.
		QMainWindow second = state.getUIManager().createApplicationWindow("mainwindow");
		Path red = Files.createTempFile("red", ".png");
		BufferedImage image = new BufferedImage(8, 2, BufferedImage.TYPE_INT_RGB);
		// Only (0, 0), the pixel that pixel() reads, is red; the rest stay black.
		image.setRGB(0, 0, 0xff0000);
		ImageIO.write(image, "png", red.toFile());
		documents.openDocument(red.toString());
		second.close();
		// Red from an 8-bit file is 1.0, so at exposure 1 it paints as pure red.
		assertEquals(Color.RED, pixel());
	}

	@Test
	void aboutPageShowsTheVersion() {
		QDialog dialog = AboutDialog.create();
		// The title comes from the main page factory's getName.
		assertEquals("About Moonlight HDR Viewer", dialog.windowTitle());
		String version = state.getVersionInformation().getVersionString();
		// Digits separated by dots, such as 1.2.3.
		assertTrue(version.matches("\\d+(\\.\\d+)*"), version);
		assertTrue(find(dialog, JLabel.class).getText().contains(version));
	}

	private static HDRDisplay display() { return mainWindow.getView().getHDRDisplay(); }

	/**
	 * Calls actionPerformed with a null event; QAction ignores the event and emits triggered.
	 */
	private static void trigger(String key) { state.getUIManager().getAction(key).actionPerformed(null); }

	/**
	 * Paints the display into an offscreen image of its current size and returns the top-left
	 * pixel.
	 */
	private static Color pixel() {
		BufferedImage frame = new BufferedImage(display().width(), display().height(), BufferedImage.TYPE_INT_RGB);
		display().paint(frame.getGraphics());
		return new Color(frame.getRGB(0, 0));
	}

	/**
	 * Searches depth first and returns the first match in child order, or null when none is found.
	 */
	static <T> T find(Container container, Class<T> type) {
		for (Component child : container.getComponents()) {
			T found = type.isInstance(child) ? type.cast(child) : find((Container)child, type);
			if (found != null) { return found; }
		}
		return null;
	}
}
