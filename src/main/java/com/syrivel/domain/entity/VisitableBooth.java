package com.syrivel.domain.entity;

/**
 * A booth the visitor may walk to, with whether it was visited.
 */
public class VisitableBooth extends Booth {

    private static final long serialVersionUID = 1L;

    private boolean visited;

    public VisitableBooth(String foreignID, String number, String floorplanName, boolean visited) {
        super(foreignID, number, floorplanName);
        this.visited = visited;
    }

    public boolean isVisited() {
        return visited;
    }

    public void setVisited(boolean visited) {
        this.visited = visited;
    }
}
