package com.ixneno.thumbnail.maker.models;

/**
 * A background category: its label and the asset shown as its cover.
 */
public class Thumbnail_Category_Model {
    String categoryname;
    String categoryimg;

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public String getCategoryimg() {
        return categoryimg;
    }

    public void setCategoryimg(String categoryimg) {
        this.categoryimg = categoryimg;
    }
}
