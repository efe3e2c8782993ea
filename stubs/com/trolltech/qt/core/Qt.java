package com.trolltech.qt.core;

/**
 * Stand-in for Qt Jambi 4's Qt namespace: the flags that the project uses.
 */
public class Qt {

	/**
	 * AlignmentFlag holds only AlignCenter, whereas Qt also has the other alignments.
	 */
	public enum AlignmentFlag { AlignCenter }

	public enum Orientation { Horizontal, Vertical }
}
