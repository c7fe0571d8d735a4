/*
 * Mutable holder pairing an ILeagueMatchResponse with a type string through public fields.
 */
package com.app.myfutball.myfutball.eventsmodel;

import com.app.myfutball.myfutball.retrofitresponsemodel.ILeagueMatchResponse;

public class ILeagueMatchEvent {

    public ILeagueMatchResponse iLeagueMatchResponse;
    public String type;
}
