/*
 * Holds a meta point type's id, its display name and a visibility flag that can be changed.
 */
package com.syrivel.infrastructure.android.view.map.layer;

/**
 * The meta points of one type, shown or hidden together.
 */
public class Layer {

    private final short typeID;
    private final String name;
    /**
     * Starts false until setVisible is called; LayersListView reads it to set the initial check
     * marks.
     */
    private boolean visible;

    public Layer(short typeID, String name) {
        this.typeID = typeID;
        this.name = name;
    }

    public short getTypeID() {
        return typeID;
    }

    public String getName() {
        return name;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
