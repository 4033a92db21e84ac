/*
 * Lays a doodle out as repeated copies of one bitmap along a finger path. move filters touch
 * points so stamps stay at least the spacing apart. draw stamps the bitmap at the accepted point
 * and records it both in pixels and as a fraction of the screen size, and the getters expose those
 * recorded lists. Only the two-argument constructor sets the bitmap and screen size that draw
 * needs.
 */
package com.pelvonor.chat.modules.chatroom.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;

import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomDoodlePath {
	private Context mContext;


	/**
	 * Position stamped by the last draw. draw compares it with the current move position, so
	 * repeated draw calls without movement add nothing.
	 */
	private int mLastMove_x, mLastMove_y;
	
	//判断下一个图片跟当前图片之间的距离最小为多少
	private float mPicDistance;
	
	//涂鸦图片
	private Bitmap mBitmap;

	//图片宽度
	private float mPicSize;
	//屏幕高度
	private float mScreenHeight;
	//屏幕宽度
	private float mScreenWidth;
	
	private List<Point> mPoint;
	private List<Map<String, Float>> listPoint;
	
	
	public RoomDoodlePath() {
		mPicSize=OtherUtils.dpToPx(34);
		mPicDistance=OtherUtils.dpToPx(24);
		mPoint=new ArrayList<Point>();
		listPoint=new ArrayList<Map<String,Float>>();
	}
	
	public RoomDoodlePath(Bitmap bit,Context context){
		this();
		mContext=context;
		mBitmap=bit;
		mScreenHeight=OtherUtils.getScreenHeight(mContext);
		mScreenWidth=OtherUtils.getScreenWidth(mContext);
	}
	
	
	public void draw(Canvas canvas){		        
         if (mMove_x != mLastMove_x || mMove_y != mLastMove_y)
         {
        	 //绘制涂鸦图片
        	canvas.drawBitmap(mBitmap, null, new RectF(mMove_x-mPicSize/2,mMove_y-mPicSize/2,mMove_x+mPicSize/2,mMove_y+mPicSize/2), new Paint(Paint.ANTI_ALIAS_FLAG));
        	
        	mLastMove_x = mMove_x;
        	mLastMove_y = mMove_y;
        	
        	mPoint.add(new Point(mMove_x, mMove_y));
            Map<String, Float> map=new HashMap<String, Float>();

            // Normalised to screen size: x 540 on a 1080-pixel-wide screen gives 0.5.
            float x = mMove_x/ mScreenWidth;
            float y = mMove_y/ mScreenHeight;
            map.put("x", x);
            map.put("y", y);
            listPoint.add(map);
         }
	}
	
    //设置第一次点击的坐标或者如果移动距离大于指定距离，则当前手指坐标满足要求
    public void move(int x, int y) {
		// A point is accepted when it is at least mPicDistance away on either axis. It is also
		// accepted when no point has been taken yet, which the code detects as both coordinates
		// still being 0.
		if (Math.abs(x - mMove_x) >= mPicDistance
				|| Math.abs(y - mMove_y) >= mPicDistance || mMove_x == 0 && mMove_y == 0) {
            mMove_x = x;
            mMove_y = y;
		}
	}
	
	/**
	 * Stamps at the given point without updating the move state or the recorded lists.
	 */
	public void pointDraw(Canvas canvas,int x,int y){		        
    	canvas.drawBitmap(mBitmap, null, new RectF((float)x-mPicSize/2,(float)y-mPicSize/2,(float)x+mPicSize/2,(float)y+mPicSize/2), new Paint(Paint.ANTI_ALIAS_FLAG));
}
	private int mMove_x;
	private int mMove_y;

	public float getMove_x() {
		return mMove_x;
	}

	public float getMove_y() {
		return mMove_y;
	}

	public List<Point> getPoint(){
		return mPoint;	
	}
	
	public List<Map<String, Float>> getListPoint(){
		return listPoint;
	}
}
