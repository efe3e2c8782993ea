package eu.alnerio.hdrviewer.viewer;

import com.trolltech.qt.gui.QWidget;
import com.trolltech.qt.opengl.QGLFormat;
import com.trolltech.qt.opengl.QGLWidget;

import eu.alnerio.common.image.core.Channel;
import eu.alnerio.common.image.core.Framebuffer;
import eu.alnerio.framework.State;
import eu.alnerio.framework.localization.L10N;

import java.io.IOException;
import java.io.InputStream;
import java.nio.FloatBuffer;

import javax.media.opengl.GL;
import javax.media.opengl.GLContext;
import javax.media.opengl.GLDrawableFactory;
import javax.media.opengl.glu.GLU;

/**
 * High dynamic range picture display widget.
 *
 * This widget uses a GLSL program applying exposure and gamma to the displayed image.
 */
public class HDRDisplay extends QGLWidget {

    /**
     * Manually created GL context wrapping the widget's current context
     */
    private GLContext glContext;
    /**
     * Both stay null until initializeGL runs, which is why updateTexture returns early while gl is
     * null.
     */
    private GL gl;
    private GLU glu;

    /**
     * Fragment and vertex shaders for drawing HDR picture
     */
    private String displayFragmentSource;
    private String displayVertexSource;
    /**
     * The program is linked once in initializeGL and is selected only for the duration of paintGL.
     */
    private int displayProgramID;
    private int displayFragmentID;
    private int displayVertexID;

    /**
     * Texture representing framebuffer image
     */
    private int imageTexture;

    /**
     * Framebuffer containing image
     */
    private Framebuffer image;

    /**
     * Current exposure value
     */
    private float exposure = 1.0f;

    /**
     * Current gamma value
     */
    private float gamma = 2.2f;

    /**
     * Currently set scale, display has to be resized accordingly
     */
    private double scale = 1.0;


    /**
     * Class constructor
     *
     * @param parent parent widget
     * @param format OpenGL format
     */
    public HDRDisplay(QWidget parent, QGLFormat format) {
        super(format, parent);
    }

    /**
     * Reads shader source from the class path, relative to this class's package. Returns null when
     * reading throws an IOException.
     */
    private String loadShader(String filename) {
        try (InputStream programStream = this.getClass().getResourceAsStream(filename)) {
            return new String(programStream.readAllBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uploads red, green and blue, plus alpha when present, as a float texture, then resizes the
     * widget to the scaled image size. Does nothing until an image is set and GL is initialized.
     * initializeGL calls this again, so an image set earlier is uploaded at that point.
     */
    private void updateTexture() {
        if (image == null) {
            return;
        }

        if (gl == null) {
            return;
        }

        // The upload goes into this widget's context, made current as in initializeGL.
        makeCurrent();
        glContext.makeCurrent();

        Channel red = image.getChannel("red");
        Channel green = image.getChannel("green");
        Channel blue = image.getChannel("blue");

        // An alpha channel selects a four-component RGBA texture. Without one, three floats per
        // pixel are packed as RGB.
        if (image.getChannel("alpha") != null) {
            Channel alpha = image.getChannel("alpha");
            // Packed row by row, pixel after pixel. A 2x2 image needs 2*2*4 = 16 floats, and pixel
            // (x, y) starts at (y*width + x)*4.
            float[] interleaved = new float[image.getWidth() * image.getHeight() * 4];
            int pos = 0;
            for (int i=0; i<image.getHeight(); i++) {
                for (int j=0; j<image.getWidth(); j++) {
                    interleaved[pos] = red.getPixel(j, i);
                    pos++;
                    interleaved[pos] = green.getPixel(j, i);
                    pos++;
                    interleaved[pos] = blue.getPixel(j, i);
                    pos++;
                    interleaved[pos] = alpha.getPixel(j, i);
                    pos++;
                }
            }

            FloatBuffer buffer = FloatBuffer.allocate(interleaved.length);
            buffer.put(interleaved);
            // Rewinding puts the position back to 0, so GL reads from the first float.
            buffer.rewind();

            // Level 0 with no border. The 32-bit float internal format stores values above 1.0
            // instead of clamping them.
            gl.glTexImage2D(GL.GL_TEXTURE_2D, 0, GL.GL_RGBA32F_ARB, image.getWidth(), image.getHeight(), 0, GL.GL_RGBA, GL.GL_FLOAT, buffer);
        } else {
            float[] interleaved = new float[image.getWidth() * image.getHeight() * 3];
            int pos = 0;
            for (int i=0; i<image.getHeight(); i++) {
                for (int j=0; j<image.getWidth(); j++) {
                    interleaved[pos] = red.getPixel(j, i);
                    pos++;
                    interleaved[pos] = green.getPixel(j, i);
                    pos++;
                    interleaved[pos] = blue.getPixel(j, i);
                    pos++;
                }
            }

            FloatBuffer buffer = FloatBuffer.allocate(interleaved.length);
            buffer.put(interleaved);
            buffer.rewind();

            gl.glTexImage2D(GL.GL_TEXTURE_2D, 0, GL.GL_RGB32F_ARB, image.getWidth(), image.getHeight(), 0, GL.GL_RGB, GL.GL_FLOAT, buffer);
        }

        State.getInstance().logger().info("image size: " + image.getWidth() + "x" + image.getHeight());

        // The size is the image size times the scale, truncated. A 1000x500 image at scale 0.75
        // gives 750x375.
        resize((int) (scale*image.getWidth()), (int) (scale*image.getHeight()));
    }

    /**
     * Implementation of inheritted virtual QGLWidget function
     */
    @Override
    protected void initializeGL() {

        // wrap the current context once
        if (glContext == null) {
            glContext = GLDrawableFactory.getFactory().createExternalGLContext();
        }

        /*
         * GLContext has to be set as current before any GL render calls are
         * certainly done.
          */
        makeCurrent();
        // The Qt context must be current first, so the JOGL wrapper is made current over this
        // widget's context.
        glContext.makeCurrent();

        gl = glContext.getGL();
        glu = new GLU();

        /*
         * Create texture handle for displaying HDR frame
         */
        int textures[] = new int[1];
        // A new texture name is generated on every initializeGL call.
        gl.glGenTextures(1, textures, 0);
        imageTexture = textures[0];

        gl.glBindTexture(GL.GL_TEXTURE_2D, imageTexture);
        gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_WRAP_S, GL.GL_REPEAT);
        gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_WRAP_T, GL.GL_REPEAT);
        // Nearest filtering shows each image pixel without interpolation when the display is
        // scaled.
        gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MAG_FILTER, GL.GL_NEAREST);
        gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MIN_FILTER, GL.GL_NEAREST);

