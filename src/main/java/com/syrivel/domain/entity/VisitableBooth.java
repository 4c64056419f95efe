/*
 * Wraps a booth with a visited flag, the one value that changes after construction;
 * RouteVisitableLocationRenderer reads it to pick a visited or an unvisited shape.
 */
package com.syrivel.domain.entity;

/**
 * A shortlisted booth with the visitor's visited flag.
 */
public class VisitableBooth extends Booth {

    private static final long serialVersionUID = 1L;

    private boolean visited;

    public VisitableBooth(Booth booth, boolean visited) {
        super(booth);
        this.visited = visited;
    }

    public boolean isVisited() {
        return visited;
    }

    public void setVisited(boolean visited) {
        this.visited = visited;
    }
}
