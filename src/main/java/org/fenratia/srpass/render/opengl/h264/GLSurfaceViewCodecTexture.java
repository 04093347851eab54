/*
 * Shows several decoded video channels on one OpenGL ES 2.0 surface, redrawing only when asked.
 * Each time the surface is created it builds one OpenGlCodecChannel per channel item from the
 * ChannelView and registers itself as their CodecListen. Decoded frames reach the matching channel
 * by index through onCodecFrame, and a channel's onCodecDraw call triggers requestRender, after
 * which onDrawFrame clears the screen and draws every channel.
 */
package org.fenratia.srpass.render.opengl.h264;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.fenratia.srpass.render.opengl.entry.ChanneItem;
import org.fenratia.srpass.render.opengl.entry.ChannelView;
import org.fenratia.srpass.render.opengl.util.CodecListen;
import org.fenratia.srpass.render.util.DisplayUtil;
import org.fenratia.srpass.render.util.LogUtil;

public class GLSurfaceViewCodecTexture extends GLSurfaceView implements
		GLSurfaceView.Renderer, CodecListen {
	private LogUtil log = new LogUtil(
			GLSurfaceViewCodecTexture.class.getName(), 1);
	private ChannelView mChannelView = null;
	private int mScreenWidth;
	private int mScreenHeight;
	private Context mContext = null;
	/**
	 * Rebuilt in onSurfaceCreated; onCodecFrame picks entries from it by their channel index.
	 */
	private List<OpenGlCodecChannel> openGLChannels = new ArrayList<OpenGlCodecChannel>();

	
	public GLSurfaceViewCodecTexture(Context context) {
		super(context);
		init(context);
	}

	public GLSurfaceViewCodecTexture(Context context, ChannelView channelView) {
		super(context);
		mChannelView = channelView;
		init(context);
	}

	
	private void init(Context context) {
		mContext = context;
		setEGLContextClientVersion(2);
		setRenderer(this); // Set the Renderer for data
		// In this mode onDrawFrame runs only after requestRender, which onCodecDraw issues.
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		mScreenWidth = DisplayUtil.getScreenWidthPixels(mContext);
		mScreenHeight = DisplayUtil.getScreenHeightPixels(mContext);
	}

	public void release() {
		for (OpenGlCodecChannel item : openGLChannels) {
			item.release();
		}
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {// When the surface
																// is created,
																// the callback
																// function
		openGLChannels.clear();
		// With the one-argument constructor there is no ChannelView, so the list stays empty,
		// nothing is drawn and incoming frames are ignored.
		if (mChannelView != null) {
			List<ChanneItem> channels = mChannelView.getChanneItemList();
			for (ChanneItem channeItem : channels) {
				OpenGlCodecChannel glRender = new OpenGlCodecChannel(mContext);
				glRender.setChannelItem(channeItem);
				glRender.setIndex(channeItem.getIndex());
				glRender.setCodecListen(this);
				openGLChannels.add(glRender);
			}

		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {// The size of
																	// the
																	// surface
																	// changes
																	// the
																	// callback
																	// function
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		// An alignment of 1 means pixel rows read from client memory need no 4-byte padding, so a
		// row width such as 5 bytes is read correctly.
		GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
		for (OpenGlCodecChannel item : openGLChannels) {
			item.drawFrame();
		}
	}

	public void onCodecFrame(int index, byte[] nv21Data, int len, int width,
			int height, int rotateMode) {
		for (OpenGlCodecChannel item : openGLChannels) {
			// Only the first channel with this index gets the frame; an unknown index is ignored.
			if (item.index == index) {
				item.onCodecFrame(index, nv21Data, len, width, height,
						rotateMode);
				break;
			}
		}
	}

	@Override
	public void onCodecDraw(int index) {
		// A draw request from any channel redraws all channels, since onDrawFrame clears and draws
		// the whole list.
		requestRender();
	}

}
