package com.syrivel.infrastructure.android.view.opengl.shape;

/**
 * Stand-in for the factory of OpenGL primitives, which is not rebuilt: the map's shapes are drawn
 * by the GLMapView stand-in.
 */
public class ShapeFactory {
}
