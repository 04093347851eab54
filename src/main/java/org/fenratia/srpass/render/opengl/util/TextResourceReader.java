/*
 * Loads a raw Android resource as a single string, line by line, turning both failure kinds into
 * unchecked exceptions that carry the resource id.
 */
package org.fenratia.srpass.render.opengl.util;

import android.content.Context;
import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TextResourceReader
{
    /**
     * Each line is appended with a trailing newline, so \r\n endings come back as \n and an empty
     * resource gives an empty string.
     */
    public static  String readTextFileFromResource(Context context, int resId)
    {
        final StringBuilder body = new StringBuilder();
        // Try-with-resources closes the reader, the stream reader and the raw stream in reverse
        // order, including on failure.
        try (InputStream inputStream = context.getResources().openRawResource(resId);
             InputStreamReader in = new InputStreamReader(inputStream);
             BufferedReader bufferedReader = new BufferedReader(in))
        {
            String nextLine;
            while ((nextLine = bufferedReader.readLine()) != null)
            {
                body.append(nextLine);
                body.append('\n');
            }
        }
        catch (IOException e)
        {
            throw new RuntimeException(
                    "Could not open resource: " + resId, e);
        }
        catch (Resources.NotFoundException nfe)
        {
            throw new RuntimeException("Resource not found: " + resId, nfe);
        }

        return body.toString();
    }
}
