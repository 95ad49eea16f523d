package com.bridarex.flyhorse_operator.bean.res;

/**
 * Answer of uploadFile: path is where the server stored the uploaded file.
 */
public class FileResbean extends BaseResBean {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
