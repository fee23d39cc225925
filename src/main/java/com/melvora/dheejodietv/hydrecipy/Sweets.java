/*
 * Displays the videos of a single fixed playlist, loaded from the YouTube Data API v3
 * playlistItems endpoint. onCreate attaches an empty list to the RecyclerView and launches
 * RequestYoutubeAPI. The task fetches the response body in the background, then on the main thread
 * turns it into YoutubeDataModel objects with parseVideoListFromResponse, keeps them in mListData
 * and rebinds via initList. Tapping a row opens DetailsVideoYoutube with that row's model. The
 * screen also adds a banner ad, a share button and a header image loaded with Glide.
 */
package com.melvora.dheejodietv.hydrecipy;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.melvora.dheejodietv.DetailsVideoYoutube;
import com.melvora.dheejodietv.OnItemClickListener;
import com.melvora.dheejodietv.R;
import com.melvora.dheejodietv.VideoPostAdapter;
import com.melvora.dheejodietv.YoutubeDataModel;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sweets extends AppCompatActivity {
    private static String GOOGLE_YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";
    private static String PLAYLIST_ID = "PLt5ZduOKtWDiT_ZvA_A565iYbaAFc_8Qg";
    /**
     * Computed once when the class loads, so a "youtube.api" property set afterwards is ignored.
     * At most 50 entries come back, and the code never requests a second page.
     */
    private static String PLAYLIST_ITEMS_URL = System.getProperty("youtube.api", "https://www.googleapis.com") + "/youtube/v3/playlistItems?" +
            "part=snippet&playlistId=" + PLAYLIST_ID + "&maxResults=50&" + "key=" + GOOGLE_YOUTUBE_API_KEY;
    FloatingActionButton fab;
    private RecyclerView mList_videos = null;
    private VideoPostAdapter adapter = null;
    /**
     * Empty at first so the initial initList has a list to show; onPostExecute swaps in a new list
     * instead of appending to this one.
     */
    private ArrayList<YoutubeDataModel> mListData = new ArrayList<>();
    private AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nonveg);
        mList_videos = findViewById(R.id.mList_videos);

        // Relies on mList_videos already being found above; rows appear only once the request
        // completes.
        initList(mListData);
        // The network call happens in doInBackground off the main thread; onPostExecute is back on
        // the main thread, where rebinding the RecyclerView is permitted.
        new RequestYoutubeAPI().execute();


        adView = new AdView(this, getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        fab=findViewById(R.id.fab);
        // Shares plain text through the system chooser, so the user selects the receiving app
        // every time.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Telugu Cooking Recipies,Telugu Vantalu App   https://play.google.com/store/apps/details?id=com.melvora.dheejodietv");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "share via"));
            }
        });
        ImageView im1=findViewById(R.id.image1);
        // Glide loads the image in the background and ties the request to this activity's
        // lifecycle.
        Glide.with(this).load("https://1.bp.blogspot.com/-kxXSE_MuzV8/XKuBjiL5kOI/AAAAAAAADzY/HiBOi9G2RowaO1Ye5c9mmRUiTxNdRS94gCLcBGAs/s1600/sweets.jpg").into(im1);
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    /**
     * Runs once from onCreate with the empty list and again after parsing. Every call sets a new
     * LayoutManager and a new adapter on the list passed in, so the later call replaces the
     * earlier adapter rather than refreshing it.
     */
    private void initList(ArrayList<YoutubeDataModel> mList) {
        mList_videos.setLayoutManager(new LinearLayoutManager(this));

        adapter = new VideoPostAdapter(this, mList, new OnItemClickListener() {
            @Override
            public void onItemClick(YoutubeDataModel dataModel) {
                Intent i = new Intent(Sweets.this, DetailsVideoYoutube.class);
                // The extra key is Class.toString(), i.e. "class
                // com.melvora.dheejodietv.YoutubeDataModel"; the receiving screen has to read the
                // same key.
                i.putExtra(YoutubeDataModel.class.toString(), dataModel);
                startActivity(i);
            }
        });

        mList_videos.setAdapter(adapter);
    }

    /**
     * Never returns null. Without "items" the result is empty; an entry that fails to parse is
     * left out and the others are kept.
     */
    public ArrayList<YoutubeDataModel> parseVideoListFromResponse(JSONObject feedsJSONObject) {
        ArrayList<YoutubeDataModel> mListData = new ArrayList<>();
        if (feedsJSONObject.has("items")) {
            try {
                JSONArray itemsJSONArray = feedsJSONObject.getJSONArray("items");

                // A JSONException in an entry, such as a missing title or thumbnails.high, skips
                // that entry only; the loop goes on with the next one.
                for (int i = 0; i < itemsJSONArray.length(); i++) {
                    try {
                        JSONObject videoItemJSONObject = itemsJSONArray.getJSONObject(i);

                        // Entries without "kind", or with a different kind, are dropped silently,
                        // with no exception.
                        if (videoItemJSONObject.has("kind") && videoItemJSONObject.getString("kind").equals("youtube#playlistItem")) {
                            YoutubeDataModel mModel = new YoutubeDataModel();
                            // Left empty when the snippet carries no resourceId; the entry is
                            // added anyway.
                            String video_id = "";
                            JSONObject snippetJSONObject = videoItemJSONObject.getJSONObject("snippet");

                            if (snippetJSONObject.has("resourceId")) {
                                JSONObject resourceIdJSONObject = snippetJSONObject.getJSONObject("resourceId");
                                video_id = resourceIdJSONObject.getString("videoId");
                            }

                            String title = snippetJSONObject.getString("title");
                            String description = snippetJSONObject.getString("description");
                            String publishedAt = snippetJSONObject.getString("publishedAt");
                            // Only the "high" thumbnail URL is taken. With two items where the
                            // first lacks thumbnails.high, the result holds just the second item.
                            String thumb_url_high = snippetJSONObject.getJSONObject("thumbnails").getJSONObject("high").getString("url");

                            mModel.setTitle(title);
                            mModel.setDescription(description);
                            mModel.setPublishedAt(publishedAt);
                            mModel.setThumbnail(thumb_url_high);
                            mModel.setVideo_id(video_id);

                            mListData.add(mModel);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } catch (JSONException e) {
                // Occurs when "items" is not an array; an empty list is returned.
                e.printStackTrace();
            }
        }

        return mListData;
    }

    /**
     * Produces the raw response body, or null after an IOException; the String progress type is
     * never used.
     */
    private class RequestYoutubeAPI extends AsyncTask<Void, String, String> {

        public RequestYoutubeAPI() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {

            HttpClient client = new DefaultHttpClient();
            HttpGet get = new HttpGet(PLAYLIST_ITEMS_URL);

            try {
                // execute does not throw on an HTTP error status, so an error body is also
                // returned; without "items" it parses to an empty list.
                return EntityUtils.toString(client.execute(get).getEntity());
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // A failed request leaves the list as it is, which is empty on first load.
            if (response != null) {
                try {
                    JSONObject mainObject = new JSONObject(response);
                    Log.e("response", mainObject.toString());
                    // The field is replaced before initList, so it and the adapter hold the same
                    // new list.
                    mListData = parseVideoListFromResponse(mainObject);
                    initList(mListData);
                } catch (JSONException e) {
                    // A body that is not a JSON object leaves the shown list untouched.
                    e.printStackTrace();
                }
            }
        }
    }
}
