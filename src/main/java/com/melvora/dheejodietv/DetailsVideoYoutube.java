package com.melvora.dheejodietv;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

/**
 * Shows one playlist entry, handed in under the key YoutubeDataModel.class.toString(), and plays
 * it in whatever app opens YouTube addresses.
 */
public class DetailsVideoYoutube extends AppCompatActivity {
    private YoutubeDataModel youtubeDataModel = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_video_youtube);
        youtubeDataModel = (YoutubeDataModel) getIntent().getSerializableExtra(YoutubeDataModel.class.toString());
        ((TextView) findViewById(R.id.textViewName)).setText(youtubeDataModel.getTitle());
        ((TextView) findViewById(R.id.textViewDate)).setText(youtubeDataModel.getPublishedAt());
        ((TextView) findViewById(R.id.textViewDes)).setText(youtubeDataModel.getDescription());
        findViewById(R.id.buttonPlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.youtube.com/watch?v=" + youtubeDataModel.getVideo_id())));
            }
        });
    }
}
