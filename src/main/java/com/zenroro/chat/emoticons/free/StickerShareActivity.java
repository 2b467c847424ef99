/*
 * Shows a grid of stickers for one category and shares the sticker that is tapped. The category
 * prefix and count from the intent become the names category1 to categoryN, which go to
 * StickerGridAdapter. A tap reads the StickerTag from the cell's view. It then either decodes the
 * image resource and writes it to external storage as a JPEG, or copies the raw GIF resource to
 * external storage. The saved file is shared through a FileProvider content URI in a chooser. The
 * "disableLink" preference decides whether share text with a link string is added.
 */
package com.zenroro.chat.emoticons.free;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zenroro.chat.emoticons.free.adapter.StickerGridAdapter;
import com.zenroro.chat.emoticons.free.model.StickerTag;
import com.zenroro.chat.emoticons.free.util.ScreenUtils;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class StickerShareActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private Toolbar toolbar;
    private String category;
    private int stickerCount;
    private ArrayList<String> stickerNames;
    private GridView grid;
    private StickerGridAdapter adapter;
    private SharedPreferences preferences;
    private AdView adView;
    /**
     * True only when the home screen's GIF entry opened this screen; it sends taps down the GIF
     * copy path.
     */
    private boolean gifClicked;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.facebook_activity_main);

        setupToolbar();

        adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        Intent intent = getIntent();
        category = intent.getStringExtra("category");
        // "number" must be a decimal string; if it is missing, parseInt(null) throws
        // NumberFormatException.
        stickerCount = Integer.parseInt(intent.getStringExtra("number"));
        gifClicked = intent.getBooleanExtra("gifClicked", false);
        stickerNames = new ArrayList<>();
        loadStickerNames();

        grid = (GridView) findViewById(R.id.stickers_grid);
        setupGrid();

        grid.setOnItemClickListener(this);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        setTitleForCategory();

        setTitleForCategory();
    }

    /**
     * Turns the known category prefixes into readable titles. Any other category leaves the title
     * null, and a null category throws on the first equals call.
     */
    private void setTitleForCategory() {
        String titleForCategory = null;
        if (category.equals("character_stickers"))
            titleForCategory = "Character Stickers";
        else if (category.equals("emoji_stickers"))
            titleForCategory = "Emoji Stickers";
        else if (category.equals("emoticon_stickers"))
            titleForCategory = "Emoticon Stickers";
        else if (category.equals("face_"))
            titleForCategory = "Face Stickers";
        else if (category.equals("creature_stickers"))
            titleForCategory = "Creature Stickers";
        else if (category.equals("smiley_stickers"))
            titleForCategory = "Smiley Stickers";
        else if (category.equals("gif_"))
            titleForCategory = "Gif Stickers";

        getSupportActionBar().setTitle(titleForCategory);
    }

    protected void onResume() {
        super.onResume();
        adView.resume();
    }

    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }


    /**
     * Names start at 1: "gif_" with a count of 24 gives gif_1 to gif_24. A count of 0 or less
     * leaves the list empty.
     */
    private void loadStickerNames() {
        for (int i = 1; i <= stickerCount; i++)
            stickerNames.add(category + i);

    }

    private void setupGrid() {
        // Each cell's width and height are both a quarter of the screen width; for example, a 1080
        // px wide screen gives 270 px square cells.
        adapter = new StickerGridAdapter(this, android.R.layout.simple_list_item_1,
                stickerNames,
                ScreenUtils.getScreenWidth(this) / 4,
                ScreenUtils.getScreenWidth(this) / 4,
                stickerCount);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            // rand is 0 to 9, so about half the time the grid gets the swing-in animation. The
            // wrapper must be given the grid with setAbsListView before it is set as the grid's
            // adapter.
            int rand = (int) (Math.random() * 10);
            if (rand >= 5) {
                SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(adapter);
                swingBottomInAnimationAdapter.setAbsListView(grid);
                grid.setAdapter(swingBottomInAnimationAdapter);
            } else
                grid.setAdapter(adapter);
        } else {
            grid.setAdapter(adapter);
        }
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up goes through onBackPressed, so it behaves exactly like the system back key.
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }


    @Override

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped cell's tag must be a StickerTag. Its sticker id is passed on as a string to
        // whichever share method gifClicked selects.
        StickerTag currentSticker = (StickerTag) view.getTag();
        if (!gifClicked)
            shareStickerImage(String.valueOf(currentSticker.getStickerId()));
        else
            shareStickerGif(String.valueOf(currentSticker.getStickerId()));
    }


    private void shareStickerImage(String stickerImageRseId) {
        //copy resource into jpeg
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        shareIntent.setType("image/jpeg");

        // The default is true, so the text with the link is added unless the preference has been
        // stored as false.
        if (preferences.getBoolean("disableLink", true))
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Share Via :" + "\n" + getString(R.string.share_bitly));
        String state = Environment.getExternalStorageState();
        // Nothing is written unless external storage is mounted; otherwise the user only sees a
        // toast.
        if (state.equals(Environment.MEDIA_MOUNTED)) {

            File stickerFile = saveStickerToSdcard(stickerImageRseId);
            if (stickerFile == null) {
                Toast.makeText(this, "Error in sdcard", Toast.LENGTH_SHORT).show();
            } else {
                // The authority is the package name plus ".provider". getUriForFile throws if no
                // FileProvider is declared with that authority, or if the file lies outside that
                // provider's configured paths.
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                        this,
                        getApplicationContext().getPackageName() + ".provider",
                        stickerFile));
                shareIntent.setType("image/jpeg");
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
            }


        } else {
            Toast.makeText(this, "Please Insert a sdcard to send this Sticker", Toast.LENGTH_SHORT).show();
        }

    }


    private void shareStickerGif(String GifImageRseId) {
        //copy GifImage into hard drive
        Intent shareGifIntent = new Intent(Intent.ACTION_SEND);
        shareGifIntent.setType("image/gif");
        if (preferences.getBoolean("disableLink", true))
            shareGifIntent.putExtra(Intent.EXTRA_TEXT, "- Share Via : " + "\n" + getString(R.string.share_bitly));
        String state = Environment.getExternalStorageState();

        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File gifFile = saveGifToSdcard(GifImageRseId);
            if (gifFile == null) {
                Toast.makeText(this, "Error in sdcard", Toast.LENGTH_SHORT).show();
            } else {
                shareGifIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                        this,
                        getApplicationContext().getPackageName() + ".provider",
                        gifFile));
                shareGifIntent.setType("image/gif");
                startActivity(Intent.createChooser(shareGifIntent, "Share with"));
            }
        } else {
            Toast.makeText(this, "Please Insert a sdcard to send this Sticker", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Finds the resource by name as a drawable and copies its raw bytes unchanged to
     * sharingGif.gif at the storage root, in chunks of up to 512000 bytes, until read returns -1.
     * Every share overwrites the same file. An IOException shows a toast and returns null, which
     * the caller reports as an error.
     */
    private File saveGifToSdcard(String GifImageRseId) {
        File imageFile = null;
        File path = Environment.getExternalStorageDirectory();
        imageFile = new File(path.getAbsolutePath(), "sharingGif.gif");
        int k;
        try (InputStream inputStream = getResources().openRawResource(getResources().getIdentifier(GifImageRseId, "drawable", getPackageName()));
             FileOutputStream fileOutputStream = new FileOutputStream(imageFile)) {
            byte[] buff = new byte[512000];

            k = inputStream.read(buff);
            while (k != -1) {
                fileOutputStream.write(buff, 0, k);
                k = inputStream.read(buff);
            }
        } catch (IOException e) {
            Toast.makeText(this, "Error in sdcard access", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            imageFile = null;
        }
        return imageFile;

    }

    /**
     * Unlike the GIF path, the id here is parsed as a numeric resource id. The bitmap is
     * compressed to JPEG at quality 100 in memory before any file is touched.
     */
    private File saveStickerToSdcard(String stickerImageRseId) {
        File imageFile = null;
        Bitmap bm = BitmapFactory.decodeResource(getResources(), Integer.parseInt(stickerImageRseId));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

        File file = new File(Environment.getExternalStorageDirectory() +
                File.separator +
                ".Stickers for whatsapp");
        // File.delete removes a directory only when it is empty, so older sticker files can
        // survive. mkdirs then makes sure the directory exists either way.
        if (file.exists()) {
            file.delete();
        }
        file.mkdirs();

        // One file per sticker id, for example sticker2131165300.jpg, so sharing the same sticker
        // again rewrites the same file.
        File sticker = new File(Environment.getExternalStorageDirectory() +
                File.separator +
                ".Stickers for whatsapp" +
                File.separator +
                "sticker" + stickerImageRseId + ".jpg");

        try {
            // createNewFile returns false when the file already exists, and FileOutputStream then
            // truncates it. An IOException leaves sticker null, which the caller reports as an
            // error.
            sticker.createNewFile();
            try (FileOutputStream fo = new FileOutputStream(sticker)) {
                fo.write(bytes.toByteArray());
            }
        } catch (IOException e) {
            Toast.makeText(this, "Error in sdcard access", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            sticker = null;
        }

        return sticker;
    }

}
