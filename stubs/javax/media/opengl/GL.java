package javax.media.opengl;

/**
 * Stand-in for JOGL 1.1's GL: JOGL 2's GL2, with the ARB float texture formats that JOGL 1.1
 * named.
 */
public interface GL extends com.jogamp.opengl.GL2 {

	int GL_RGBA32F_ARB = 0x8814;
	int GL_RGB32F_ARB = 0x8815;
}
