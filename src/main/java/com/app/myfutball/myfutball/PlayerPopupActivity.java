/*
 * Shows one squad member as a fixed-size card, using the SquadDataModel Parcelable passed as the
 * "player" extra. onCreate styles a title-less full-screen window with a black background, sizes
 * the card and calls updateUI only when the model is present. updateUI fills each field from the
 * nested player and position data and skips any part that is null.
 */
package com.app.myfutball.myfutball;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.myfutball.myfutball.squad.Player;
import com.app.myfutball.myfutball.squad.PlayerData;
import com.app.myfutball.myfutball.squad.Position;
import com.app.myfutball.myfutball.squad.PostionDataModel;
import com.app.myfutball.myfutball.squad.SquadDataModel;
import com.app.myfutball.myfutball.utils.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PlayerPopupActivity extends AppCompatActivity {


    private int player_id = 4338;
    private Context context;
    private DisplayImageOptions options;
    ImageLoader imageLoader = null;
    private ImageView player_img;
    private TextView tshirt_no, name, nationality, birth_place, height, weight, position;
    private RelativeLayout player_card_parent;
    private SquadDataModel model;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature is requested before super.onCreate and setContentView, because the
        // no-title flag must be set before any content exists.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawableResource(android.R.color.black);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_popup);
        context = this;
        imageLoader = ImageLoader.getInstance();
        tshirt_no = (TextView) findViewById(R.id.tshirt_no);
        player_card_parent = (RelativeLayout) findViewById(R.id.player_card_parent);
        player_img = (ImageView) findViewById(R.id.player_img);
        name = (TextView) findViewById(R.id.name);
        position = (TextView) findViewById(R.id.position);
        nationality = (TextView) findViewById(R.id.nationality);
        birth_place = (TextView) findViewById(R.id.birth_place);
        height = (TextView) findViewById(R.id.height);
        weight = (TextView) findViewById(R.id.weight);

        // The card is 300 by 375 dp, converted to pixels for the device's density. Its parent is
        // assumed to be a LinearLayout, since the LayoutParams type must match the parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                Constants.pxFromDp(context, 300),
                Constants.pxFromDp(context, 375));
        player_card_parent.setLayoutParams(params);
        player_card_parent.setGravity(Gravity.CENTER);
        if(getIntent().getExtras() != null){
            model = getIntent().getExtras().getParcelable("player");
            if(model != null){
                updateUI();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Text fields change only when the model's value is not empty, so otherwise they keep whatever
     * the layout shows. Height and weight are set every time.
     */
    private void updateUI() {
        if(model != null){
            // The shirt number is an int, so String.valueOf is needed. Passing the int straight to
            // setText would be treated as a resource id. For example, 10 shows "10".
            tshirt_no.setText(String.valueOf(model.getNumber()));
            Player player = model.getPlayer();
            if(player != null){
                PlayerData playerDataModel = player.getData();
                if(playerDataModel != null) {
                    if (!TextUtils.isEmpty(playerDataModel.getCommonName())) {
                        name.setText(playerDataModel.getCommonName());
                    }
                    if (!TextUtils.isEmpty(playerDataModel.getImagePath())) {
                        // Uses the shared Constants.optionsTeam display options rather than any
                        // options created in this class.
                        imageLoader.displayImage(playerDataModel.getImagePath(), player_img, Constants.optionsTeam);
                    }
                    if (!TextUtils.isEmpty(playerDataModel.getNationality())) {
                        nationality.setText(playerDataModel.getNationality());
                    }
                    if (!TextUtils.isEmpty(playerDataModel.getBirthplace())) {
                        // Joins birth place and country, for example "Rosario" and "Argentina"
                        // gives "Rosario, Argentina".
                        birth_place.setText(playerDataModel.getBirthplace() + ", " + playerDataModel.getBirthcountry());
                    }
                    height.setText(playerDataModel.getHeight());
                    weight.setText(playerDataModel.getWeight());
                }
            }
            // The position is read even when player data is missing, because it is stored
            // separately on the squad model.
            Position positionModel = model.getPosition();
            if(positionModel != null){
                PostionDataModel positionDataModel = positionModel.getData();
                if(positionDataModel != null){
                    if(!TextUtils.isEmpty(positionDataModel.getName())){
                        position.setText(positionDataModel.getName());
                    }
                }
            }
        }
    }
}
