package com.ixneno.thumbnail.maker.models;

/**
 * One entry of a labelled image list: its text, the image's path and whether it is the selected
 * one.
 */
public class SettingModel {
    String text;
    String drawable;
    boolean selectedpos;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDrawable() {
        return drawable;
    }

    public void setDrawable(String drawable) {
        this.drawable = drawable;
    }

    public boolean isSelectedpos() {
        return selectedpos;
    }

    public void setSelectedpos(boolean selectedpos) {
        this.selectedpos = selectedpos;
    }
}
