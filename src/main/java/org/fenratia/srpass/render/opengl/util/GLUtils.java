/*
 * Compiles GLSL shaders and links them into GLES 2.0 programs on the current GL context, using 0
 * as the failure handle. Both program builders call loadShader for each stage, attach the shaders,
 * link and check the link status. createProgram deletes its shader objects afterwards.
 * createProgramCodec instead stops at the first shader that failed and keeps its shaders after
 * linking. checkGlError runs after each attach call.
 */
package org.fenratia.srpass.render.opengl.util;

import android.opengl.GLES20;

public class GLUtils {
    /**
     * @param shaderType_ shader type, e.g. GLES20.GL_VERTEX_SHADER
     * @param source shader source code
     * @return shader handle, or 0 if compilation failed
     */
    public static int loadShader(int shaderType_, String source) {
        // A create failure yields 0 at once; a compile failure deletes the shader, so no handle is
        // left behind.
        int shader = GLES20.glCreateShader(shaderType_);
        if (shader != 0) {
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            int[] compile = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compile, 0);
            if (compile[0] == GLES20.GL_FALSE) {
                GLES20.glDeleteShader(shader);
                shader = 0;
            }
        }
        return shader;
    }

    /**
     * The shader handles are not checked, so a failed shader reaches glAttachShader as 0; the link
     * then fails and the program is deleted. Both shaders are deleted at the end in every case,
     * and once attached, GL frees them together with the program.
     */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int program = GLES20.glCreateProgram();
        if (program != 0) {
            GLES20.glAttachShader(program, vertex);
            checkGlError("glAttachShader");
            GLES20.glAttachShader(program, fragment);
            checkGlError("glAttachShader");
            GLES20.glLinkProgram(program);
            int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
            if (linkStatus[0] != GLES20.GL_TRUE) {
                GLES20.glDeleteProgram(program);
                program = 0;
            }
        }
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);


        return program;
    }

    /**
     * Unlike createProgram, this leaves the shader objects alive after linking, including when the
     * link fails.
     */
    public static int createProgramCodec(String vertexSource, String fragmentSource){
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertex == 0) {
            return 0;
        }

        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (fragment == 0) {
            GLES20.glDeleteShader(vertex);
            return 0;
        }

        int program = GLES20.glCreateProgram();
        if (program != 0) {

            GLES20.glAttachShader(program, vertex);
            checkGlError("glAttachShader");

            GLES20.glAttachShader(program, fragment);
            checkGlError("glAttachShader");

            GLES20.glLinkProgram(program);
            int[] linkStatus = new int[1];

            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
            if (linkStatus[0] != GLES20.GL_TRUE) {
                GLES20.glDeleteProgram(program);
                program = 0;
            }
        }
        return program;
    }

    /**
     * glGetError returns and clears one flag per call, so the loop drains every pending error; the
     * errors are discarded and glOperation is not used.
     */
    public static void checkGlError(String glOperation) {
        while (GLES20.glGetError() != GLES20.GL_NO_ERROR) {

        }
    }
}
