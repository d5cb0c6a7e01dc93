/*
 * Wraps one GL program built from vertex and fragment shader source, drawing a textured
 * four-vertex strip. ifNeedInit builds the program through onInit and then onInitialized. onDraw
 * runs onBeforeDraw, makes the program current, drains the queued uniform writes, sets the
 * attributes, calls onBeforeSetAttribArray, binds the input to unit 0, then calls onDrawArraysPre
 * before drawing. The uniform setters only queue work in a list shared across threads under a
 * lock. The GL calls therefore happen on the drawing thread, while this program is current.
 */
package org.webrtc.filter;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.io.InputStream;
import java.nio.FloatBuffer;
import java.util.LinkedList;

import org.webrtc.OpenGlUtils;

public class GPUBaseFilter {
    private final String vertexShader;
    private final String fragmentShader;
    private int glProgId;
    private int glAttribPosition;
    private int glUniformTexture;
    private int glAttribTextureCoordinate;
    private boolean isOESTexture = false;

    private int outputWidth;
    private int outputHeight;
    private boolean isInitialized;
    private final LinkedList<Runnable> runOnDraw;

    public GPUBaseFilter(String vertexShader,String fragmentShader) {
        runOnDraw = new LinkedList<>();
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
        // A fragment shader declaring the external image extension switches the bind target to
        // GL_TEXTURE_EXTERNAL_OES.
        if (fragmentShader.contains("#extension GL_OES_EGL_image_external")) {
            isOESTexture = true;
        }
    }

    private final void init() {
        onInit();
        onInitialized();
    }

    /**
     * Subclasses override this to look up their own uniforms and must call it first, because
     * getProgram() is only valid afterwards.
     */
    public void onInit() {
        glProgId = OpenGlUtils.loadProgram(vertexShader, fragmentShader);
        glAttribPosition = GLES20.glGetAttribLocation(glProgId, "vPosition");
        glUniformTexture = GLES20.glGetUniformLocation(glProgId, "vTexture");
        glAttribTextureCoordinate = GLES20.glGetAttribLocation(glProgId, "vCoord");
        isInitialized = true;
    }

    public void ifNeedInit() {
        if (!isInitialized) {
            init();
        }
    }

    public void onInitialized(){

    }

    /**
     * Clears the flag before deleting, so a later ifNeedInit compiles a fresh program.
     */
    public final void destroy() {
        isInitialized = false;
        GLES20.glDeleteProgram(glProgId);
        onDestroy();
    }

    public void onDestroy() {

    }

    public void onOutputSizeChanged(final int width, final int height) {
        this.outputWidth = width;
        this.outputHeight = height;
    }

    /**
     * Queued tasks run after glUseProgram, so their uniform writes target this program. If the
     * filter is not initialized by then, it returns without drawing.
     */
    public void onDraw(final int textureId, final FloatBuffer cubeBuffer,
                       final FloatBuffer textureBuffer) {
        onBeforeDraw();
        GLES20.glUseProgram(glProgId);
        runPendingOnDrawTasks();
        if (!isInitialized) {
            return;
        }
        int tType = GLES20.GL_TEXTURE_2D;
        if(isOESTexture){
            tType = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
        }

        // Rewinds each buffer because GL reads from its current position; each vertex takes 2
        // floats, 8 in total for the 4-vertex strip.
        cubeBuffer.position(0);
        GLES20.glVertexAttribPointer(glAttribPosition, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
        GLES20.glEnableVertexAttribArray(glAttribPosition);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(glAttribTextureCoordinate, 2, GLES20.GL_FLOAT, false, 0,
                textureBuffer);
        GLES20.glEnableVertexAttribArray(glAttribTextureCoordinate);

        onBeforeSetAttribArray();

        // -1 means no input texture to bind
        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(tType, textureId);
            GLES20.glUniform1i(glUniformTexture, 0);
        }
        onDrawArraysPre();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(glAttribPosition);
        GLES20.glDisableVertexAttribArray(glAttribTextureCoordinate);
        onDisableVertexAttribArray();
        GLES20.glBindTexture(tType, 0);
    }

