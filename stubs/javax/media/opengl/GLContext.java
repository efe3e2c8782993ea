package javax.media.opengl;

import com.jogamp.opengl.GL2;
import com.jogamp.opengl.TraceGL2;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Stand-in for JOGL 1.1's GLContext, handing on to a JOGL 2 context. Its GL passes each call to
 * the context's GL2 through JOGL 2's TraceGL2, with the trace thrown away.
 */
public class GLContext {

	private final com.jogamp.opengl.GLContext context;

	GLContext(com.jogamp.opengl.GLContext context) { this.context = context; }

	public int makeCurrent() { return context.makeCurrent(); }

	public GL getGL() { return new Pipeline(context.getGL().getGL2()); }

	private static class Pipeline extends TraceGL2 implements GL {

		Pipeline(GL2 downstream) { super(downstream, new PrintStream(OutputStream.nullOutputStream())); }
	}
}
