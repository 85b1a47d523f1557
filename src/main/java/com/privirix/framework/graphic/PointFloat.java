package com.privirix.framework.graphic;

/**
 * Point with float coordinates, used by Polygon.
 */
public class PointFloat {
	public float x;
	public float y;

	public PointFloat(float x, float y){
		this.x = x;
		this.y = y;
	}
}
