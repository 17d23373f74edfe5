/*
 * Shows one consultation's chat thread and lets the user send text or attach a photo from the
 * camera or the gallery. onCreate takes the consult id from the launching intent's data URI or
 * extras, binds the views and starts a RefreshTask. Sending text adds a ChatMessage to the
 * MessageStore behind the ChatAdapter and then starts a SendMessageTask. A captured or picked
 * photo is downsampled, turned upright, written as a JPEG to a fixed path under
 * /sdcard/Ask/ConsultAppendImage/ and shown in a preview layout that replaces the list. Static
 * helpers take the activity as an argument to stamp and save sent messages and to copy sent images
 * into cache folders; onDestroy prunes those folders and cancels any running tasks.
 */
package com.caldenex.ask.activity;

import com.caldenex.ask.R;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.baidu.mobstat.StatService;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.db.DataCache;
import com.caldenex.ask.db.MessageDao;
import com.caldenex.ask.model.ChatMessage;
import com.caldenex.ask.util.ImagePicker;
import com.caldenex.ask.util.SearchInputListener;
import com.caldenex.ask.view.CircleImageView;
import com.caldenex.ask.view.ViewServerError;
import com.caldenex.common.util.NetworkChecker;
import com.caldenex.common.util.UserSession;
import com.caldenex.data.model.ImageRecord;
import com.caldenex.doc.store.MessageStore;
import com.caldenex.expertlib.adapter.ChatAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyConsultDetailActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        SearchInputListener, ViewServerError.StartAsyTask {
    /**
     * Request code for the camera capture intent; onActivityResult uses it to tell a camera result
     * from an album result.
     */
    private static final int REQUSET_CODE_CAMERA = 1010;
    private static final int REQUSET_CODE_ALBUM = 1020;
    /**
     * Static, so every instance shares it, and the last caller sets its value. cacheSentImage
     * writes a compact timestamp here and cacheUploadedImage writes a longer one.
     */
    public static String imageTime;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Options for the shared ImageLoader: one placeholder drawable covers loading, an empty URI
     * and failure, and results are cached in memory and on disc.
     */
    DisplayImageOptions displayOptions = new Builder().showImageOnLoading(R.drawable.image_loading_default).showImageForEmptyUri(R.drawable.image_loading_default).showImageOnFail(R.drawable.image_loading_default).cacheInMemory(true).cacheOnDisc().build();
    /**
     * Holds both the camera's output file and the processed ConsultAppendImage.jpg. The album and
     * camera clicks create it on demand, and onDestroy trims it.
     */
    File appendDir = new File("/sdcard/Ask/ConsultAppendImage/");
    /**
     * Passed to MessageDao.hasMessages by hasSavedMessages together with consultId.
     */
    int count;
    View headerView;
    TextView nameView;
    CircleImageView avatarView;
    TextView titleView, titleText;
    View refreshButton;
    ImageView refreshIcon;
    private View askButton;
    View reloadView;
    View loadingView;
    View emptyView;
    LinearLayout bottomBar;
    private Button moreButton;
    /**
     * Set by the album branch of onActivityResult: true for a file: URI and false for a content:
     * URI. Only in the content case is a cursor open that supplies a rotation.
     */
    private boolean isLocalFile = false;
    DataCache dataCache;
    ImageRecord imageRecord;
    /**
     * Kept as a field so the content: branch of onActivityResult can read the file path and then
     * the orientation column from the same row before closing it.
     */
    Cursor cursor;
    ListView listView;
    LoadMessagesTask loadTask;
    ChatAdapter chatAdapter;
    MessageDao sender = new MessageDao();
    /**
     * inputText and draftText both receive the trimmed text when Send is pressed; saveSentMessage
     * stores draftText when useDraft is set and inputText when it is not.
     */
    String userId, inputText = "", draftText = "";
    String imagePath = "", sendTime, consultId = "";
    /**
     * The two pending flags tell saveSentMessage what to persist, and it clears each one as it
     * saves, so each pending item is written once per set.
     */
    boolean isResumed = false, useDraft = false, hasPendingText = false,
            hasPendingImage = false;
    long timestamp;
    Handler handler;
    List items = new ArrayList();
    SendMessageTask sendTask;
    ImagePicker uploadHelper;
    MessageStore dataSource;
    boolean hasText;
    EditText inputEdit;
    LinearLayout contentLayout, listLayout;
    private Bitmap bitmap;
    private File cameraFile;
    private ImageView cameraIcon;
    private ImageView albumIcon;
    private RelativeLayout inputLayout;
    LinearLayout inputBar;
    private LinearLayout toolItemOne, toolItemTwo;
    Button sendButton;
    Button emojiButton;
    LinearLayout emojiPanel;
    LinearLayout albumButton;
    LinearLayout cameraButton;

    /**
     * Stamps the current time, in yyyy-MM-dd HH:mm:ss form, on the activity and on its
     * ImageRecord, creating the record if there is none. It then saves the pending text and then
     * the pending image through MessageDao under role "user" and the activity's consultId and
     * userId. The text row has an empty image path and the image row has empty text. A flag that
     * is not set saves nothing.
     */
    static void saveSentMessage(MyConsultDetailActivity activity) {
        activity.sendTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis()));
        if (activity.imageRecord == null) {
            activity.imageRecord = new ImageRecord();
        }
        activity.imageRecord.setTime(activity.sendTime);
        if (activity.hasPendingText) {
            activity.hasPendingText = false;
            if (activity.useDraft) {
                MessageDao.saveMessage(activity.consultId, activity.userId, "user",
                        activity.sendTime, activity.draftText, 1, "");
            } else {
                MessageDao.saveMessage(activity.consultId, activity.userId, "user",
                        activity.sendTime, activity.inputText, 1, "");
            }
        }
        if (activity.hasPendingImage) {
            activity.hasPendingImage = false;
            if (activity.useDraft) {
                MessageDao.saveMessage(activity.consultId, activity.userId, "user",
                        activity.sendTime, "", 1, activity.imageRecord.getImagePath());
            } else {
                MessageDao.saveMessage(activity.consultId, activity.userId, "user",
                        activity.sendTime, "", 1, activity.imageRecord.getImagePath());
            }
        }
    }

    static void cacheSentImage(MyConsultDetailActivity activity) {
        // A twelve-digit, second-resolution name. Two calls within the same second build the same
        // path, and because copyFile is told to overwrite, the second copy replaces the first.
        imageTime = new SimpleDateFormat("yyMMddHHmmss").format(new Date(System.currentTimeMillis()));
        String path = "/sdcard/Ask/MyQuestionCacheImage/" + imageTime + "cache.jpg";
        // Needs imageRecord to be non-null with a readable path; copyFile returns quietly if the
        // source file is missing.
        copyFile(new File(activity.imageRecord.getImagePath()), new File(path), Boolean.valueOf(true));
        // The adapter gets the cache copy's path, not the original path, so the chat shows the
        // copy.
        activity.chatAdapter.addImagePath(path);
    }

    static void cacheUploadedImage(MyConsultDetailActivity activity, String url) {
        // This overwrites the shared imageTime with a different pattern from the one
        // cacheSentImage uses, so its format depends on which helper ran last.
        imageTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        // The copy goes under the app cache directory, named by hashing the url with
        // Md5FileNameGenerator.
        String cacheDir = activity.getCacheDir().getPath() + "/imgcache/";
        String cachePath = cacheDir + new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator().generate(url);
        // The copy's file name comes from the URL alone, so uploading to the same URL again
        // replaces the earlier copy.
        copyFile(new File(activity.imageRecord.getImagePath()), new File(cachePath), Boolean.valueOf(true));
    }

    static boolean hasSavedMessages(MyConsultDetailActivity activity) {
        // Delegates entirely to MessageDao, passing this activity's consultId and its count field.
        return MessageDao.hasMessages(activity.consultId, activity.count);
    }

    /**
     * Decodes the file with a power-of-two sample size that brings its larger side close to 1000 pixels.
     */
    private static Bitmap loadSampledBitmap(File file) {
        // The sample size stays 1 when neither side is over 100 pixels, so small images decode at
        // full size.
        int sampleSize = 1;
        Bitmap result = null;
        try {
            BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
            boundsOptions.inJustDecodeBounds = true;
            FileInputStream boundsStream = new FileInputStream(file);
            BitmapFactory.decodeStream(boundsStream, null, boundsOptions);
            boundsStream.close();
            // The exponent is the rounded base-2 log of larger-side/1000. For 4000x3000, 1000/4000
            // = 0.25, log(0.25)/log(0.5) = 2, so the size is 4 and the result is 1000x750. For
            // 1500 pixels the exponent is round(0.585) = 1, giving 750. For a 200-pixel image it
            // is round(-2.32) = -2, and 2^-2 cast to int gives 0, which BitmapFactory treats as 1.
            if ((boundsOptions.outHeight > 100)
                    || (boundsOptions.outWidth > 100))
                sampleSize = (int) Math.pow(2.0D,
                        (int) Math.round(Math.log(1000.0D
                                / Math.max(boundsOptions.outHeight,
                                boundsOptions.outWidth))
                                / Math.log(0.5D)));
            // A fresh stream is opened for the real decode because the bounds pass has already
            // used up and closed the first one.
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = sampleSize;
            FileInputStream inputStream = new FileInputStream(file);
            Bitmap decoded = BitmapFactory.decodeStream(
                    inputStream, null, decodeOptions);
            result = decoded;
            inputStream.close();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Copies in 1 KB chunks until read returns 0 or -1. It returns without doing anything when the
     * source does not exist, is not a regular file or cannot be read. Missing parent folders of
     * the target are created first.
     */
    public static void copyFile(File source, File target,
                                Boolean overwrite) {
        if ((!source.exists()) || (!source.isFile())
                || (!source.canRead()))
            return;
        if (!target.getParentFile().exists())
            target.getParentFile().mkdirs();
        // With overwrite set to false an existing target is not deleted, but opening the
        // FileOutputStream below still truncates it before writing.
        if ((target.exists()) && (overwrite.booleanValue()))
            target.delete();
        try {
            FileInputStream inputStream = new FileInputStream(source);
            FileOutputStream outputStream = new FileOutputStream(target);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read <= 0)
                    break;
                outputStream.write(buffer, 0, read);
            }
            inputStream.close();
            outputStream.close();
            return;
        } catch (Exception e) {
            Log.e("readfile", e.getMessage());
        }
    }

    @Override
    public final void retry() {
    }

    @Override
    public final void appendText(String text) {
        // Called through the SearchInputListener interface. It appends to the end of the current
        // text rather than inserting at the cursor.
        inputEdit.setText(inputEdit.getText() + text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        // Cancelled or failed results skip all image handling. Only the super call below can still
        // run for them.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUSET_CODE_CAMERA:
                    // Camera path: the photo is already in cameraFile because onClick passed that
                    // file as the capture's "output" extra.
                    File file;
                    try {
                        file = new File(cameraFile.getAbsolutePath());
                        bitmap = loadSampledBitmap(file);
                        // A failure to read EXIF is printed and ignored, and the unrotated bitmap
                        // goes on to be saved.
                        try {
                            ExifInterface exif = new ExifInterface(
                                    cameraFile.getAbsolutePath());
                            // -1 is the default when the tag is absent. It, along with every value
                            // other than the three rotation constants, leaves degrees at 0 and
                            // skips rotation.
                            int orientation = exif
                                    .getAttributeInt(
                                            "Orientation",
                                            -1);
                            String orientationText = "" + orientation;
                            int degrees = 0;
                            if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
                                degrees = 90;
                            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
                                degrees = 180;
                            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
                                degrees = 270;
                            if (degrees != 0) {
                                Matrix matrix = new Matrix();
                                matrix.postRotate(degrees);
                                // createBitmap with the matrix gives a new bitmap turned clockwise
                                // by degrees; the last argument applies filtering.
                                bitmap = Bitmap.createBitmap(bitmap,
                                        0, 0,
                                        bitmap.getWidth(),
                                        bitmap.getHeight(), matrix,
                                        true);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        FileOutputStream outputStream = null;
                        try {
                            // Writes JPEG at quality 70 to the fixed path that showImagePreview
                            // decodes, so each new photo replaces the previous one.
                            outputStream = new FileOutputStream(
                                    "/sdcard/Ask/ConsultAppendImage/ConsultAppendImage.jpg");
                            bitmap.compress(
                                    Bitmap.CompressFormat.JPEG, 70,
                                    outputStream);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            if (outputStream != null)
                                try {
                                    outputStream.flush();
                                    outputStream.close();
                                } catch (IOException e2) {
                                    e2.printStackTrace();
                                }
                        }
                        // The preview decodes the saved file, not the bitmap field, so it shows
                        // whatever was last written to the fixed path.
                        showImagePreview();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case REQUSET_CODE_ALBUM:
                    // A gallery result with no data intent returns here, which also skips the
                    // super call at the end.
                    if (intent == null) return;
                    Uri uri = intent.getData();
                    if (uri != null) {
                        String scheme = uri.getScheme();
                        // A file: URI is decoded straight from its path; no rotation is read for
                        // it.
                        if (scheme.equalsIgnoreCase("file")) {
                            isLocalFile = true;
                            bitmap = loadSampledBitmap(new File(uri
                                    .getPath()));
                        } else if (scheme.equalsIgnoreCase("content")) {
                            // A content: URI is resolved through the content resolver. The path is
                            // read from the second column of the first row.
                            cursor = getContentResolver()
                                    .query(uri, null, null,
                                            null, null);
                            isLocalFile = false;
                            // With no cursor, the preview opens on whatever JPEG was left from
                            // before, and the break leaves the switch.
                            if (cursor == null) {
                                showImagePreview();
                                break;
                            }
                            cursor.moveToFirst();
                            bitmap = loadSampledBitmap(new File(
                                    cursor.getString(1)));
                        } else {
                            bitmap = null;
                            showImagePreview();
                            break;
                        }
                        try {
                            FileOutputStream outputStream = new FileOutputStream(
                                    "/sdcard/Ask/ConsultAppendImage/ConsultAppendImage.jpg");
                            // The rotation below is applied before the JPEG is written, so the
                            // saved file is rotated too.
                            if (!isLocalFile) {
                                int rotation = 0;
                                // The rotation comes from the row's "orientation" column in whole
                                // degrees. A null or empty value means 0.
                                String orientationText = cursor
                                        .getString(cursor
                                                .getColumnIndex("orientation"));
                                if ((orientationText != null)
                                        && (!"".equals(orientationText)))
                                    rotation = Integer.parseInt(orientationText);
                                if (rotation != 0) {
                                    Matrix matrix = new Matrix();
                                    int width = bitmap.getWidth();
                                    int height = bitmap.getHeight();
                                    matrix.setRotate(rotation);
                                    bitmap = Bitmap.createBitmap(bitmap, 0,
                                            0, width, height, matrix, true);
                                }
                                // The cursor is closed only on this content: path, after both of
                                // its columns have been read.
                                cursor.close();
                            }
                            bitmap.compress(Bitmap.CompressFormat.JPEG,
                                    70, outputStream);
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    showImagePreview();
                    break;
                default: {
                }
                break;
            }
        }
        // The superclass is told about the result only when a data intent came back.
        if (intent != null) {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // Clicks from views not listed below do nothing.
            default:
                return;
            case R.id.my_consult_detail_activity_0025:
                // Opens the ImagePicker created in onCreate, which reports back to this activity
                // as its listener.
                uploadHelper.show();
                break;
            case R.id.reload_view:
                // The reload view and the refresh button both run RefreshTask with one
                // empty-string argument. Only the refresh button also disables itself and switches
                // to the loading indicator.
                new RefreshTask(this).execute(new String[]{""});
                break;
            case R.id.ask_button:
                // Without a connection a centred toast is shown and the question screen is not
                // opened.
                if (!new NetworkChecker(this).isConnected()) {
                    Toast toast = Toast.makeText(getApplicationContext(),
                            R.string.no_network_short, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, AskQuestionActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.send_button:
                // Only text that is not empty after trimming is sent. Otherwise a short toast asks
                // for input.
                if (inputEdit.getText().toString().trim().length() > 0) {
                    // The button is disabled before the task starts; nothing in this method turns
                    // it back on.
                    sendButton.setEnabled(false);
                    sendTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            .format(new Date(System.currentTimeMillis()));
                    ChatMessage message = new ChatMessage();
                    hasText = true;
                    message.setContent(inputEdit.getText().toString().trim());
                    message.setTime(sendTime);
                    message.setRole("user");
                    message.setTextMessage(hasText);
                    // The message is added to the local store and shown right away, before the
                    // send task runs.
                    dataSource.add(message);
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(
                                    inputEdit.getWindowToken(), 2);
                    chatAdapter.notifyDataSetChanged();
                    // Scrolls to the last row so the new message is visible.
                    listView.setSelection(dataSource.getCount() - 1);
                    // Both copies are taken before the edit box is cleared below; clearing first
                    // would leave them empty for the send task and for saveSentMessage.
                    inputText = inputEdit.getText().toString().trim();
                    draftText = inputEdit.getText().toString().trim();
                    sendTask = new SendMessageTask(this);
                    String[] params = new String[1];
                    params[0] = "";
                    sendTask.execute(params);
                    inputEdit.setText("");
                    chatAdapter.setStatus(false, true);
                    // Keeps the adapter's item count in step with the store after the add.
                    chatAdapter.setItemCount(dataSource.getCount());
                } else {
                    Toast toast = Toast.makeText(this, "请输入内容",
                            Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;
            // Hides the keyboard before finishing, so it does not stay on screen over the previous
            // activity.
            case R.id.back_button_2:
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(inputEdit.getWindowToken(), 2);
                finish();
                break;
            case R.id.refresh_button:
                refreshButton.setEnabled(false);
                refreshIcon.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                new RefreshTask(this).execute(new String[]{""});
                break;
            case R.id.emoji_button:
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(inputEdit.getWindowToken(), 2);
                // The keyboard is hidden first, so the panel and the keyboard do not both take
                // space; a second tap hides the panel.
                if (!emojiPanel.isShown())
                    emojiPanel.setVisibility(View.VISIBLE);
                else
                    emojiPanel.setVisibility(View.GONE);
                break;
            // Tapping the text box closes the emoji panel so that only the keyboard shows.
            case R.id.input_edit:
                emojiPanel.setVisibility(View.GONE);
                break;
            case R.id.album_button:
                // The folder must exist before onActivityResult writes ConsultAppendImage.jpg into
                // it.
                if (!appendDir.exists()) {
                    appendDir.mkdirs();
                }
                // If no activity can handle the pick intent, the exception is caught and a toast
                // says there is no picture picker.
                try {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, REQUSET_CODE_ALBUM);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, getString(R.string.no_picture_picker),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.camera_button:
                // The camera needs external storage in the "mounted" state; otherwise a toast says
                // an SD card is needed.
                if (Environment.getExternalStorageState().equals("mounted")) {
                    if (!appendDir.exists()) {
                        appendDir.mkdirs();
                    }

                    Intent intent = new Intent(
                            "android.media.action.IMAGE_CAPTURE");
                    // The capture file inside appendDir is named after the package name, so each
                    // capture writes over the previous one.
                    cameraFile = new File(appendDir, getPackageName());
                    try {
                        // If creating the file fails, the intent is still started, but without the
                        // "output" extra, and onActivityResult then reads an empty or missing
                        // file.
                        cameraFile.createNewFile();
                        intent.putExtra("output", Uri.fromFile(cameraFile));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    startActivityForResult(intent, REQUSET_CODE_CAMERA);
                } else {
                    Toast.makeText(this, getString(R.string.camera_needs_sd_card),
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_my_consult_detail);

        // The return value is not used; the call only obtains the application singleton.
        MyApplication.getInstance();
        titleText = (TextView) findViewById(R.id.title_text_2);
        titleText.setText(R.string.consult_detail_title_text);
        View backButton = findViewById(R.id.back_button_2);
        backButton.setOnClickListener(this);
        refreshButton = findViewById(R.id.refresh_button);
        refreshButton.setVisibility(View.VISIBLE);
        refreshButton.setOnClickListener(this);
        refreshIcon = (ImageView) findViewById(R.id.refresh_icon);
        refreshIcon.setBackgroundResource(R.drawable.refresh_icon);
        loadingView = findViewById(R.id.loading_view_4);
        loadingView.setVisibility(View.VISIBLE);
        // The cache is built on the application context, so it does not hold a reference to this
        // activity.
        dataCache = new DataCache(MyApplication.getContext());
        listView = (ListView) findViewById(R.id.list_view);

        // When the activity is opened with a data URI, the last "/"-separated piece of its string
        // form becomes consultId. Otherwise the "consultID" extra is read, which needs non-null
        // extras.
        if (getIntent().getData() != null) {
            String uriText = getIntent().getData().toString();
            String[] parts = uriText.split("/");
            String joined = Arrays.toString(parts);
            try {
                if (parts.length > 0) consultId = parts[parts.length - 1];
            } catch (Exception e) {

            }

        } else {
            // Launching with neither a data URI nor extras throws a NullPointerException here.
            consultId = getIntent().getExtras().getString("consultID");
        }


        // Read once at creation, so a session change while the screen is open is not picked up.
        userId = String.valueOf(UserSession.getUserId());
        handler = new MessageHandler(this);
        chatAdapter = new ChatAdapter(this);
        // The store is keyed by consultId, so it has to be created after the id is resolved above.
        dataSource = new MessageStore(MyApplication.getContext(), consultId);
        chatAdapter.setMessageStore(dataSource);
        inputLayout = (RelativeLayout) findViewById(R.id.input_layout);
        inputLayout.setVisibility(View.VISIBLE);
        inputEdit = (EditText) findViewById(R.id.input_edit);
        inputEdit.setOnClickListener(this);
        askButton = findViewById(R.id.ask_button);
        askButton.setOnClickListener(this);
        sendButton = (Button) findViewById(R.id.send_button);
        sendButton.setOnClickListener(this);
        inputBar = (LinearLayout) findViewById(R.id.input_bar);
        inputEdit = (EditText) findViewById(R.id.input_edit);
        emojiPanel = (LinearLayout) findViewById(R.id.emoji_panel);
        emojiPanel.setVisibility(View.GONE);
        cameraIcon = (ImageView) findViewById(R.id.camera_icon);
        albumIcon = (ImageView) findViewById(R.id.album_icon);

        inputEdit.setOnClickListener(this);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout_2);
        listLayout = (LinearLayout) findViewById(R.id.list_layout);
        this.bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
        reloadView = findViewById(R.id.reload_view);
        emptyView = findViewById(R.id.empty_view);
        reloadView.setOnClickListener(this);
        headerView = findViewById(R.id.header_view);
        avatarView = (CircleImageView) findViewById(R.id.avatar_view_2);
        nameView = (TextView) findViewById(R.id.name_view_2);
        titleView = (TextView) findViewById(R.id.title_view_8);
        moreButton = (Button) findViewById(R.id.more_button);
        // The "more" button is hidden on this screen.
        moreButton.setVisibility(View.GONE);
        // Focus changes on the input box go to InputFocusListener, which keeps a reference to this
        // activity.
        inputEdit.setOnFocusChangeListener(new InputFocusListener(this));
        emojiButton = (Button) findViewById(R.id.emoji_button);
        findViewById(R.id.my_consult_detail_activity_0025).setOnClickListener(this);
        // The picker is released in onDestroy.
        uploadHelper = new ImagePicker(this);
        uploadHelper.setListener(this);
        emojiButton.setOnClickListener(this);
        albumButton = (LinearLayout) findViewById(R.id.album_button);
        cameraButton = (LinearLayout) findViewById(R.id.camera_button);
        toolItemOne = (LinearLayout) findViewById(R.id.tool_item_one);
        toolItemTwo = (LinearLayout) findViewById(R.id.tool_item_two);

        albumButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        // The touch listeners change the icons while the click listeners on the same views do the
        // actual work, because onTouch returns false.
        albumButton.setOnTouchListener(this);
        cameraButton.setOnTouchListener(this);
        // The two tool items start out invisible but still take up layout space.
        toolItemOne.setVisibility(View.INVISIBLE);
        toolItemTwo.setVisibility(View.INVISIBLE);

        String[] objects = new String[1];
        objects[0] = "";
        // The first load is started after all views and the adapter are bound, because the task
        // works with this activity.
        new RefreshTask(this).execute(objects);
        // The scroll listener and the load callback are set up last, once listView and chatAdapter
        // both exist.
        listView.setOnScrollListener(new ListScrollListener(this));
        chatAdapter.setLoadCallback(new LoadCallback(this));
    }

    @Override
    protected void onDestroy() {
        // The clean-up runs after super.onDestroy. A failure inside it is caught, so the task
        // cancellation and the picker release below still run.
        super.onDestroy();
        try {
            // Every entry in the sent-image cache folder is deleted. If the folder is missing,
            // listFiles returns null and the resulting exception is caught and logged.
            File[] cacheFiles = new File("/sdcard/Ask/MyQuestionCacheImage/").listFiles();
            for (int i = 0; i < cacheFiles.length; ++i) {
                cacheFiles[i].delete();
            }
            File[] appendFiles = new File("/sdcard/Ask/ConsultAppendImage/").listFiles();
            // For example, with 150 entries the first 75 returned by listFiles are checked, and
            // those whose name contains "jpg" are deleted; with 100 or fewer nothing is removed.
            if (appendFiles.length > 100) {
                int j = 0;
                while (j < appendFiles.length / 2) {
                    if (appendFiles[j].getName().contains("jpg")) {
                        appendFiles[j].delete();
                    }
                    ++j;
                }
            }
        } catch (Exception e) {
            Log.e("FileDeleteError", "MyConsultDetailActivity Delete CachePic Error");
        }
        // Only tasks still in RUNNING are cancelled; cancel(true) also interrupts the worker
        // thread.
        if (sendTask != null && sendTask.getStatus() == AsyncTask.Status.RUNNING) {
            sendTask.cancel(true);
        }
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }
        uploadHelper.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // Back closes the emoji panel first, then the image preview, returning to the list; only
        // when neither is showing does it reach the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (emojiPanel.isShown()))
            emojiPanel.setVisibility(View.GONE);
        else if ((keyCode == KeyEvent.KEYCODE_BACK) && (contentLayout.isShown())) {
            listLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared on pause and set on resume, so it tells whether the screen is in the foreground;
        // StatService is told of each change.
        isResumed = false;
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        StatService.onResume(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int id = view.getId();
        switch (id) {
            case R.id.album_button:
                switch (event.getAction()) {
                    // ACTION_UP restores the icon. Returning false lets the click listener still fire.
                    case MotionEvent.ACTION_UP:
                        // The camera case below does the same with its own icon.
                        albumIcon.setImageResource(R.drawable.album_icon_pressed);
                        return false;
                    default:
                        return false;
                }
            case R.id.camera_button:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        cameraIcon.setImageResource(R.drawable.camera_icon_pressed);
                        return false;
                    default:
                        return false;
                }
            default:
                break;
        }
        return false;
    }

    /**
     * Returns the "data" field of a JSON object with every backslash removed; for example, a data
     * value of a\/b becomes a/b. A missing field gives an empty string and text that is not valid
     * JSON gives null.
     */
    static String parseData(String jsonString) {
        String str = null;
        try {
            str = new JSONObject(jsonString).optString("data").replace("\\", "");
        } catch (JSONException e) {
            e.printStackTrace();
            str = null;
        }
        return str;
    }

    /**
     * Replaces the chat list with the preview layout, and the back key reverses this in onKeyDown.
     * Each call fetches the two action views again and attaches new listeners that refer back to
     * this activity.
     */
    private void showImagePreview() {
        contentLayout.setVisibility(View.VISIBLE);
        listLayout.setVisibility(View.GONE);
        LinearLayout actionView;
        actionView = (LinearLayout) findViewById(R.id.action_view);
        actionView.setOnClickListener(new ReloadClickListener(this));
        actionView = (LinearLayout) findViewById(R.id.action_view_2);
        actionView.setOnClickListener(new ImagePreviewClickListener(this));
        ImageView previewView = (ImageView) findViewById(R.id.preview_view);
        try {
            File file = new File("/sdcard/Ask/ConsultAppendImage/ConsultAppendImage.jpg");
            // Reads the fixed path from disk rather than the bitmap field. A missing file gives a
            // null bitmap and so an empty image view.
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            previewView.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
