/*
 * Mutable holder pairing a RewardPointResponse with a type string; both fields are public.
 */
package com.app.myfutball.myfutball.eventsmodel;

import com.app.myfutball.myfutball.retrofitresponsemodel.RewardPointResponse;

public class RewardPointEvent {
    public RewardPointResponse rewardPointResponse;
    public String type;
}
