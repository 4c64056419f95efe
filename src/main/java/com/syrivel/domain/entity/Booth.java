package com.syrivel.domain.entity;

import java.io.Serializable;

/**
 * A booth of the show on its floorplan.
 */
public class Booth implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String foreignID;
    private final String number;
    private final String floorplanName;

    public Booth(String foreignID, String number, String floorplanName) {
        this.foreignID = foreignID;
        this.number = number;
        this.floorplanName = floorplanName;
    }

    public String getForeignID() {
        return foreignID;
    }

    public String getNumber() {
        return number;
    }

    public String getFloorplanName() {
        return floorplanName;
    }
}
