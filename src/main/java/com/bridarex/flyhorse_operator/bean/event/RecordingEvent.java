/*
 * Event carrying a recording's thumbnail and video URL as two Strings; the only constructor takes
 * both, and the setters may replace either afterwards.
 */
package com.bridarex.flyhorse_operator.bean.event;

public class RecordingEvent extends BaseEvent {
    private String thumb;//略缩图
    private String vedioUrl;//视频url

    public RecordingEvent(String thumb, String vedioUrl) {
        this.thumb = thumb;
        this.vedioUrl = vedioUrl;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getVedioUrl() {
        return vedioUrl;
    }

    public void setVedioUrl(String vedioUrl) {
        this.vedioUrl = vedioUrl;
    }
}
