/*
 * A Button that shrinks its own drawing to free a strip at the top and right, then draws a
 * notification bitmap there when asked.
 */
package com.fenratia.galmevel.video.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.fenratia.galmevel.video.R;

/**
 *功能描述：带红点提醒的Button
 */
public class RedNotificationButton extends Button {
	
	private float redCircleSize = 4f;//红点区域大小，可通过circleSize属性设置
	private Bitmap notificationBitmap;//红点背景图，可通过circleSrc属性设置
	private int notificationVisible=View.INVISIBLE;//是否显示红点
	private Paint paint;

	/**
	 * This constructor reads no attributes, so no bitmap is set and the dot never draws.
	 */
	public RedNotificationButton(Context context) {
		super(context);
		paint = new Paint();
		paint.setAntiAlias(true);
	}
	public RedNotificationButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initProperty(context, attrs);
	}

	public RedNotificationButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initProperty(context, attrs);
	}

	private void initProperty(Context context, AttributeSet attrs){
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.notButton);

		redCircleSize=typedArray.getDimension(R.styleable.notButton_circleSize, 4f);
		Drawable drawable=typedArray.getDrawable(R.styleable.notButton_circleSrc);
		if(drawable!=null){
			// The drawable must be a BitmapDrawable or this cast fails.
			notificationBitmap=((BitmapDrawable)drawable).getBitmap();
		}

		paint = new Paint();
		paint.setAntiAlias(true);

		typedArray.recycle();
	}

	@Override
	public void draw(Canvas canvas) {
		//按钮不能被裁剪。保持按钮本身大小与红点区域大小。
		canvas.save();
		// Scaling by (size-r)/size trims r pixels from each side. For example, width 100 with r 4
		// scales by 0.96. The translate then moves the content down, leaving room at the top.
		canvas.scale((getWidth()-redCircleSize)/getWidth(), (getHeight()-redCircleSize)/getHeight());//缩小原Button的大小，以使能留出显示红点区域，本行两参数的设置使Button宽高均缩小redcircleSize, 达到此效果
		canvas.translate(0f, redCircleSize);//向下平移，在顶部留出红点区域
		super.draw(canvas);
		canvas.restore();
		// The dot is drawn after restore so it is not scaled with the button.
		drawRedIconCircle(canvas);
	}

	private void drawRedIconCircle(Canvas canvas) {
		// Any value other than INVISIBLE, GONE included, shows the dot.
		if (notificationVisible==View.INVISIBLE){
			return;
		}
		if (notificationBitmap!=null && !notificationBitmap.isRecycled()){
			// The bitmap's left edge sits twice the circle size in from the right and 2 px from
			// the top.
			canvas.drawBitmap(notificationBitmap, getWidth()-redCircleSize*2, 2, paint);
		}
	}

	public void setNotificationRedIcon(int visible){
		notificationVisible=visible;
		// invalidate is needed because the dot only appears or disappears on the next draw.
		invalidate();
	}

	public int getNotificationRedIcon(){
		return notificationVisible;
	}
}
