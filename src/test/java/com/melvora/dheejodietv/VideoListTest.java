package com.melvora.dheejodietv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melvora.dheejodietv.hydrecipy.Ricerecipy;
import com.melvora.dheejodietv.hydrecipy.Snacks;
import com.melvora.dheejodietv.hydrecipy.Sweets;
import com.melvora.dheejodietv.hydrecipy.Vegetarian;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The category screens against the YouTube API stand-in of stubs/youtube, started as its README says. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    private static Process stub;

    @BeforeClass
    public static void startStub() throws Exception {
        String port = String.valueOf(URI.create(System.getProperty("youtube.api")).getPort());
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        stub = new ProcessBuilder(java, "stubs/youtube/YoutubeApiStub.java", port).redirectErrorStream(true).start();
        String started = new BufferedReader(new InputStreamReader(stub.getInputStream())).readLine();
        assertTrue("stand-in did not start: " + started, started != null && started.contains("listening"));
    }

    @AfterClass
    public static void stopStub() {
        stub.destroy();
    }

    /** Starts the screen and waits until its list shows rows, then lays them out. */
    private static RecyclerView loadedList(Activity screen) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.mList_videos);
        for (long end = System.currentTimeMillis() + 10000; list.getAdapter().getItemCount() == 0; Thread.sleep(50)) {
            assertTrue("no rows arrived", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.add(((TextView) row.findViewById(R.id.textViewTitle)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.textViewDate)).getText());
        }
        return rows;
    }

    @Test
    public void screensShowTheirOwnPlaylistInOrder() throws Exception {
        RecyclerView rice = loadedList(Robolectric.buildActivity(Ricerecipy.class).setup().get());
        assertEquals(Arrays.asList("Pulihora | 2019-03-02T10:15:00Z", "Lemon Rice | 2019-03-09T10:15:00Z",
                "Vegetable Pulao | 2019-03-16T10:15:00Z"), rows(rice));
        RecyclerView veg = loadedList(Robolectric.buildActivity(Vegetarian.class).setup().get());
        assertEquals(Arrays.asList("Gutti Vankaya Kura | 2019-04-06T11:45:00Z", "Bendakaya Fry | 2019-04-13T11:45:00Z",
                "Tomato Pappu | 2019-04-20T11:45:00Z"), rows(veg));
    }

    @Test
    public void rowTapOpensDetailsWhosePlayOpensTheVideo() throws Exception {
        Activity snacks = Robolectric.buildActivity(Snacks.class).setup().get();
        loadedList(snacks).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(snacks).getNextStartedActivity();
        assertEquals(DetailsVideoYoutube.class.getName(), open.getComponent().getClassName());

        Activity details = Robolectric.buildActivity(DetailsVideoYoutube.class, open).setup().get();
        assertEquals("Punugulu", ((TextView) details.findViewById(R.id.textViewName)).getText().toString());
        assertEquals("2019-02-08T09:00:00Z", ((TextView) details.findViewById(R.id.textViewDate)).getText().toString());
        assertEquals("Crisp fritters from leftover dosa batter.", ((TextView) details.findViewById(R.id.textViewDes)).getText().toString());
        details.findViewById(R.id.buttonPlay).performClick();
        Intent play = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Uri.parse("https://www.youtube.com/watch?v=sNaCk000002"), play.getData());
    }

    @Test
    public void parsingSkipsOtherKindsKeepsEntriesWithoutResourceIdAndNeedsItems() throws Exception {
        Ricerecipy screen = Robolectric.buildActivity(Ricerecipy.class).get();
        String snippet = "\"snippet\":{\"title\":\"T\",\"description\":\"D\",\"publishedAt\":\"P\",\"thumbnails\":{\"high\":{\"url\":\"U\"}}}";
        List<YoutubeDataModel> parsed = screen.parseVideoListFromResponse(new JSONObject(
                "{\"items\":[{\"kind\":\"youtube#video\"," + snippet + "},{\"kind\":\"youtube#playlistItem\"," + snippet + "}]}"));
        assertEquals(1, parsed.size());
        assertEquals("T", parsed.get(0).getTitle());
        assertEquals("", parsed.get(0).getVideo_id());
        assertTrue(screen.parseVideoListFromResponse(new JSONObject("{\"error\":{\"code\":404}}")).isEmpty());
    }

    /** An entry without title or high thumbnail, as a deleted or private video has, drops only itself, in every screen. */
    @Test
    public void parsingSkipsABrokenEntryAndKeepsTheRest() throws Exception {
        String good = "{\"kind\":\"youtube#playlistItem\",\"snippet\":{\"title\":\"%s\",\"description\":\"D\",\"publishedAt\":\"P\",\"thumbnails\":{\"high\":{\"url\":\"U\"}}}}";
        JSONObject response = new JSONObject("{\"items\":[" + String.format(good, "A")
                + ",{\"kind\":\"youtube#playlistItem\",\"snippet\":{\"title\":\"Deleted video\",\"description\":\"D\",\"publishedAt\":\"P\",\"thumbnails\":{}}}"
                + ",{\"kind\":\"youtube#playlistItem\",\"snippet\":{\"description\":\"D\",\"publishedAt\":\"P\",\"thumbnails\":{\"high\":{\"url\":\"U\"}}}},"
                + String.format(good, "B") + "]}");
        for (Class<? extends Activity> type : Arrays.asList(Ricerecipy.class, Snacks.class, Sweets.class, Vegetarian.class)) {
            List<?> parsed = (List<?>) type.getMethod("parseVideoListFromResponse", JSONObject.class)
                    .invoke(Robolectric.buildActivity(type).get(), response);
            assertEquals(type.getSimpleName(), 2, parsed.size());
            assertEquals(type.getSimpleName(), "B", ((YoutubeDataModel) parsed.get(1)).getTitle());
        }
    }
}
