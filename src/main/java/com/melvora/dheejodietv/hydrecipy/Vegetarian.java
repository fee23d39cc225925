/*
 * Shows a scrolling list of videos from one fixed playlist, plus a banner ad, a share button and a
 * header image. onCreate attaches an adapter over an empty list, then starts a background request
 * for the playlist items. When the JSON body arrives on the main thread,
 * parseVideoListFromResponse turns it into models and initList installs a new adapter over them.
 * Tapping a row opens DetailsVideoYoutube with the chosen model.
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

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Vegetarian extends AppCompatActivity {
    private static String PLAYLIST_ID = "PLt5ZduOKtWDiUBPG_Fj6Rmm-yhOXv6oQS";
    private static String GOOGLE_YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";
    /**
     * Built once when the class loads, from the static fields above. The host can be replaced
     * through the "youtube.api" system property. With maxResults=50 and no page token followed, at
     * most one page of up to 50 items is ever requested.
     */
    private static String PLAYLIST_ITEMS_URL = System.getProperty("youtube.api", "https://www.googleapis.com") + "/youtube/v3/playlistItems?part=snippet&playlistId=" + PLAYLIST_ID + "&maxResults=50&key=" + GOOGLE_YOUTUBE_API_KEY;
    private RecyclerView mList_videos = null;
    private VideoPostAdapter adapter = null;
    private AdView adView;
    FloatingActionButton fab;

    private ArrayList<YoutubeDataModel> mListData = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_nonveg);

        mList_videos = findViewById(R.id.mList_videos);
        // Attaches an adapter over the still-empty list so the RecyclerView has one before the
        // network reply. onPostExecute later calls initList again with the parsed list.
        initList(mListData);
        new RequestYoutubeAPI().execute();

        // The placement id comes from the fb_banner string resource. The view is added to
        // banner_container before loadAd so the ad has a place to render.
        adView = new AdView(this, getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout ll = findViewById(R.id.banner_container);
        ll.addView(adView);
        adView.loadAd();

        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Offers fixed plain text through the system chooser; the chooser appears even
                // when a default share app exists.
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Telugu Cooking Recipies,Telugu Vantalu App   https://play.google.com/store/apps/details?id=com.melvora.dheejodietv");
                startActivity(Intent.createChooser(shareIntent, "share via"));
            }
        });

        ImageView img = findViewById(R.id.image1);
        // Glide loads the remote header image asynchronously into image1, so the layout shows
        // before the image arrives.
        Glide.with(this).load("https://3.bp.blogspot.com/-79XhTiNLZ58/XKuBm5qWjzI/AAAAAAAADzg/wfa7b9AQCssuNSQnmISTpgcghNm07gHOACLcBGAs/s1600/veg.jpg").into(img);
              
    }

    @Override
    protected void onDestroy() {
        // Releases the banner created in onCreate before the activity itself is torn down.
        adView.destroy();
        super.onDestroy();
    }


    private void initList(ArrayList<YoutubeDataModel> mList_data) {
        mList_videos.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VideoPostAdapter(this, mList_data, new OnItemClickListener() {
            @Override
            public void onItemClick(YoutubeDataModel model) {
                Intent in = new Intent(Vegetarian.this, DetailsVideoYoutube.class);
                // The extra key is the model class's toString text, so the receiving activity must
                // read it with that same key.
                in.putExtra(YoutubeDataModel.class.toString(), model);
                startActivity(in);
            }
        });
        mList_videos.setAdapter(adapter);
    }

    private class RequestYoutubeAPI extends AsyncTask<Void, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Runs off the main thread. On IOException the method returns null. Any body that is
            // read, including an error reply, is returned as text.
            HttpClient httpclient = new DefaultHttpClient();
            HttpGet get = new HttpGet(PLAYLIST_ITEMS_URL);
            // The API key is masked so it does not end up in the log
            Log.e("URL", PLAYLIST_ITEMS_URL.replace(GOOGLE_YOUTUBE_API_KEY, "***"));
            HttpResponse response;
            String responseString = null;
            try {
                response = httpclient.execute(get);
                HttpEntity entityResponse = response.getEntity();
                responseString = EntityUtils.toString(entityResponse);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return responseString;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // A null body, meaning the request failed, leaves the current list and adapter
            // untouched. A body that is not a JSON object is dropped by the JSONException catch.
            if (response != null) {
                try {
                    JSONObject responseObj = new JSONObject(response);
                    Log.e("response", responseObj.toString());
                    // A reply without "items", such as an error object, parses to an empty list.
                    // That empty list then replaces what was shown.
                    mListData = parseVideoListFromResponse(responseObj);
                    initList(mListData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    public ArrayList<YoutubeDataModel> parseVideoListFromResponse(JSONObject responseObj) {
        ArrayList<YoutubeDataModel> mList = new ArrayList<>();
        // A response without "items" yields an empty list. A JSONException on an item skips that
        // item only; the loop goes on with the next one.
        if (responseObj.has("items")) {
            try {
                JSONArray items = responseObj.getJSONArray("items");

                for (int i = 0; i < items.length(); i++) {
                    try {
                        JSONObject obj = items.getJSONObject(i);
                        // Items whose kind is missing or different are skipped without error.
                        if (obj.has("kind") && obj.getString("kind").equals("youtube#playlistItem")) {
                            YoutubeDataModel data = new YoutubeDataModel();
                            // Stays empty when the snippet has no resourceId. The item is still
                            // added, just without a video id.
                            String videoID = "";
                            JSONObject snippet = obj.getJSONObject("snippet");
                            if (snippet.has("resourceId")) {
                                videoID = snippet.getJSONObject("resourceId").getString("videoId");
                            }
                            // title, description and publishedAt are required. If any is absent,
                            // getString throws and the inner catch skips this item. Example: three
                            // items where the second lacks publishedAt give a list of two, the
                            // first and third, in their original order.
                            String title = snippet.getString("title");
                            String description = snippet.getString("description");
                            String publishedAt = snippet.getString("publishedAt");
                            // Requires the "high" thumbnail. If it is absent, the JSONException skips
                            // this item.
                            String highThumbURL = snippet.getJSONObject("thumbnails").getJSONObject("high").getString("url");
                            data.setTitle(title);
                            data.setDescription(description);
                            data.setPublishedAt(publishedAt);
                            data.setThumbnail(highThumbURL);
                            data.setVideo_id(videoID);
                            mList.add(data);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Holds the accepted items in response order. The list may be empty but is never null.
        return mList;

    }


}
