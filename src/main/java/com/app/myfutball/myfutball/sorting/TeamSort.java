/*
 * Orders teams by name using String's natural order, which is case-sensitive.
 */
package com.app.myfutball.myfutball.sorting;

import android.text.TextUtils;

import com.app.myfutball.myfutball.match.TeamData;

import java.util.Comparator;

public class TeamSort implements Comparator<TeamData> {

    @Override
    public int compare(TeamData e1, TeamData e2) {
        String name1 = new String(e1.getName());
        String name2 = new String(e2.getName());
        // If either name is empty, the pair compares as 0.
        if (!TextUtils.isEmpty(name1) && !TextUtils.isEmpty(name2)) {
            // Strings are compared by UTF-16 code unit, so uppercase initials sort before
            // lowercase ones, e.g. "Zeta" before "alpha".
            return name1.compareTo(name2);
        } else {
            return 0;
        }
    }
}
