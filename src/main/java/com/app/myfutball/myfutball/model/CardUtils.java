/*
 * Builds a fixed list of sample card entries once, when the class is first loaded, and exposes it
 * through one public static field. Every entry uses the same drawable and color resources and
 * differs only in its name and five further strings.
 */
package com.app.myfutball.myfutball.model;

import com.app.myfutball.myfutball.R;

import java.util.ArrayList;
import java.util.List;

public class CardUtils {

    /**
     * The reference is final, but the ArrayList stays mutable. Any code that adds or removes
     * entries changes the list for every other reader.
     */
    public static final List<CardModel> friends = new ArrayList<>();
    static {
        friends.add(new CardModel(R.drawable.player_card_default, "ANASTASIA", R.color.colorAccent, "Sport", "Literature", "Music", "Art", "Technology"));
        friends.add(new CardModel(R.drawable.player_card_default, "Jonas Berwick", R.color.colorAccent, "Android", "UI/Developer", "Soccer", "Profile", "Company"));
        friends.add(new CardModel(R.drawable.player_card_default, "IRENE", R.color.colorAccent, "Travelling", "Flights", "Books", "Painting", "Design"));
        friends.add(new CardModel(R.drawable.player_card_default, "KATE", R.color.colorAccent, "Sales", "Pets", "Skiing", "Hairstyles", "Ð¡offee"));
        friends.add(new CardModel(R.drawable.player_card_default, "PAUL", R.color.colorAccent, "Android", "Development", "Design", "Wearables", "Pets"));
        friends.add(new CardModel(R.drawable.player_card_default, "DARIA", R.color.colorAccent, "Design", "Fitness", "Healthcare", "UI/UX", "Chatting"));
        friends.add(new CardModel(R.drawable.player_card_default, "KIRILL", R.color.colorAccent, "Development", "Android", "Healthcare", "Sport", "Rock Music"));
        friends.add(new CardModel(R.drawable.player_card_default, "JULIA", R.color.colorAccent, "Cinema", "Music", "Tatoo", "Animals", "Management"));
        friends.add(new CardModel(R.drawable.player_card_default, "KIRILL", R.color.colorAccent, "Development", "Android", "Healthcare", "Sport", "Rock Music"));
        friends.add(new CardModel(R.drawable.player_card_default, "JULIA", R.color.colorAccent, "Cinema", "Music", "Tatoo", "Animals", "Management"));
    }
}