    protected void onBeforeSetAttribArray() {

    }

    protected void onDisableVertexAttribArray() {

    }


    protected void onBeforeDraw() {

    }

    protected void onDrawArraysPre(){

    }

    /**
     * Drains in FIFO order while holding the lock, so other threads that queue work meanwhile wait
     * until the drain ends.
     */
    protected void runPendingOnDrawTasks() {
        synchronized (runOnDraw) {
            while (!runOnDraw.isEmpty()) {
                runOnDraw.removeFirst().run();
            }
        }
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public int getProgram() {
        return glProgId;
    }

    public int getAttribPosition() {
        return glAttribPosition;
    }

    public int getAttribTextureCoordinate() {
        return glAttribTextureCoordinate;
    }

    public int getUniformTexture() {
        return glUniformTexture;
    }

    /**
     * Each setter defers its GL call to the next onDraw, because GL calls need the drawing
     * thread's context. Array and point arguments are read only when the task runs, so changing
     * them before that changes what is sent.
     */
    protected void setInteger(final int location, final int intValue) {
        runOnDraw(new Runnable() {
            public void run() {
                ifNeedInit();
                GLES20.glUniform1i(location, intValue);
            }
        });
    }

    protected void setFloat(final int location, final float floatValue) {
        runOnDraw(new Runnable() {
            public void run() {
                ifNeedInit();
                GLES20.glUniform1f(location, floatValue);
            }
        });
    }

    protected void setFloatVec2(final int location, final float[] arrayValue) {
        runOnDraw(new Runnable() {
            public void run() {
                ifNeedInit();
                GLES20.glUniform2fv(location, 1, FloatBuffer.wrap(arrayValue));
            }
        });
    }

    protected void setFloatVec3(final int location, final float[] arrayValue) {
        runOnDraw(new Runnable() {
            public void run() {
                ifNeedInit();
                GLES20.glUniform3fv(location, 1, FloatBuffer.wrap(arrayValue));
            }
        });
    }

    protected void setFloatVec4(final int location, final float[] arrayValue) {
        runOnDraw(new Runnable() {
            public void run() {
                ifNeedInit();
                GLES20.glUniform4fv(location, 1, FloatBuffer.wrap(arrayValue));
            }
        });
    }

    protected void setFloatArray(final int location, final float[] arrayValue) {
        runOnDraw(new Runnable() {

            public void run() {
                ifNeedInit();
                // The count passed to GL is the array length, so a 5-element array fills 5 uniform
                // slots.
                GLES20.glUniform1fv(location, arrayValue.length, FloatBuffer.wrap(arrayValue));
            }
        });
    }

    protected void setPoint(final int location, final PointF point) {
        runOnDraw(new Runnable() {
            public void run() {
                ifNeedInit();
                float[] vec2 = new float[2];
                vec2[0] = point.x;
                vec2[1] = point.y;
                GLES20.glUniform2fv(location, 1, vec2, 0);
            }
        });
    }

    protected void setUniformMatrix3f(final int location, final float[] matrix) {
        runOnDraw(new Runnable() {

            public void run() {
                ifNeedInit();
                GLES20.glUniformMatrix3fv(location, 1, false, matrix, 0);
            }
        });
    }

    protected void setUniformMatrix4f(final int location, final float[] matrix) {
        runOnDraw(new Runnable() {
            public void run() {
                ifNeedInit();
                GLES20.glUniformMatrix4fv(location, 1, false, matrix, 0);
            }
        });
    }

    protected void runOnDraw(final Runnable runnable) {
        synchronized (runOnDraw) {
            runOnDraw.addLast(runnable);
        }
    }


    /**
     * On any failure the stack trace is printed and an empty string is returned, not an exception.
     */
    public static String loadShader(String shaderName, Context context) {
        String result = "";
        try {
            InputStream is = context.getAssets().open(shaderName);
            result = convertStreamToString(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public static String convertStreamToString(java.io.InputStream is) {
        // The \A delimiter matches only at the start of input, so next() returns the whole stream;
        // an empty stream gives "".
        java.util.Scanner s = new java.util.Scanner(is).useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }

}
