package com.trolltech.qt.opengl;

/**
 * Stand-in for Qt Jambi 4's QGLFormat: the default format, which QGLWidget takes as GL2.
 */
public class QGLFormat { }
