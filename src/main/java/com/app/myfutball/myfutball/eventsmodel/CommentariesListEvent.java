/*
 * Mutable holder pairing a CommentaryModel list with a type string; both fields are public and
 * unchecked.
 */
package com.app.myfutball.myfutball.eventsmodel;

import com.app.myfutball.myfutball.commenatries.CommentaryModel;

import java.util.ArrayList;

public class CommentariesListEvent {
    public ArrayList<CommentaryModel> commentariesList;
    public String type;
}
