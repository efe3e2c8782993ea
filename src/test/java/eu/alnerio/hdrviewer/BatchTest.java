/*
 * Checks batch mode two ways. In process, the main window plugin loads without registering its
 * factory or actions. In a child JVM running Main with --batch, one readable and one missing file
 * give exit status 1 and both messages.
 */
package eu.alnerio.hdrviewer;

import eu.alnerio.framework.State;

import java.awt.image.BufferedImage;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Batch mode: plugins load with no window, actions or menus; each file is opened, and one that
 * cannot be gives a message and a non-zero exit.
 */
class BatchTest {

	@Test
	void batchModeRegistersNoUI() throws Exception {
		State state = State.getInstance();
		state.setBatchMode(true);
		state.getPluginManager().load("eu.alnerio.hdrviewer.mainwindow.Plugin");
		assertNull(state.getUIManager().getMainWidgetFactory("mainwindow"));
		assertNull(state.getUIManager().getAction("ZoomInAction"));
		state.getPluginManager().unloadAll();
	}

	@Test
	void fileThatCannotBeOpenedEndsWithNonZeroExit(@TempDir Path dir) throws Exception {
		Path png = dir.resolve("image.png");
		// A 2x2 PNG that ImageIO can read back, so the first file opens.
		ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", png.toFile());
		Path missing = dir.resolve("missing.hdr");
		// The child reuses this JVM's executable and class path, so it finds Main and the plugins;
		// merging stderr into stdout puts the logger's lines and the error message in one stream.
		Process batch = new ProcessBuilder(ProcessHandle.current().info().command().get(), "-cp", System.getProperty("java.class.path"),
			Main.class.getName(), "--batch", png.toString(), missing.toString()).redirectErrorStream(true).start();
		// Reading to the end before waitFor keeps the child from blocking on a full pipe.
		String output = new String(batch.getInputStream().readAllBytes());
		// Status 1 comes from runBatch after the missing file fails, even though the PNG opened.
		assertEquals(1, batch.waitFor());
		assertTrue(output.contains("opened " + png), output);
		assertTrue(output.contains("Cannot open " + missing), output);
	}
}