        // Load display GLSL program source code
        displayFragmentSource = loadShader("display_fragment.glsl");
        displayVertexSource = loadShader("display_vertex.glsl");

        // Create GLSL program
        displayProgramID = gl.glCreateProgram();

        // Create GLSL shaders
        displayVertexID = gl.glCreateShader(GL.GL_VERTEX_SHADER);
        displayFragmentID = gl.glCreateShader(GL.GL_FRAGMENT_SHADER);

        // load display GLSL program source code into shaders
        String source[] = new String[1];
        source[0] = displayVertexSource;
        gl.glShaderSource(displayVertexID, 1, source, null);
        source[0] = displayFragmentSource;
        gl.glShaderSource(displayFragmentID, 1, source, null);

        // buffer for GLSL program compiler messages
        byte gl_messages[] = new byte[8192];
        // Receives the number of log bytes actually written. Logs longer than the 8192-byte buffer
        // are cut off.
        int gl_messages_buffer_length[] = new int[1];

        // compile display GLSL vertex program
        gl.glCompileShader(displayVertexID);
        gl.glGetShaderInfoLog(displayVertexID, gl_messages.length, gl_messages_buffer_length, 0, gl_messages, 0);
        // A nonzero length only means the compiler produced messages. These are logged as
        // warnings, and initialization continues either way.
        if (gl_messages_buffer_length[0] > 0) {
            State.getInstance().logger().warning(L10N.translate("GLSL vertex program compiler messages: ") + new String(gl_messages, 0, gl_messages_buffer_length[0]));
        }

        // compile display GLSL fragment program
        gl.glCompileShader(displayFragmentID);
        gl.glGetShaderInfoLog(displayFragmentID, gl_messages.length, gl_messages_buffer_length, 0, gl_messages, 0);
        if (gl_messages_buffer_length[0] > 0) {
            State.getInstance().logger().warning(L10N.translate("GLSL fragment program compiler messages: ") + new String(gl_messages, 0, gl_messages_buffer_length[0]));
        }

        // attach display GLSL program
        gl.glAttachShader(displayProgramID, displayVertexID);
        gl.glAttachShader(displayProgramID, displayFragmentID);

        // link display GLSL program
        gl.glLinkProgram(displayProgramID);
        gl.glGetProgramInfoLog(displayProgramID, gl_messages.length, gl_messages_buffer_length, 0, gl_messages, 0);
        if (gl_messages_buffer_length[0] > 0) {
            State.getInstance().logger().warning(L10N.translate("GLSL program linker messages: ") + new String(gl_messages, 0, gl_messages_buffer_length[0]));
        }

