/*
 * Draws its image as either a circle or a rounded rectangle of radius mRadius, both set through
 * the RoundImageView styleable attributes. On each draw, the current drawable, or a bitmap decoded
 * from the android:src resource when there is none, becomes a bitmap. That bitmap is scaled to the
 * padded area, masked with SRC_IN onto a fresh ARGB_8888 bitmap, and drawn at the padding offset.
 * onMeasure takes the size the parent offers and ignores the content size.
 */
package com.fenratia.galmevel.video.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.fenratia.galmevel.video.R;

@SuppressLint("Recycle")
public class RoundImageView extends ImageView {

	/**
	 * Set from the circle attribute; when true it chooses the circle over the rounded rectangle.
	 */
	private boolean mIsCircle;
	/**
	 * Corner radius in pixels from the radius attribute; 0 gives square corners.
	 */
	private float mRadius;
	/**
	 * Fallback bitmap decoded once from android:src, used when getDrawable returns null.
	 */
	private Bitmap mSrcBitmap;
	private Paint paint, paintBorder;

	public RoundImageView(Context context) {
		this(context, null);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.RoundImageView);
		mRadius = typedArray.getDimension(R.styleable.RoundImageView_radius,
				0.0f);
		mIsCircle = typedArray.getBoolean(R.styleable.RoundImageView_circle,
				false);
		// Reads the raw src resource id from the android namespace; with no attrs, as from the
		// one-argument constructor, nothing is decoded.
		int resourceId = attrs == null ? 0 : attrs.getAttributeResourceValue(
				"http://schemas.android.com/apk/res/android", "src", 0);
		if (resourceId != 0) {
			mSrcBitmap = BitmapFactory.decodeResource(getResources(),
					resourceId);
		}
		typedArray.recycle();

		paint = new Paint();
		paint.setAntiAlias(true);

		paintBorder = new Paint();
		paintBorder.setAntiAlias(true);

	}

	@Override
	public void onDraw(Canvas canvas) {

		// Uses the canvas size minus padding; when no area is left, drawing stops early.
		int width = canvas.getWidth() - this.getPaddingLeft()
				- this.getPaddingRight();
		int height = canvas.getHeight() - this.getPaddingTop()
				- this.getPaddingBottom();
		if (width <= 0 || height <= 0) {
			return;
		}

		// New scaled and masked bitmaps are created on every draw.
		Bitmap bitmapSrc = drawableToBitmap(getDrawable());
		if (bitmapSrc == null) {
			return;
		}

		if (mIsCircle) {
			canvas.drawBitmap(
					createCircleImage(reSizeImageC(bitmapSrc, width, height),
							width, height), this.getPaddingLeft(),
					this.getPaddingTop(), null);
		} else {
			canvas.drawBitmap(
					createRoundImage(reSizeImage(bitmapSrc, width, height),
							width, height), this.getPaddingLeft(),
					this.getPaddingTop(), null);
		}
	}

	/**
	 * Fills a rounded rectangle over the whole target, then draws source with SRC_IN so only
	 * pixels inside that shape keep the source colour. source is drawn at 0,0, so it must already
	 * be scaled to width by height.
	 */
	private Bitmap createRoundImage(Bitmap source, int width, int height) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Bitmap target = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(target);
		RectF rect = new RectF(0, 0, width, height);
		canvas.drawRoundRect(rect, mRadius, mRadius, paint);
		// 设置两张图片相交使用的模式，这里设置为取上层图片和下层非透明区域相交的部分（也就是只留相交的部分显示在最上层）
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// 将输入的图片画到目标画布上
		canvas.drawBitmap(source, 0, 0, paint);
		return target;
	}

	/**
	 * The mask is a circle of diameter min(width, height) centred in the target, and the source is
	 * centred too. For example, at 200x100 the circle has radius 50 at (100, 50), and a 100x100
	 * source starts at (50, 0).
	 */
	private Bitmap createCircleImage(Bitmap source, int width, int height) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Bitmap target = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(target);
		canvas.drawCircle(width / 2, height / 2, Math.min(width, height) / 2,
				paint);
		// 设置两张图片相交使用的模式，这里设置为取上层图片和下层非透明区域相交的部分（也就是只留相交的部分显示在最上层）
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// 将输入的图片画到目标画布上
		canvas.drawBitmap(source, (width - source.getWidth()) / 2,
				(height - source.getHeight()) / 2, paint);
		return target;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Uses the spec sizes as they are, so with wrap_content the view takes the full size the
		// parent allows.
		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		int height = View.MeasureSpec.getSize(heightMeasureSpec);

		setMeasuredDimension(width, height);
	}

	private Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable == null) {
			// Either branch returns mSrcBitmap, which is null when no src was decoded.
			return mSrcBitmap == null ? null : mSrcBitmap;
		} else if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		} else {
			// Other drawables are rendered at their intrinsic size, or at the view size when they
			// have none, because createBitmap needs positive sizes.
			int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(1, getWidth());
			int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(1, getHeight());
			Bitmap bitmap = Bitmap
					.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
			return bitmap;
		}
	}
	
    private Bitmap reSizeImage(Bitmap bitmap, int newWidth, int newHeight) {
    	
    		// A null input comes back unchanged, and a failed scale returns the original bitmap.
    		if(bitmap== null) {
    			return bitmap;
    		}
            try {
            	int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Scales each axis on its own to fill exactly, which can stretch: 100x50 into
                // 200x200 gives factors 2 and 4.
                float width2 = ((float)newWidth/width);
                float height2 = ((float)newHeight / height);
                Matrix m = new Matrix();
                m.postScale(width2, height2);

                return Bitmap.createBitmap(bitmap, 0, 0, width, height, m, true);
            } catch (Exception e) {
            	e.printStackTrace();
            }
            return bitmap;
    }
    
    private Bitmap reSizeImageC(Bitmap bitmap, int newWidth, int newHeight) {
    	
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		
		// Positive x and y mean the bitmap fits with room on both axes, so it is copied unscaled
		// and createCircleImage centres it.
		int x = (newWidth - width)/2;
		int y = (newHeight - height)/2;
		if(x>0 && y>0) {
			return Bitmap.createBitmap(bitmap, 0, 0, width, height, null, true);
		} else {
			float width2 = 1;
			float height2 = 1;
			// Otherwise it scales uniformly by the longer side, width to newWidth when wider, else
			// height to newHeight. For example, 400x200 into 100x100 gives a factor of 0.25 and a
			// 100x50 result.
			if(width > height) {
				width2 = (float)newWidth/width;
				height2 = width2;
			} else {
				width2 = (float)newHeight/height;
				height2 = width2;
			}
			Matrix m = new Matrix();
			m.postScale(width2, height2);
			return Bitmap.createBitmap(bitmap, 0, 0, width, height, m, true);
		}
		
    }
}
