package com.melvora.dheejodietv;

/**
 * Called when a row of the video list is tapped, with that row's entry.
 */
public interface OnItemClickListener {
    void onItemClick(YoutubeDataModel item);
}
