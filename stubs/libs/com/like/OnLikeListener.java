// Stand-in for jd-alexander LikeButton's com.like.OnLikeListener (not served by any registry):
// told when the user toggles a LikeButton on (liked) or off (unLiked).
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
