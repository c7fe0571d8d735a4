/*
 * Mutable holder pairing a VideoModel list with a type string; both fields are public.
 */
package com.app.myfutball.myfutball.eventsmodel;

import com.app.myfutball.myfutball.video.VideoModel;

import java.util.ArrayList;

public class VideoHighlightsListEvent {
    public ArrayList<VideoModel> videoList;
    public String type;
}
