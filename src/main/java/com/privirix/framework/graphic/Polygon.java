/*
 * Mutable polygon held as a list of PointFloat vertices, with conversions to and from integer
 * Points, an even-odd point-in-polygon test, a bounding-box centre, in-place translation and a
 * static helper that fills a vertex list on a Canvas. Vertices are stored by reference, so
 * translate and moveTo also change PointFloat objects passed to addPoint or read through
 * getPoints.
 */
package com.privirix.framework.graphic;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import java.util.ArrayList;

public class Polygon {
	
	protected ArrayList<PointFloat> points = new ArrayList<PointFloat>();		
	
	public void addPoint(float x, float y){
		points.add(new PointFloat(x,y));
	}
	
	public void addPoint(int x, int y){
		points.add(new PointFloat(x,y));
	}
	
	public void addPoint(PointFloat p){
		points.add(p);
	}
	
	public void addPoint(Point p){
		points.add(new PointFloat(p.x, p.y));
	}
	
	public ArrayList<PointFloat> getPoints() {
		return points;
	}
	
	public ArrayList<Point> getPointsInt() {
		return pointFloatToPointInt(points);
	}
	
	private ArrayList<Point> pointFloatToPointInt(ArrayList<PointFloat> pointsFloat){
		ArrayList<Point> pResult = new ArrayList<Point>();
		for (PointFloat p: pointsFloat){
			pResult.add(new Point((int)p.x, (int)p.y));
		}
		
		return pResult;
	}

	public ArrayList<PointFloat> pointIntToPointFloat(ArrayList<Point> pointsInt){
		ArrayList<PointFloat> pResult = new ArrayList<PointFloat>();
		for (Point p: pointsInt){
			pResult.add(new PointFloat(p.x, p.y));
		}		
		return pResult;
	}
	
	/**
	 * Determines if the specified coordinate is inside the polygon
	 * @param x
	 * @param y
	 * @return True = inside
	 */
	public boolean contains(float x, float y){
		return contains(new PointFloat(x,y));
	}
	
	public boolean contains(int x, int y){
		return contains(new PointFloat(x,y));
	}
	
	/**
	 * Ray casting: counts edges, including the closing one from the last vertex back to the first
	 * via i % n, that a ray running right from p crosses; an odd count means inside. The half-open
	 * y test stops a vertex shared by two edges being counted twice, and horizontal edges are
	 * skipped. For square (0,0),(10,0),(10,10),(0,10) and p=(5,5), only edge (10,0)-(10,10)
	 * counts, so the result is true. Needs at least one vertex.
	 */
	public boolean contains(PointFloat p){
		  int i;
		  boolean inside = false;
		  int counter = 0;
		  
		  int n = points.size();
		  PointFloat p1 = points.get(0);
		  PointFloat p2;		  		  
		  for (i = 1; i <= n; i++) {
		    p2 = points.get(i % n);
		    if (p.y>Math.min(p1.y, p2.y))
		      if (p.y<=Math.max(p1.y, p2.y)){
		       if (p.x<=Math.max(p1.x, p2.x)){
		          if (p1.y != p2.y) {
		            float xinters = (p.y-p1.y)*(p2.x-p1.x)/(p2.y-p1.y)+p1.x;
		            if ((p1.x == p2.x) || (p.x <= xinters))
		            	counter++;		          
		          }		          
		        }					  
		      }		    
		    p1 = p2;
		  }
		  if (counter%2 != 0)
			  inside = true;

		 return inside; 
		}
	
	public boolean contains(Point p){
		return contains(new PointFloat(p.x, p.y));
	}

	/**
	 * Centre of the axis-aligned bounding box, not the area centroid: (2,4) and (10,8) give (6,6).
	 */
	public PointFloat getMiddleAreaPoint(){
		float minX = Integer.MAX_VALUE;
		float minY = Integer.MAX_VALUE;
		float maxX = Integer.MIN_VALUE;
		float maxY = Integer.MIN_VALUE;
		for (PointFloat p : points){
			if (p.x<minX)
				minX = p.x;
			if (p.y<minY)
				minY = p.y;
			if (p.x>maxX)
				maxX = p.x;
			if (p.y>maxY)
				maxY = p.y;
		}
		
		
		return new PointFloat(minX+((maxX-minX)/2), minY+((maxY-minY)/2) );		
	}
	
	
	public void reset(){
		points.clear();
	}
	
	public void translate(int deltaX, int deltaY){
		for (PointFloat p : points){
			p.x +=deltaX;
			p.y +=deltaY;
		}
	}
	
	public void moveTo(int x, int y){
		// Offset that brings the first vertex onto (x,y); starting from (3,5), moveTo(10,10)
		// shifts every vertex by (7,5). Throws on an empty polygon.
		float offsetX = -1f*(points.get(0).x-x);
		float offsetY = -1f*(points.get(0).y-y);
		for (PointFloat p : points){
			p.x +=offsetX;
			p.y +=offsetY;
		}
		
	}
	
	
	
   public static void drawPoly(Canvas canvas,int color, ArrayList<PointFloat> points){		
		// Fewer than two points draws nothing.
		if (points.size()>=2){	
	        Paint polyPaint = new Paint();
	        polyPaint.setColor(color);
	        polyPaint.setStyle(Paint.Style.FILL);

	        Path polyPath = new Path();
	        polyPath.moveTo(points.get(0).x, points.get(0).y);
	        int len = points.size();
	        
	        for (int i = 0; i < len; i++) {
	        	polyPath.lineTo(points.get(i).x, points.get(i).y);
	        }
	        polyPath.lineTo(points.get(0).x, points.get(0).y);

	        canvas.drawPath(polyPath, polyPaint);		
		}
		
	}

}
