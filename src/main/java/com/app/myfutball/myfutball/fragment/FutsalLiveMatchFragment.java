/*
 * Shows one futsal match as a tappable row. The match model arrives through the constructor and is
 * also stored in the argument bundle, onCreate reads it back from there and prepares the image
 * options, and onCreateView binds it to the row's views. A match with status "NS" shows its start
 * time or a placeholder text, any other status shows both scores, and each side's logo is loaded
 * by team id. Tapping the row opens FutsalActivity with a slide animation.
 */
package com.app.myfutball.myfutball.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.myfutball.myfutball.FutsalActivity;
import com.app.myfutball.myfutball.MainActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.model.FutsalMatchModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FutsalLiveMatchFragment extends Fragment{

    private RelativeLayout live_match_parent_row;
    private TextView md_score,md_home_country,md_away_country;
    private RelativeLayout md_away_Row,md_home_Row;
    private ImageView md_away_country_iv,md_home_country_iv;

    private Context context;
    private FutsalMatchModel model;
    private int mSize;
    private DisplayImageOptions options;




    ImageLoader imageLoader=null;



    public FutsalLiveMatchFragment(){

    }

    @SuppressLint({"NewApi", "ValidFragment"})
    public FutsalLiveMatchFragment(FutsalMatchModel model, Context mContext) {
        // Setting the field directly makes the model usable at once; onCreate then replaces it
        // with the value stored in the arguments.
        this.model=model;
        this.context=mContext;
        // kept for the fragment the system recreates with the empty constructor
        Bundle args = new Bundle();
        args.putSerializable("model", model);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both creation paths end up reading the same bundle entry, so the direct constructor and
        // a system recreation behave alike.
        if (getArguments() != null)
            model = (FutsalMatchModel) getArguments().getSerializable("model");

        // Loading and failed images both show the team drawable. Caching in memory and on disk
        // means a logo already fetched is not downloaded again. RGB_565 stores two bytes per pixel
        // instead of four and gives up alpha.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.menu_team)
                .showImageOnFail(R.drawable.menu_team)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        imageLoader=  ImageLoader.getInstance();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The constructor's context is replaced by the attached activity. The click listener casts
        // it to MainActivity, so the host must be a MainActivity or a tap throws
        // ClassCastException.
        context = getActivity();
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.today_match_row, null);
        live_match_parent_row = (RelativeLayout) view.findViewById(R.id.live_match_parent_row);
        md_score = (TextView) view.findViewById(R.id.md_score);
        md_home_country = (TextView) view.findViewById(R.id.md_home_country);
        md_away_country = (TextView) view.findViewById(R.id.md_away_country);
        md_away_Row = (RelativeLayout) view.findViewById(R.id.md_away_Row);
        md_home_Row = (RelativeLayout) view.findViewById(R.id.md_home_Row);


        md_away_country_iv = (ImageView) view.findViewById(R.id.md_away_country_iv);
        md_home_country_iv = (ImageView) view.findViewById(R.id.md_home_country_iv);

        if (model.getStatus().equalsIgnoreCase("NS")){
            if (!TextUtils.isEmpty(model.getMatch_time())) {
                // the last two characters of the match time are shown at half size
                String time=model.getMatch_time();
                SpannableString span = new SpannableString(time);
                span.setSpan(new RelativeSizeSpan(1), 0, time.length() - 2, 0);
                span.setSpan(new RelativeSizeSpan(.5f), time.length() - 2, time.length(), 0);
                md_score.setText(span);
            } else {
                md_score.setText("Not Started");
            }
        }
        else
        {
            // Any other status shows the two scores joined by a colon, e.g. 3 and 1 become "3:1".
            md_score.setText(model.getScore1()+":"+model.getScore2());

        }


        md_home_country.setText(model.getTeam1_name());
        md_away_country.setText(model.getTeam2_name());

        // The team name decides whether a logo is requested, but the URL is built from the team
        // id. With an empty name the fixed drawable is set and nothing is fetched.
        if(!TextUtils.isEmpty(model.getTeam1_name())){
            imageLoader.displayImage("http://futsal-api.example/myfutball/futsal/pfl_0"+model.getTeam_id1()+".png", md_home_country_iv, options);
        }
        else {
            md_home_country_iv.setImageResource(R.drawable.menu_team);
        }

        if(!TextUtils.isEmpty(model.getTeam2_name())){
            imageLoader.displayImage("http://futsal-api.example/myfutball/futsal/pfl_0"+model.getTeam_id2()+".png", md_away_country_iv, options);
        }
        else {
            md_away_country_iv.setImageResource(R.drawable.menu_team);
        }



        live_match_parent_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // overridePendingTransition only applies if it is called right after
                // startActivity, so these two calls must stay in this order.
                Intent match_i = new Intent(context,FutsalActivity.class);
                ((MainActivity)context).startActivity(match_i);
                ((MainActivity)context).overridePendingTransition(R.anim.bottom_in,R.anim.top_out);
            }
        });


        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing extra is saved here; the model survives recreation through the argument bundle
        // set in the constructor.
        super.onSaveInstanceState(outState);
    }



}
