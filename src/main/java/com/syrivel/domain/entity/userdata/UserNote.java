/*
 * A mutable bean in which the target ID and the target type together pick the entity the note
 * belongs to.
 */
package com.syrivel.domain.entity.userdata;

import java.util.Date;

/**
 * The visitor's note on one show entity.
 */
public class UserNote {

    private int targetID;
    private TargetType targetType;
    private String content;
    /**
     * The setter stores the caller's Date object and the getter returns that same object, so
     * changing the Date later changes the note's time.
     */
    private Date lastEdit;

    public int getTargetID() {
        return targetID;
    }

    public void setTargetID(int targetID) {
        this.targetID = targetID;
    }

    public TargetType getTargetType() {
        return targetType;
    }

    public void setTargetType(TargetType targetType) {
        this.targetType = targetType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getLastEdit() {
        return lastEdit;
    }

    public void setLastEdit(Date lastEdit) {
        this.lastEdit = lastEdit;
    }
}
