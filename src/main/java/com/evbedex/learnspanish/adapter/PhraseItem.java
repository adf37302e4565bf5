/*
 * Mutable holder for one phrase row: an id, two text fields, an image name and a favorite flag,
 * each with a getter and setter. selected is never stored with the phrase data; PhraseListAdapter
 * reads it to decide whether the row is replaced by its native ad view.
 */
package com.evbedex.learnspanish.adapter;

public class PhraseItem {

    private boolean selected = false;

    public int id;
    public String korean;
    public String imageName;
    public String vietnamese;
    /**
     * PhraseListAdapter treats 1 as favorite and any other value as not favorite, and writes back
     * only 0 or 1.
     */
    public int favorite;

    public int getFavorite() {
        return favorite;
    }

    public int getId() {
        return id;
    }

    public String getKorean() {
        return korean;
    }

    public String getImageName() {
        return imageName;
    }

    public String getVietnamese() {
        return vietnamese;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean value) {
        selected = value;
    }

    public void setFavorite(int value) {
        favorite = value;
    }

    public void setId(int value) {
        id = value;
    }

    public void setImageName(String value){
        imageName = value;
    }

    public void setKorean(String value) {
        korean = value;
    }

    public void setVietnamese(String value) {
        vietnamese = value;
    }
}
