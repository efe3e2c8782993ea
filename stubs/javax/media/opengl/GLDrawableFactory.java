package javax.media.opengl;

/**
 * Stand-in for JOGL 1.1's GLDrawableFactory: wraps the JOGL 2 context current on this thread.
 */
public class GLDrawableFactory {

	private static final GLDrawableFactory factory = new GLDrawableFactory();

	public static GLDrawableFactory getFactory() { return factory; }

	public GLContext createExternalGLContext() {
		// Wraps null if none; JOGL throws.
		return new GLContext(com.jogamp.opengl.GLContext.getCurrent());
	}
}
