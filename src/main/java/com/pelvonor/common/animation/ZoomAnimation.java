package com.pelvonor.common.animation;

/**
 * 展开/收起动画的方向和轴向
 */
public class ZoomAnimation {
    public enum Direction {SHOW, HIDE}

    public enum ShapeOritention {VERTICAL}
}
