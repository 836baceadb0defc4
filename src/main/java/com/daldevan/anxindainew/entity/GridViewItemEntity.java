/*
 * Holds one grid cell that the caller fills through setters: an int drawable, a title, and an
 * ishint flag that starts false.
 */
package com.daldevan.anxindainew.entity;

public class GridViewItemEntity {
    private int drawable;
    private String title;
    private boolean ishint;

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIshint(boolean ishint) {
        this.ishint = ishint;
    }
}
