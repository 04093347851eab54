/*
 * Public data holder pairing start and end coordinates, a color and an int circle value with a
 * DrawPath, all filled in by its constructor.
 */
package com.fenratia.galmevel.video.model.entry;

public class DrawPathShapes {

	public float startX;
	public float startY;
	public float endX;
	public float endY;
	public int color;
	public int circle;
	public DrawPath drawPath;

	public DrawPathShapes(float start_x, float start_y, float end_x, float end_y, int color, int circle, DrawPath _drawpath) {
		this.startX = start_x;
		this.startY = start_y;
		this.endX = end_x;
		this.endY = end_y;
		this.color = color;
		this.circle = circle;
		this.drawPath = _drawpath;
	}

}
