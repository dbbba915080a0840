/*
 * Lists the profiles StorageHelper holds as liked, one row each with name and thumbnail, under a
 * toolbar and a banner ad. MyAdapter builds the rows, and a tap on a row either shows the
 * activity's interstitial ad or opens that row's profile screen. The choice uses
 * MonetizationHelper.admobCounter, which the card and image screens also use: each tap adds one,
 * and once an ad is loaded and the threshold is reached, the ad shows, a new one is requested and
 * the counter resets.
 */
package com.mitaren.delhidating;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mitaren.delhidating.bo.Profile;
import com.mitaren.delhidating.util.MonetizationHelper;
import com.mitaren.delhidating.util.StorageHelper;

import java.util.List;

public class ViewLikesActivity extends AppCompatActivity {

    ListView listView;
    Context thisContext;

    /**
     * Loaded only in onCreate, so likes added while this activity stays alive do not appear until
     * it is created again.
     */
    List<Profile> profiles;

    /**
     * Every row's listener reaches this one field of the activity, so a replacement made after one
     * row shows an ad is used by every row.
     */
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_likes);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        thisContext = this;

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        listView = (ListView) findViewById(R.id.likes_list);

        // The adapter is built on this list, so its order is the row order.
        profiles = StorageHelper.getLikedProfiles(thisContext);
        // Create the adapter to convert the array to views
        MyAdapter adapter = new MyAdapter(this, R.layout.row_layout, profiles);
        // Attach the adapter to a ListView
        listView.setAdapter(adapter);
    }

    public class MyAdapter extends ArrayAdapter<Profile> {
        Context mContext;

        /**
         * This constructor starts with an empty adapter; onCreate uses the one that takes a list.
         */
        public MyAdapter(Context context, int resource) {
            super(context, resource);
            mContext = context;
        }

        public MyAdapter(Context context, int resource, List<Profile> profiles) {
            super(context, resource, profiles);
            mContext = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Check if an existing view is being reused, otherwise inflate the view
            if (convertView == null) {
                // With a null parent, the layout attributes on the row layout's root element are
                // not applied.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_layout, null);
            }

            // Get the data item for this position
            final Profile p = getItem(position);
            // Populate the data into the template view using the data object
            if (p != null) {
                // A null item leaves whatever name and image a reused row already showed.
                TextView nameView = (TextView) convertView.findViewById(R.id.name);
                nameView.setText(p.getName());

                ImageView imageView = (ImageView) convertView.findViewById(R.id.thumbnail_image);
                Glide.with(mContext)
                        .load(p.getImageUrl())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .error(R.drawable.profile)
                        .into(imageView);
            }

            // A new listener replaces any earlier one on a reused row and captures this row's
            // profile p, so a recycled row opens the profile it now shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MonetizationHelper.admobCounter++;

                    if (mInterstitialAd.isLoaded() && MonetizationHelper.admobCounter >= MonetizationHelper.threshold) {
                        mInterstitialAd.show();
                        mInterstitialAd = new InterstitialAd(mContext);
                        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        MonetizationHelper.admobCounter = 0;
                    } else {
                        // startActivity here is the activity's own method, so no new-task flag is
                        // set, unlike ProfileCard.onClick.
                        Intent intent = new Intent(mContext, ViewProfileActivity.class);
                        // Sent under the same "profile" key that ProfileCard.onClick uses.
                        intent.putExtra("profile", p);
                        startActivity(intent);
                    }
                }
            });


            // Return the completed view to render on screen
            return convertView;
        }
    }


}
