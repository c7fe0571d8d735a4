/*
 * Holds one LineupGsonDataModel, not a list, together with a type string.
 */
package com.app.myfutball.myfutball.eventsmodel;

import com.app.myfutball.myfutball.lineup.LineupGsonDataModel;

public class LineupListEvent {
    public LineupGsonDataModel lineupDataModel;
    public String type;
}
