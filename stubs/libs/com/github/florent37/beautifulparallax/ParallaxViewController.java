// Stand-in for florent37 BeautifulParallax's com.github.florent37.beautifulparallax.ParallaxViewController
// (not served by any registry): shifts the registered ImageViews as their RecyclerView scrolls.
package com.github.florent37.beautifulparallax;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class ParallaxViewController extends RecyclerView.OnScrollListener {

    private static final float SCALE = 1.2f;
    private final List<ImageView> images = new ArrayList<>();

    public void imageParallax(ImageView imageView) {
        // enlarge the image so that shifting it never shows an empty edge
        imageView.setScaleX(SCALE);
        imageView.setScaleY(SCALE);
        if (!images.contains(imageView)) {
            images.add(imageView);
        }
    }

    public void registerImageParallax(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(this);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int listHeight = recyclerView.getHeight();
        if (listHeight == 0) {
            return;
        }
        int[] listLocation = new int[2];
        int[] imageLocation = new int[2];
        recyclerView.getLocationInWindow(listLocation);
        for (ImageView image : images) {
            if (image.getWindowToken() == null) {
                continue;
            }
            // the location includes this view's own scale (about its centre) and shift
            image.getLocationInWindow(imageLocation);
            float imageCenter = imageLocation[1] - image.getTranslationY() + image.getHeight() * SCALE / 2f;
            float offset = (imageCenter - listLocation[1] - listHeight / 2f) / listHeight;
            float maxShift = image.getHeight() * (SCALE - 1) / 2;
            image.setTranslationY(Math.max(-maxShift, Math.min(maxShift, -offset * maxShift)));
        }
    }
}
