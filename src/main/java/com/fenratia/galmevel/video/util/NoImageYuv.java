/*
 * Builds one placeholder video frame as three planar YUV 4:2:0 byte arrays (Y, U, V) and hands
 * them out through getNoImageY, getNoImageU and getNoImageV. With Configure.isYuvReader off, the
 * constructor decodes a drawable and packs it as NV21 with encodeYUV420SP. It then reorders the
 * bytes to I420 with nv21ToI420 and splits the planes with getBitMapBuffer. With the flag on, the
 * frame is fixed at 720x1080, and a raw resource whose bytes are taken as I420 is read later
 * through copyFrom and render. In that case y, u and v stay null until the posted task runs.
 */
package com.fenratia.galmevel.video.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.fenratia.galmevel.video.contant.Configure;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class NoImageYuv {

  private byte[] y;
  private byte[] u;
  private byte[] v;
  private int width;
  private int height;
  /**
   * Only the first getInstance call builds the frame; later calls return it and ignore their
   * arguments.
   */
  private static NoImageYuv instance;
  public ByteBuffer[] yuvPlanes;

  public static synchronized NoImageYuv getInstance(Context context, int pictureID, int yuvResId) {
    if (instance == null) {
      instance = new NoImageYuv(context, pictureID, yuvResId);
    }
    return instance;
  }

  /**
   * A null context leaves every field unset, so the getters return null arrays and a size of 0.
   */
  public NoImageYuv(Context context, int picID, int yuvResId) {
    if (context == null) {
      return;
    }
    if (!Configure.isYuvReader) {
      Resources res = context.getResources();
      Bitmap bmp = decodeResource(res, picID);
      if (bmp != null) {
        // getYUV420sp must run first: it sets width and height, which the next line reads, and it
        // recycles bmp.
        byte[] argb = getYUV420sp(bmp);
        // Example: a 4x2 bitmap gives a 12-byte NV21 array, which ends as 8 Y, 2 U and 2 V bytes.
        ByteBuffer[] yuvPlanes = getBitMapBuffer(nv21ToI420(argb, width, height), width, height);
        y = new byte[yuvPlanes[0].remaining()];
        yuvPlanes[0].get(y, 0, y.length);
        u = new byte[yuvPlanes[1].remaining()];
        yuvPlanes[1].get(u, 0, u.length);
        v = new byte[yuvPlanes[2].remaining()];
        yuvPlanes[2].get(v, 0, v.length);
      }
    } else {
      // copyFrom slices the raw bytes by these sizes, so they must match the stored frame.
      width = 720;
      height = 1080;
      noImageYuv(context, width, height, yuvResId);
    }
  }

  /**
   * Asks for ALPHA_8 pixels only at TV density or above, where inTargetDensity is set to the
   * resource's own density so the bitmap keeps its stored pixel size; lower densities use a plain
   * decode with default options.
   */
  private Bitmap decodeResource(Resources resources, int id) {
    Bitmap bm = null;
    TypedValue value = new TypedValue();
    int currentScreen = resources.getDisplayMetrics().densityDpi;
    resources.getValue(id, value, true);
    BitmapFactory.Options opt = new BitmapFactory.Options();
    opt.inPreferredConfig = Bitmap.Config.ALPHA_8;
    if (currentScreen >= DisplayMetrics.DENSITY_TV) {
      // 按资源自身的密度解码
      opt.inTargetDensity = value.density;
      bm = BitmapFactory.decodeResource(resources, id, opt);
    } else {
      bm = BitmapFactory.decodeResource(resources, id);
    }
    return bm;
  }

  /**
   * Copies Y unchanged and splits the V,U pairs that follow it, so all U bytes come first and then
   * all V bytes. Example with frameSize 8: nv21[8..11] = V0,U0,V1,U1 becomes i420[8..11] =
   * U0,U1,V0,V1.
   */
  private static byte[] nv21ToI420(byte[] nv21, int width, int height) {
    int frameSize = width * height;
    int quarter = frameSize / 4;
    byte[] i420 = new byte[nv21.length];
    System.arraycopy(nv21, 0, i420, 0, frameSize);
    for (int k = 0; k < quarter; k++) {
      i420[frameSize + k] = nv21[frameSize + 2 * k + 1];
      i420[frameSize + quarter + k] = nv21[frameSize + 2 * k];
    }
    return i420;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  public byte[] getNoImageY() {
    return y;
  }

  public byte[] getNoImageU() {
    return u;
  }

  public byte[] getNoImageV() {
    return v;
  }

  /**
   * PNG is lossless, so the quality value 100 does not change the output.
   */
  public byte[] Bitmap2Bytes(Bitmap bm) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
    return baos.toByteArray();
  }

  /**
   * Returns null for a null bitmap; otherwise it sets width and height and converts through
   * rgb2YCbCr420. Unlike getYUV420sp, it does not recycle the bitmap.
   */
  public byte[] getYUVByBitmap(Bitmap bitmap) {
    if (bitmap == null) {
      return null;
    }
    width = bitmap.getWidth();
    height = bitmap.getHeight();
    int[] pixels = new int[width * height];
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    return rgb2YCbCr420(pixels, width, height);
  }

  /**
   * Writes Y for every pixel, then one interleaved U,V pair per 2x2 block, U first, using the
   * integer BT.601 formulas. All four pixels of a block rewrite the same pair, so the block keeps
   * the chroma of its bottom-right pixel.
   */
  public static byte[] rgb2YCbCr420(int[] pixels, int width, int height) {
    int len = width * height;
    // yuv格式数组大小，y亮度占len长度，u,v各占len/4长度。
    byte[] yuv = new byte[len * 3 / 2];
    int y, u, v;
    for (int i = 0; i < height; i++) {
      for (int j = 0; j < width; j++) {
        // 屏蔽ARGB的透明度值
        int rgb = pixels[i * width + j] & 0x00FFFFFF;
        // 像素的颜色顺序为rgb，移位运算。
        int r = (rgb >> 16) & 0xFF;
        int g = (rgb >> 8) & 0xFF;
        int b = rgb & 0xFF;
        // 套用公式
        y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
        u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
        v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
        // 限制取值范围
        y = (y < 16) ? 16 : (y > 255) ? 255 : y;
        u = (u < 0) ? 0 : (u > 255) ? 255 : u;
        v = (v < 0) ? 0 : (v > 255) ? 255 : v;
        // 调整
        yuv[i * width + j] = (byte) y;
        // Each chroma row holds width/2 pairs, which is width bytes, so (i >> 1) * width finds the
        // row; j & ~1 points at the pair's first byte.
        yuv[len + (i >> 1) * width + (j & ~1) + 0] = (byte) u;
        yuv[len + +(i >> 1) * width + (j & ~1) + 1] = (byte) v;
      }
    }
    return yuv;
  }

  /**
   * Copies a packed I420 array into three new direct buffers: width*height bytes for Y and
   * (width/2)*height/2 bytes for each of U and V.
   */
  public static ByteBuffer[] getBitMapBuffer(byte[] argb, int pictureWidth, int pictureHeight) {
    int[] strides = new int[3];
    strides[0] = pictureWidth;
    strides[2] = strides[1] = pictureWidth / 2;
    ByteBuffer[] yuvPlanes = new ByteBuffer[] {
        ByteBuffer.allocateDirect(strides[0] * pictureHeight),
        ByteBuffer.allocateDirect(strides[1] * pictureHeight / 2),
        ByteBuffer.allocateDirect(strides[2] * pictureHeight / 2) };

    // When argb is shorter than a full frame, the Y size becomes two thirds of its length, so the
    // three slices keep their 4:1:1 proportion. Example: 720x1080 needs 1166400 bytes, split as
    // 777600, 194400 and 194400.
    int plane0Size = (argb.length < pictureWidth * pictureHeight * 3 / 2) ?
        argb.length * 2 / 3 :
        pictureWidth * pictureHeight;
    int plane1Size = plane0Size / 4;
    ByteBuffer[] yuvCroppedPlanes = new ByteBuffer[] {
        ByteBuffer.wrap(argb, 0, plane0Size),
        ByteBuffer.wrap(argb, plane0Size, plane1Size),
        ByteBuffer.wrap(argb, plane0Size + plane1Size, plane1Size)
    };

    // put leaves each position at the end, so it is reset to 0 so that readers start at the first
    // byte.
    for (int i = 0; i < 3; ++i) {
      yuvPlanes[i].position(0);
      yuvPlanes[i].put(yuvCroppedPlanes[i]);
      yuvPlanes[i].position(0);
      yuvPlanes[i].limit(yuvPlanes[i].capacity());
    }
    return yuvPlanes;
  }

  /**
   * Sets width and height as a side effect and recycles the bitmap, which must not be read or
   * drawn afterwards.
   */
  public byte[] getYUV420sp(Bitmap bitmap) {
    width = bitmap.getWidth();
    height = bitmap.getHeight();
    int[] pixels = new int[width * height];
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    byte[] yuv420sp = new byte[width * height * 3 / 2];
    encodeYUV420SP(yuv420sp, pixels, width, height);
    bitmap.recycle();
    return yuv420sp;
  }

  /**
   * Chroma is sampled only at even rows and even columns, from the top-left pixel of each 2x2
   * block; the masks drop the alpha byte.
   */
  private static void encodeYUV420SP(byte[] yuv420sp, int[] rgba, int width, int height) {
    final int frameSize = width * height;
    int yIndex = 0;
    int uvIndex = frameSize;
    int a;
    int R, G, B, Y, U, V;
    int index = 0;
    for (int j = 0; j < height; j++) {
      for (int i = 0; i < width; i++) {
        a = rgba[index];
        R = (rgba[index] & 0xff0000) >> 16;
        G = (rgba[index] & 0xff00) >> 8;
        B = rgba[index] & 0xff;
        U = ((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128;
        V = ((112 * R - 94 * G - 18 * B + 128) >> 8) + 128;
        int y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;
        Y = Math.max(0, Math.min(y, 255));
        U = Math.max(0, Math.min(U, 255));
        V = Math.max(0, Math.min(V, 255));
        // NV21 has a plane of Y and interleaved planes of VU each sampled by a factor of 2
        //    meaning for every 4 Y pixels there are 1 V and 1 U.  Note the sampling is every other
        //    pixel AND every other scanline.
        yuv420sp[yIndex++] = (byte) Y;
        if ((j % 2 == 0) && (i % 2 == 0)) {
          yuv420sp[uvIndex++] = (byte) V;
          yuv420sp[uvIndex++] = (byte) U;
        }
        index++;
      }
    }
  }

  /**
   * The Handler binds to the calling thread's Looper, so this must be called on a thread that has
   * one. The read runs only after the current message finishes, and any exception is only printed.
   */
  public void noImageYuv(final Context context, final int picWidth, final int picHeight, final int yuvResId) {
    Handler handler = new Handler();
    handler.post(new Runnable() {
      @Override public void run() {
        try {
          InputStream inputStream = context.getResources().openRawResource(yuvResId);
          // The buffer is sized by available() and filled by one read call.
          byte[] indata = new byte[inputStream.available()];
          inputStream.read(indata);
          copyFrom(indata, picWidth, picHeight);
          render();
          inputStream.close();
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    });
  }

  /**
   * The plane buffers are allocated on the first call and reused afterwards, so later frames must
   * have the same size.
   */
  private void copyFrom(byte[] argb, int pictureWidth, int pictureHeight) {
    int[] strides = new int[3];
    strides[0] = pictureWidth;
    strides[2] = strides[1] = pictureWidth / 2;
    if (yuvPlanes == null) {
      yuvPlanes = new ByteBuffer[] {
          ByteBuffer.allocateDirect(strides[0] * pictureHeight),
          ByteBuffer.allocateDirect(strides[1] * pictureHeight / 2),
          ByteBuffer.allocateDirect(strides[2] * pictureHeight / 2) };
    }
    int plane0Size = (argb.length < pictureWidth * pictureHeight * 3 / 2) ?
        argb.length * 2 / 3 :
        pictureWidth * pictureHeight;
    int plane1Size = plane0Size / 4;
    ByteBuffer[] yuvCroppedPlanes = new ByteBuffer[] {
        ByteBuffer.wrap(argb, 0, plane0Size),
        ByteBuffer.wrap(argb, plane0Size, plane1Size),
        ByteBuffer.wrap(argb, plane0Size + plane1Size, plane1Size)
    };

    for (int i = 0; i < 3; ++i) {
      yuvPlanes[i].position(0);
      yuvPlanes[i].put(yuvCroppedPlanes[i]);
      yuvPlanes[i].position(0);
      yuvPlanes[i].limit(yuvPlanes[i].capacity());
    }

  }

  /**
   * Needs copyFrom first. Copying out the remaining bytes moves each buffer's position to its
   * limit, so a second render without a new copyFrom yields empty arrays.
   */
  public void render() {
    y = new byte[yuvPlanes[0].remaining()];
    yuvPlanes[0].get(y, 0, y.length);
    u = new byte[yuvPlanes[1].remaining()];
    yuvPlanes[1].get(u, 0, u.length);
    v = new byte[yuvPlanes[2].remaining()];
    yuvPlanes[2].get(v, 0, v.length);
  }
}
