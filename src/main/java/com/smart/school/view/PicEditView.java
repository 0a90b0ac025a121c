/*
 * Freehand drawing surface. Touches build a smoothed Path that is drawn live over an offscreen
 * bitmap and committed into that bitmap when the finger lifts. The three-argument constructor
 * sizes the bitmap and sets up the canvas and paints, and clear swaps in a new empty bitmap. While
 * a stroke is in progress MyRecorder.isCancelled is true, and it is set back to false on lift.
 */
package com.smart.school.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.smart.school.record.MyRecorder;

public class PicEditView extends View {
	private Bitmap mBitmap;
	private Canvas mCanvas;
	private Path mPath;
	private Paint mBitmapPaint;
	private Paint mPaint;

	private static final float TOUCH_TOLERANCE = 4;

	private float mX, mY;

	private int screenWidth,screenHeight;

	public PicEditView(Context context, int screenWidth,int screenHeight) {
		this(context, null);
		this.screenWidth=screenWidth;
		this.screenHeight=screenHeight;
		mBitmap = Bitmap.createBitmap(this.screenWidth, this.screenHeight,Config.ARGB_8888);
		mCanvas = new Canvas(mBitmap);

		mBitmapPaint = new Paint(Paint.DITHER_FLAG);

		mPaint = new Paint();
		
		
		// 设置是否使用抗锯齿功能，会消耗较大资源，绘制图形速度会变慢。
		mPaint.setAntiAlias(true);

		// 设置paint的风格为描边。
		mPaint.setStyle(Paint.Style.STROKE);
		// 设置paint的外框宽度
		mPaint.setStrokeWidth(5);
		// 设置用来连接轮廓点的样式，默认是miter,尖角。这里设置为圆角。
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		// 设置在画笔开始或结束时参与绘制的形状。这里设置方形。
		mPaint.setStrokeCap(Paint.Cap.SQUARE);
	}

	/**
	 * This constructor alone leaves the bitmap, canvas and paints unset, and onDraw and the touch
	 * handlers need them.
	 */
	public PicEditView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}
	
	
	private void touch_move(float x, float y) {
		float dx = Math.abs(x - mX);
		float dy = Math.abs(y - mY);
		// Moves shorter than 4 px on both axes are ignored, which thins out the points.
		if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
			// The previous point becomes the curve's control point and the midpoint its end. For
			// example, from (0,0) to (10,4) the curve ends at (5,2), and (10,4) becomes the next
			// control point.
			mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
			mX = x;
			mY = y;
		}
	}

	private void touch_start(float x, float y) {
		mPath.moveTo(x, y);
		mX = x;
		mY = y;
	}

	private void touch_up() {
		// Curves stop at midpoints, so this line extends the stroke to the last recorded point.
		mPath.lineTo(mX, mY);

		// The path stays set after being committed, so onDraw keeps painting it over the bitmap
		// until the next touch down.
		mCanvas.drawPath(mPath, mPaint);
	}
	
	public void clear(){
		mBitmap = Bitmap.createBitmap(screenWidth, screenHeight,Config.ARGB_8888);
		mCanvas = new Canvas(mBitmap);
		// With the path null, onDraw shows only the empty bitmap.
		mPath = null;
		invalidate();
	}
	
	public int getPaintWidth(){
		return (int) mPaint.getStrokeWidth();
	}

	@Override
	protected void onAttachedToWindow() {
	
		super.onAttachedToWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT);
		
		
		canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);

		if (mPath != null) {

			canvas.drawPath(mPath, mPaint);

		}

		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		float x = event.getX();
		float y = event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A fresh path per stroke keeps earlier strokes, already committed to the bitmap, out
			// of the live path.
			mPath = new Path();

			MyRecorder.isCancelled = true;
			touch_start(x, y);
			System.out.println("ACTION_DOWN");
			postInvalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			System.out.println("--MOVE--");

			touch_move(x, y);
			postInvalidate();
			break;
		case MotionEvent.ACTION_UP:

			touch_up();

			MyRecorder.isCancelled = false;

			System.out.println("--ACTION_UP--");
			postInvalidate();
			break;
		}

		// Returning true keeps move and up events coming to this view.
		return true;
	}
	
	
	public void setPaintColor(int color){
		mPaint.setColor(color);
	}
	
	public void setPaintWidth(int width){
		mPaint.setStrokeWidth(width);
	}
	
}
