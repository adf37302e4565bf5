/*
 * Public, mutable fields stored by the constructor exactly as given, with no null or range checks.
 */
package com.evbedex.learnspanish.adapter;

/**
 * Grid item for one phrase category; imageName is the thumbnail's drawable name.
 */
public class Category {
    public String name;
    public int id;
    public String imageName;

    public Category(String name, int id, String imageName) {
        this.name = name;
        this.id = id;
        this.imageName = imageName;
    }
}
