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
import java.util.ArrayList;

public class TextStickersShareActivity extends AppCompatActivity implements
        AdapterView.OnItemClickListener{

    private int stickerCount;
    private Toolbar toolbar;
    private StickerGridAdapter gridAdapter;
    private GridView stickerGrid;
    private ArrayList<String> stickerNames;
    private String category;
    private int selectionIndex = 0;
    private AdView adView;
    private boolean gifClicked;
    private SharedPreferences sharePreferences;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setup the view
        setContentView(R.layout.facebook_activity_text_stickers);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Get the category and number of stickers string
        Intent intent = getIntent();
        category = intent.getStringExtra("category");
        stickerCount = Integer.parseInt(intent.getStringExtra("number"));
        gifClicked = intent.getBooleanExtra("gifClicked", false);
        // Init the sticker names array
        stickerNames = new ArrayList<String>();


        setupActionBar();
        // Get the gifGrid id and setup the grid
        stickerGrid = (GridView) findViewById(R.id.stickers_grid);
        setupGrid();

        // Look up the AdView as a resource and load a request
        adView = (AdView) this.findViewById(R.id.adView);
        adView.loadAd((new AdRequest.Builder ()).build());
        stickerGrid.setOnItemClickListener(this);

        sharePreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Load the strings and populate stickerLists array
        populateStickerList();
    }

    private void setTitleForCategory() {
        String title = null;
        if (category.equals("valentine_")) {
            title = "Valentine Text Stickers";
        } else if (category.equals("daily_chat_")) {
            title = "Daily Chat Stickers";
        } else if (category.equals("food_text_")) {
            title = "Food Text Stickers";
        } else if (category.equals("love_text_")) {
            title = "Love Text Stickers";
        }

        getSupportActionBar().setTitle(title);
    }
    private void populateStickerList() {
        for (int i = 1; i <= stickerCount; i++) {
            stickerNames.add(category + i);
        }
    }

    private void setupActionBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitleForCategory();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    private void setupGrid() {
        gridAdapter = new StickerGridAdapter(this, android.R.layout.simple_list_item_1, this.stickerNames, ScreenUtils.getScreenWidth(this)/2, ScreenUtils.getScreenWidth(this) / 2, this.stickerCount);
        // Randomly animate the grid on supported versions
        if ((Build.VERSION.SDK_INT >= 15) && (Math.random() < 0.50D))
        {
        	SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(gridAdapter);
            swingBottomInAnimationAdapter.setAbsListView(this.stickerGrid);
            this.stickerGrid.setAdapter(swingBottomInAnimationAdapter);
        } else {
            this.stickerGrid.setAdapter(gridAdapter);
        }
    }

 @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        StickerTag tag = (StickerTag) view.getTag();
        
        shareSticker(String.valueOf(tag.getStickerId()));
    }

    private void shareSticker(String sticker) {
    	

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        if(sharePreferences.getBoolean("disableLink", true)){
        	intent.putExtra(android.content.Intent.EXTRA_TEXT,"- Share Via : \n"+getString(R.string.share_bitly));
        }
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            File file = saveStickerToFile(sticker);
            
	        if (file == null) {
	            // if the file is null then show the user that and error has occurred
	            Toast.makeText(this, "Error in sdcard", Toast.LENGTH_SHORT).show();
	        } else {
	            // if the file was saved to the sdcard properly then go ahead and share it
	            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getApplicationContext().getPackageName()+".provider", file));
	            intent.setType("image/jpeg");
	            startActivity(Intent.createChooser(intent, "Share with"));
	        }

        } else {
            // Alert the user that there is no sdcard
            Toast.makeText(this, "Please Insert a sdcard to send this Sticker", Toast.LENGTH_SHORT).show();
        }
    }

    // Create necessary directories and save the sticker to the sdcard
    private File saveStickerToFile(String sticker) {
        Bitmap theBitmap = BitmapFactory.decodeResource(getResources(), Integer.parseInt(sticker));
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        theBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteStream);
        // Create the parent directories if they don't exist
        File tempFile = new File(Environment.getExternalStorageDirectory() + File.separator + ".Stickers for whatsapp");
        // delete the directories and files that already exist
        if(tempFile.exists())
        	tempFile.delete();
        tempFile.mkdirs();
        // create the new temp file
        tempFile = new File(Environment.getExternalStorageDirectory()
                + File.separator + ".Stickers for whatsapp" + File.separator + "sticker"+sticker+".jpg");

          // attempt to create the file on the sdcard
        try {
            tempFile.createNewFile();
            // attempt to fill the file with the bitmap data
            try (FileOutputStream fos = new FileOutputStream(tempFile)) {
                fos.write(byteStream.toByteArray());
            }
        } catch (IOException ex) {
            // if an IOException occurs for any reason then oh well, just null out the file
            // and let the calling method know that there was not a new file generated
        	Toast.makeText(this, "Error in sdcard access", Toast.LENGTH_SHORT).show();
            ex.printStackTrace();
            tempFile = null;
        }
        return tempFile;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle the toolbar clicks
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        adView.resume();
    }

    /** Called when leaving the activity */
    @Override
    protected void onPause() {
        adView.pause();
        super.onPause();
    }

    /** Called before the activity is destroyed */
    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }
    
}
