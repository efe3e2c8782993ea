package com.trolltech.qt.gui;

import java.util.concurrent.CountDownLatch;

import javax.swing.SwingUtilities;

/**
 * Stand-in for Qt Jambi 4's QApplication: the GUI thread is Swing's event thread, and exec
 * returns once a main window is closed.
 */
public class QApplication {

	private static final CountDownLatch quit = new CountDownLatch(1);

	public static void invokeAndWait(Runnable runnable) throws Exception {
		SwingUtilities.invokeAndWait(runnable);
	}

	public static int exec() throws InterruptedException {
		quit.await();
		return 0;
	}

	public static void quit() { quit.countDown(); }
}
