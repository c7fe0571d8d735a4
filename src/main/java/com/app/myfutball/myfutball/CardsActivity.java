/*
 * Shows the entries of CardUtils.friends as a vertical list of card rows, each with a background
 * color, avatar, nickname and interests. The anonymous adapter reads that shared static list
 * directly when counting and binding, so the list must not change size without the adapter being
 * notified. Tapping a row starts CardPopupActivity with no extras and plays the bottom_in/top_out
 * transition. The toolbar's up arrow behaves like back.
 */
package com.app.myfutball.myfutball;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.myfutball.myfutball.model.CardModel;
import com.app.myfutball.myfutball.model.CardUtils;

/**
 * "My cards": the player cards of the user's corner; a card opens CardPopupActivity to share it
 */
public class CardsActivity extends AppCompatActivity {

    private Context context;
    private Toolbar toolbar;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cards);

        // The activity itself is kept as context so the anonymous adapter and click listeners can
        // resolve colors and start activities.
        context = this;

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.my_cards);

        recyclerView = (RecyclerView) findViewById(R.id.cards_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // getItemCount and onBindViewHolder both index CardUtils.friends. The positions passed to
        // onBind stay in 0..size-1 only while that list is unchanged between layout passes.
        recyclerView.setAdapter(new RecyclerView.Adapter<CardHolder>() {
            @Override
            public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row, parent, false);
                return new CardHolder(view);
            }

            @Override
            public void onBindViewHolder(CardHolder holder, int position) {
                CardModel model = CardUtils.friends.get(position);
                // getBackground holds a color resource id, which ContextCompat.getColor turns into
                // an ARGB value.
                holder.card_wrapper.setBackgroundColor(ContextCompat.getColor(context, model.getBackground()));
                holder.card_image.setImageResource(model.getAvatar());
                holder.card_name.setText(model.getNickname());
                // Interests are joined with a spaced bullet: Football and Music give "Football •
                // Music", and an empty list gives an empty line.
                holder.card_interests.setText(TextUtils.join(" \u2022 ", model.getInterests()));
                // The listener is set again on every bind because holders are recycled across
                // rows.
                holder.card_wrapper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(context, CardPopupActivity.class);
                        startActivity(i);
                        // The transition only takes effect when it is set right after
                        // startActivity.
                        overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return CardUtils.friends.size();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks up the four row views once per inflated row, so binding makes no findViewById calls.
     */
    public class CardHolder extends RecyclerView.ViewHolder {
        private LinearLayout card_wrapper;
        private ImageView card_image;
        private TextView card_name;
        private TextView card_interests;

        public CardHolder(View itemView) {
            super(itemView);
            card_wrapper = (LinearLayout) itemView.findViewById(R.id.card_wrapper);
            card_image = (ImageView) itemView.findViewById(R.id.card_image);
            card_name = (TextView) itemView.findViewById(R.id.card_name);
            card_interests = (TextView) itemView.findViewById(R.id.card_interests);
        }
    }
}
