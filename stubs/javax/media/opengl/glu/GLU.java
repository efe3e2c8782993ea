package javax.media.opengl.glu;

/**
 * Stand-in for JOGL 1.1's GLU: JOGL 2's.
 */
public class GLU extends com.jogamp.opengl.glu.GLU { }
