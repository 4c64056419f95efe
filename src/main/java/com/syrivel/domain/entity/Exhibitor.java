/*
 * Holds an exhibitor's numeric id, its name and the foreign ID of its booth, all fixed at
 * construction and read back through plain getters.
 */
package com.syrivel.domain.entity;

public class Exhibitor {

    private final int id;
    private final String name;
    private final String boothForeignID;

    public Exhibitor(int id, String name, String boothForeignID) {
        this.id = id;
        this.name = name;
        this.boothForeignID = boothForeignID;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBoothForeignID() {
        return boothForeignID;
    }
}
