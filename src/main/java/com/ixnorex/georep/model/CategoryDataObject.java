package com.ixnorex.georep.model;

/**
 * Plain holder for one content row of ContentModel: the file name and size of a content file and
 * the category it belongs to.
 */
public class CategoryDataObject {
    /**
     * Getters and setters do no checks, so a null filename or category_name passes through as is.
     */
    int content_id;
    int category_id;
    String filename;
    /**
     * An int, so a size above 2147483647 does not fit.
     */
    int file_size;
    String category_name;

    public int getContent_id() {
        return content_id;
    }

    public void setContent_id(int content_id) {
        this.content_id = content_id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public int getFile_size() {
        return file_size;
    }

    public void setFile_size(int file_size) {
        this.file_size = file_size;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }
}
