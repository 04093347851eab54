/*
 * Stand-in for the Kingsoft KSY streamer SDK (com.ksyun.media.streamer.util.gles.GLRender): the
 * streamer's drawing context, which filters are made for.
 */
package com.ksyun.media.streamer.util.gles;

public class GLRender {
}
