package com.dravedex.simplechat.ui.user.person.bean;

import java.util.List;

/**
 * The urls uploadFiles answers with.
 */
public class AlbumArray {
    private List<String> url;

    public List<String> getUrl() {
        return url;
    }
}
