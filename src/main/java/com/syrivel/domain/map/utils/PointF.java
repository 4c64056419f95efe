package com.syrivel.domain.map.utils;

public class PointF {

    public float x;
    public float y;
}
