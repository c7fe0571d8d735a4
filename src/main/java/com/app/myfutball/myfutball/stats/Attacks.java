/*
 * Holds a match's attack counts as Gson reads them from the dangerous_attacks and attacks keys.
 * Both are kept as Strings, so callers that need numbers must parse them, and a missing key leaves
 * the field null.
 */
package com.app.myfutball.myfutball.stats;

import com.google.gson.annotations.SerializedName;

public class Attacks {
    @SerializedName("dangerous_attacks")
    private String dangerousAttacks;

    @SerializedName("attacks")
    private String attacks;

    public void setDangerousAttacks(String dangerousAttacks) {
        this.dangerousAttacks = dangerousAttacks;
    }

    public String getDangerousAttacks() {
        return dangerousAttacks;
    }

    public void setAttacks(String attacks) {
        this.attacks = attacks;
    }

    public String getAttacks() {
        return attacks;
    }

    @Override
    public String toString() {
        return
                "Attacks{" +
                        "dangerous_attacks = '" + dangerousAttacks + '\'' +
                        ",attacks = '" + attacks + '\'' +
                        "}";
    }
}
