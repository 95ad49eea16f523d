/*
 * Describes one album entry that may be a picture or a video, holding both a local path and a
 * network URL for each kind. The isVedio flag tells the two kinds apart and defaults to false.
 * Implementing Serializable lets an entry be written with Java serialization.
 */
package com.bridarex.flyhorse_operator.bean.res;

import java.io.Serializable;

public class AlbumAndVedioResBean extends BaseResBean implements Serializable {
    /**
     * Named with the is prefix, so its accessors follow the boolean property pattern isVedio and
     * setVedio rather than isIsVedio.
     */
    private boolean isVedio;
    private String title;//标题
    private String localPicPath;//本地图片地址
    private String localVedioPath;//本地视频地址
    private String networkPicUrl;//网络图片url
    private String networkVedioUrl;//网络视频url

    public boolean isVedio() {
        return isVedio;
    }

    public void setVedio(boolean vedio) {
        isVedio = vedio;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocalPicPath() {
        return localPicPath;
    }

    public void setLocalPicPath(String localPicPath) {
        this.localPicPath = localPicPath;
    }

    public String getLocalVedioPath() {
        return localVedioPath;
    }

    public void setLocalVedioPath(String localVedioPath) {
        this.localVedioPath = localVedioPath;
    }

    public String getNetworkPicUrl() {
        return networkPicUrl;
    }

    public void setNetworkPicUrl(String networkPicUrl) {
        this.networkPicUrl = networkPicUrl;
    }

    public String getNetworkVedioUrl() {
        return networkVedioUrl;
    }

    public void setNetworkVedioUrl(String networkVedioUrl) {
        this.networkVedioUrl = networkVedioUrl;
    }
}
