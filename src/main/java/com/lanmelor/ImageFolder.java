/*
 * Holds a named group of images and a selection flag. addImage creates the list on first use and
 * skips null images and images with an empty path. The images field stays null until the first
 * valid add or a setter call.
 */
package com.lanmelor;

import com.donkingliang.imageselector.entry.Image;
import com.donkingliang.imageselector.utils.StringUtils;

import java.util.ArrayList;

public class ImageFolder {

    public String name;

    public ArrayList<Image> images;

    public boolean selected = false;

    public ImageFolder(String name) {
        this.name = name;
    }

    public ImageFolder(String name, ArrayList<Image> images) {
        this.name = name;
        this.images = images;
    }

    public void setImages(ArrayList<Image> images) {
        this.images = images;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void addImage(Image image) {
        if (image != null && StringUtils.isNotEmpty(image.getPath())) {
            if (images == null) {
                images = new ArrayList<>();
            }
            images.add(image);
        }
    }

    @Override
    public String toString() {
        // images prints as null when nothing has been added.
        return "Folder{" + "name='" + name + '\'' + ", images=" + images + '}';
    }
}
