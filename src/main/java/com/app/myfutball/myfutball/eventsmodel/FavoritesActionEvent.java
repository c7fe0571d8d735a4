/*
 * Mutable holder pairing one FavouritesActionResponse with a type string through public fields.
 */
package com.app.myfutball.myfutball.eventsmodel;

import com.app.myfutball.myfutball.retrofitresponsemodel.FavouritesActionResponse;

public class FavoritesActionEvent {
    public FavouritesActionResponse favouritesActionResponse;
    public String type;
}
