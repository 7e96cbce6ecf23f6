/*
 * Builds animations that move a view between two window rectangles from getViewPosRect,
 * translating when sizes match and otherwise scaling about a computed pivot. With zoomIN true the
 * view travels from its place to to; with false it starts looking like from and ends at its own
 * place.
 */
package com.mirotro.cmlib.dlapp.ani;

import android.graphics.Rect;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class TranslateAnimHelper {
	// 实现View从 from位置偏移到 to位置 （长短相同长时间移动，长短不同就缩放）
	// Rect 为分辨率坐标
	public static Animation translateScaleAnim(boolean zoomIN, Rect from, Rect to) {
		if (to.width() * 1.0f / from.width() == 1 && to.height() * 1.0f / from.height() == 1) {//平移动画
			if (zoomIN) {
				return new TranslateAnimation(0, to.left - from.left, 0,
						to.top - from.top);
			} else {
				return new TranslateAnimation(-(to.left - from.left),0, -(to.top - from.top),
						0);
			}
		} else {//伸缩、平移动画
			return scaleAnim(zoomIN, from, to);
		}
	}

	public static Animation scaleAnim(boolean zoomIN, Rect from, Rect to){
		float scaleWidth = to.width() * 1.0f / from.width();
		float scaleHeight = to.height() * 1.0f / from.height();
		// A scale of exactly 1 would make the pivot formulas below divide by zero.
		if (scaleWidth == 1 || scaleHeight == 1) {
			// 一边长短相同时缩放移不动这一边（支点要除以0）：以左上角缩放，再平移
			AnimationSet set = new AnimationSet(true);
			set.addAnimation(zoomIN ? new ScaleAnimation(1, scaleWidth, 1, scaleHeight) : new ScaleAnimation(1 / scaleWidth, 1, 1 / scaleHeight, 1));
			set.addAnimation(zoomIN ? new TranslateAnimation(0, to.left - from.left, 0, to.top - from.top)
					: new TranslateAnimation(from.left - to.left, 0, from.top - to.top, 0));
			return set;
		}
		if (zoomIN) {
			// Pivot p solves p + (width - p)·s = to.right - from.left; e.g. from (0,0,100,100), to
			// (50,50,250,250) gives s=2, p=-50, left edge at 50.
			float x = (to.right - from.left - from.width() * scaleWidth)/(1 - scaleWidth);
			float y = (to.bottom - from.top - from.height() * scaleHeight)/(1 - scaleHeight);
			return new ScaleAnimation(1, scaleWidth, 1, scaleHeight, x, y);
		} else {
			// Pivot solves p·(1 - 1/s) = from.left - to.left, so the view starts with its left
			// edge at from.left.
			float x = (from.left - to.left)/(1 - 1/scaleWidth);
			float y = (from.top - to.top)/(1 - 1/scaleHeight);
			return new ScaleAnimation(1/scaleWidth, 1, 1/scaleHeight, 1,
					x,y);
		}
	}

	// 转换View坐标位置为Rect矩形范围
	public static Rect getViewPosRect(View v) {
		int location[] = new int[2];
		v.getLocationInWindow(location); // 获取在窗口内的坐标
		int x = location[0];
		int y = location[1];
		// A view not yet laid out gives a zero-size rectangle.
		return new Rect(x, y, x + v.getWidth(), y + v.getHeight());
	}
}
