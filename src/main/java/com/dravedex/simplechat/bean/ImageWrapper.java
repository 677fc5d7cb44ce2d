/*
 * Holds an image either as a URL or as a local File, and isFile reports which one was supplied by
 * checking file for null.
 */
package com.dravedex.simplechat.bean;

import java.io.File;

/**
 * 一个简单的包装类，用于区分是否是本地图片文件
 */
public class ImageWrapper {
    public String url;
    public File file;

    public ImageWrapper(String url) {
        this.url = url;
    }

    public ImageWrapper(File file) {
        this.file = file;
    }

    public boolean isFile(){
        return file != null;
    }
}