        // Uploads an image that was set before the GL context existed.
        updateTexture();
    }

    /**
     * Sets a new framebuffer to display, forces update
     */
    public void setImage(Framebuffer image) {
        this.image = image;
        updateTexture();
        // Repaints at once with the newly uploaded texture.
        updateGL();
    }

    /**
     * Sets the new gamma value
     *
     * @param gamma new gamma value
     */
    public void setGamma(float gamma) {
        this.gamma = gamma;
        updateGL();
    }

    /**
     * Returns currently used gamma value
     */
    public float getGamma() {
        return gamma;
    }

    /**
     * Updates picture exposure
     *
     * @param exposure new exposure
     */
    public void setExposure(float exposure) {
        this.exposure = exposure;
        updateGL();
    }

    /**
     * Returns currently used exposure
     */
    public float getExposure() {
        return exposure;
    }

    /**
     * Sets up new scale for the picture.
     *
     * @param scale new scale
     */
    public void setScale(double scale) {
        this.scale = scale;

        // Recomputes the widget size the same way updateTexture does, which also applies the
        // scale to an image set later.
        if (image != null) {
            resize((int) (this.scale*image.getWidth()), (int) (this.scale*image.getHeight()));
        }

        updateGL();
    }

    /**
     * Returns currently set image scale.
     *
     * @return current image scale
     */
    public double getScale() {
        return scale;
    }

    /**
     * Implementation of inheritted virtual QGLWidget function
     */
    @Override
    protected void paintGL() {

        // viewport
        gl.glViewport(0, 0, this.width(), this.height());

        // A dropped image leaves the display cleared.
        if (image == null) {
            gl.glClear(GL.GL_COLOR_BUFFER_BIT);
            return;
        }

        // reset matrices
        gl.glMatrixMode(GL.GL_MODELVIEW);
        // Both matrices are reset on every paint, so transforms never accumulate between frames.
        gl.glLoadIdentity();
        gl.glMatrixMode(GL.GL_PROJECTION);
        gl.glLoadIdentity();

        // orthographical view
        gl.glOrtho(0.0, width(), height(), 0.0, -100.0, 100.0);

        // use display GLSL shader program
        gl.glUseProgram(displayProgramID);

        // uniform shader parameters
        // 1. exposure
        int exposure_p = gl.glGetUniformLocation(displayProgramID, "exposure");
        // A missing uniform is only logged. GL silently ignores glUniform calls with location -1,
        // so drawing continues.
        if (exposure_p == -1) {
            String error = L10N.translate("uniform shader parameter exposure does not exist");
            State.getInstance().logger().warning(error);
        }
        gl.glUniform1f(exposure_p, exposure);

        // 2. gamma
        int gamma_p = gl.glGetUniformLocation(displayProgramID, "gamma");
        if (gamma_p == -1) {
            String error = L10N.translate("uniform shader parameter gamma does not exist");
            State.getInstance().logger().warning(error);
        }
        gl.glUniform1f(gamma_p, gamma);

        // 3. HDR image
        int image_p = gl.glGetUniformLocation(displayProgramID, "image");
        if (image_p == -1) {
            String error = L10N.translate("uniform shader parameter image does not exist");
            State.getInstance().logger().warning(error);
        }

        // bind image texture to texture unit 0
        gl.glActiveTexture(GL.GL_TEXTURE0);
        gl.glBindTexture(GL.GL_TEXTURE_2D, imageTexture);
        // The sampler takes a unit index, not the GL_TEXTUREn enum. GL_TEXTURE0 - GL_TEXTURE0
        // gives unit 0, matching glActiveTexture above.
        gl.glUniform1i(image_p, GL.GL_TEXTURE0 - GL.GL_TEXTURE0);

        // draw full image
        gl.glBegin(GL.GL_QUADS);

            // The ortho projection puts y = 0 at the top, so the first uploaded image row appears
            // at the top edge. The quad covers the whole widget.
            gl.glTexCoord2d(0.0, 0.0);
            gl.glVertex3d(0.0, 0.0, 0.0);

            gl.glTexCoord2d(0.0, 1.0);
            gl.glVertex3d(0.0, height(), 0.0);

            gl.glTexCoord2d(1.0, 1.0);
            gl.glVertex3d(width(), height(), 0.0);

            gl.glTexCoord2d(1.0, 0.0);
            gl.glVertex3d(width(), 0.0, 0.0);

        gl.glEnd();

        // disable shader program
        gl.glUseProgram(0);
    }
}
