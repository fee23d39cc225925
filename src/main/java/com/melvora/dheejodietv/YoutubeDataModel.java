package com.melvora.dheejodietv;

import java.io.Serializable;

/**
 * One playlist entry, as parsed from the YouTube playlistItems response. Serializable so that a
 * screen can hand it to DetailsVideoYoutube as an Intent extra.
 */
public class YoutubeDataModel implements Serializable {
    private String title;
    private String description;
    private String publishedAt;
    private String thumbnail;
    private String video_id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }
}
