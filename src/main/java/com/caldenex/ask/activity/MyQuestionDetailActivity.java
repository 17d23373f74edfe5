/*
 * Shows the conversation for one of the user's questions and lets the user add to it with a
 * follow-up text or an image from the camera or gallery, praise or complain about a reply, or move
 * on to a new question or a doctor's page. onCreate reads the question id either from the launch
 * URI or from extras, then connects a QuestionDataStore to the list adapter. onResume starts
 * LoadDetailTask whenever shouldRefresh is set. Picked or captured images are scaled, rotated and
 * written to one fixed JPEG file, and the user previews that file in resultLayout before sending
 * it. Back navigation depends on how the screen was launched, and onDestroy trims image caches and
 * cancels running tasks.
 */
package com.caldenex.ask.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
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
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.adapter.QuestionDetailAdapter;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.data.QuestionDataStore;
import com.caldenex.ask.db.QuestionRecordDb;
import com.caldenex.ask.db.QuestionStatusDb;
import com.caldenex.ask.util.ImagePicker;
import com.caldenex.ask.util.SearchInputListener;
import com.caldenex.ask.view.CircleImageView;
import com.caldenex.common.util.NetworkChecker;
import com.caldenex.common.util.UserSession;
import com.caldenex.data.model.QuestionRecord;
import com.caldenex.stat.StatHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyQuestionDetailActivity extends BaseActivity
    implements View.OnClickListener, View.OnTouchListener, SearchInputListener
{
  TextView titleText;
  LinearLayout resultLayout;
  LinearLayout inputLayout;
  Button sendButton;

  CircleImageView avatarImage;

  TextView nameText;
  TextView timeText;

  TextView evaluatedText;

  ImagePicker imagePicker;

  /**
   * Set true in onResume and false in onPause, so it tells whether the screen is currently in the
   * foreground.
   */
  boolean isResumed = false;
  /**
   * Static, so every instance shares it. Both copy methods overwrite it, each with a different
   * date format.
   */
  public static String cacheTimestamp;

  private LinearLayout complaintLayout;

  /**
   * Directory under the app cache where copyImageToDiskCache writes images named by the MD5 of
   * their url.
   */
  String imageCacheDir = MyApplication.getContext().getCacheDir().getPath()
      + "/imgcache/";
  /**
   * Holds the camera output file and the single AskAppendImage.jpg preview that every newly picked
   * or captured image overwrites.
   */
  File appendImageDir = new File("/sdcard/Ask/AskAppendImage/");
  /**
   * Records whether the last gallery result came as a file URI (true) or a content URI (false).
   * Only the content path reads an orientation column and applies the rotation.
   */
  private boolean isFileScheme = false;
  int questionStatus;
  /**
   * Starts true so the first onResume loads the detail, and onResume clears it. It is set again
   * only when the user is logged out, so a load runs after returning from login.
   */
  boolean shouldRefresh = true;

  private String databaseName = "BackgroundImageDatabase";

  ListView listView;
  View headerView;
  View footerView;
  LinearLayout gradeLayout;

  QuestionDetailAdapter adapter;

  private String questionTitle;

  QuestionDataStore dataSource;
  QuestionRecord questionRecord;

  List items = new ArrayList();

  QuestionRecordDb questionDb = new QuestionRecordDb(
      MyApplication.getContext());
  QuestionStatusDb answerDb = new QuestionStatusDb(MyApplication.getContext());

  Button sameQuestionButton;
  private String from;
  String followUpContent = "";
  String questionContent = "";
  /**
   * The two pending flags are each consumed once by saveFollowUpRecord: text when the first is
   * set, the image path when the second is set.
   */
  boolean sendFollowUpPending = false;
  boolean sendAnswerPending = false;
  /**
   * When true, saveFollowUpRecord stores questionContent rather than followUpContent. The send
   * button fills both from the same trimmed text.
   */
  boolean useQuestionContent = false;
  String lastContent = "";

  String questionId;
  String userId;
  String doctorId;
  String statusName;

  boolean canSend = false;
  /**
   * Query result for a content URI from the gallery. It stays open until the orientation is read,
   * then onActivityResult closes it.
   */
  Cursor cursor;

  LinearLayout contentLayout;
  private Bitmap bitmap;
  private boolean firstLoad = true;
  /**
   * Camera output target, created in onClick before the capture intent starts, then read back in
   * onActivityResult for request 1010.
   */
  private File cameraFile;
  LinearLayout photoLayout;
  LinearLayout cameraLayout;

  LinearLayout praiseLayout;
  private ImageView cameraImage;
  private ImageView photoImage;
  private int pageIndex = 0;
  private int pageCount = 0;
  View retryView;
  /**
   * Both task references are kept so onDestroy can cancel them while they are still running.
   */
  FollowUpTask sendTask;
  RefreshTask refreshTask;
  boolean hasNew;
  boolean isLoading;

  String currentTime;
  /**
   * Appended to the location params when the page-end statistic is reported, then reset to empty
   * in onResume.
   */
  String pageSuffix = "";
  int retryCount = 0;
  private boolean isOnline = false;
  //用来判断当前患者端是否是家庭医生模式
  boolean isFamilyMode = false;
  /**
   * True when the launch extras contain "source". Back then opens MyDoctorActivity.
   */
  private boolean fromSource = false;
  int refreshState = 0;
  EditText followUpInput;

  boolean isFollowUp;
  LinearLayout emojiPanel;

  Button emojiButton;
  protected ImageLoader imageLoader = ImageLoader.getInstance();
  /**
   * Every load state uses the same placeholder, and images are cached both in memory and on disc.
   */
  DisplayImageOptions displayOptions = new Builder().showImageOnLoading(R.drawable.image_loading_default)
      .showImageForEmptyUri(R.drawable.image_loading_default).showImageOnFail(R.drawable.image_loading_default).cacheInMemory(true).cacheOnDisc().build();
  Button commentButton;
  LinearLayout evaluateLayout;
  /**
   * Both flags go back to the caller as result extras when the screen was opened from
   * MyConsultListActivity. isGraded is set when request 1030 returns OK.
   */
  boolean isFollowUpDone = false;
  private boolean isGraded = false;
  Button evaluateButton;

  // 记录追问时间，并把追问的文字或图片存入本地数据库
  void saveFollowUpRecord()
  {
    // Each stored row gets one timestamp, which is also written into questionRecord.
    // questionRecord is created if it is still null, so getImagePath is never called on null.
    this.currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        .format(new Date(System.currentTimeMillis()));
    if (this.questionRecord == null)
      this.questionRecord = new QuestionRecord();
    this.questionRecord.setTime(this.currentTime);
    if (this.sendFollowUpPending)
    {
      this.sendFollowUpPending = false;
      // With both flags set, one call inserts two rows that share the same time: a text row with
      // an empty image path and an image row with empty text.
      if (this.useQuestionContent)
        QuestionRecordDb.insertRecord(this.questionId, this.userId, "user",
            this.currentTime, this.questionContent, 1, "");
      else
        QuestionRecordDb.insertRecord(this.questionId, this.userId, "user",
            this.currentTime, this.followUpContent, 1, "");
    }
    if (this.sendAnswerPending)
    {
      this.sendAnswerPending = false;
      QuestionRecordDb.insertRecord(this.questionId, this.userId, "user",
          this.currentTime, "", 1, this.questionRecord.getImagePath());
    }
  }

  // 把追问图片复制到问题缓存目录并交给列表显示
  void copyImageToQuestionCache()
  {
    // The file name is a 12-digit second-resolution timestamp followed by "cache.jpg". Two copies
    // in the same second overwrite each other because cover is true. onDestroy deletes this whole
    // directory.
    cacheTimestamp = new SimpleDateFormat("yyMMddHHmmss")
        .format(new Date(System.currentTimeMillis()));
    String path = "/sdcard/Ask/MyQuestionCacheImage/" + cacheTimestamp + "cache.jpg";
    copyFile(new File(this.questionRecord.getImagePath()), new File(path), true);
    this.adapter.setLocalImagePath(path);
  }

  // 以图片地址生成的文件名把追问图片放进图片缓存目录
  void copyImageToDiskCache(String url)
  {
    cacheTimestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        .format(new Date(System.currentTimeMillis()));
    // The file name is whatever the library's Md5FileNameGenerator gives the url, so the same url
    // always maps to the same file.
    String path = this.imageCacheDir + new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator().generate(url);
    copyFile(new File(this.questionRecord.getImagePath()), new File(path), true);
  }

  boolean hasLocalRecords()
  {
    // Delegates the check to QuestionRecordDb for the current id and status.
    return QuestionRecordDb.hasRecords(this.questionId, this.questionStatus);
  }

  private static Bitmap loadScaledBitmap(File file)
  {
    Bitmap scaled = null;
    try
    {
      BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
      // The first pass decodes only the dimensions, so no pixels are allocated. The stream is then
      // reopened for the real decode.
      boundsOptions.inJustDecodeBounds = true;
      FileInputStream boundsInput = new FileInputStream(file);
      BitmapFactory.decodeStream(boundsInput, null, boundsOptions);
      boundsInput.close();
      int sampleSize = 1;
      double targetSide = 1000.0D;
      // Picks a power of two that brings the longer side near 1000px. For 4000x3000: 1000/4000 =
      // 0.25, log(0.25)/log(0.5) = 2, so the sample size is 4 and the result is 1000x750. For a
      // 500px side the exponent is -1, the cast gives 0, and BitmapFactory treats values below 1
      // as 1.
      if ((boundsOptions.outHeight > 100) || (boundsOptions.outWidth > 100))
        sampleSize = (int)Math.pow(2.0D,
            (int)Math.round(Math.log(targetSide / Math.max(boundsOptions.outHeight,
                boundsOptions.outWidth)) / Math.log(0.5D)));
      BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
      sampleOptions.inSampleSize = sampleSize;
      FileInputStream sampleInput = new FileInputStream(file);
      scaled = BitmapFactory.decodeStream(sampleInput, null,
          sampleOptions);
      sampleInput.close();
      return scaled;
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    // Returns null when reading fails or the decoder cannot read the file. Callers test for null.
    return scaled;
  }

  private void showAppendImage()
  {
	// Swaps the input bar for the preview bar. onKeyDown and the cancel listener swap it back.
	resultLayout.setVisibility(View.VISIBLE);
    inputLayout.setVisibility(View.GONE);
    LinearLayout sendLayout = (LinearLayout) findViewById(R.id.result_photoed_yes_send);
    sendLayout.setOnClickListener(new SendImageClickListener(this));
    LinearLayout cancelLayout = (LinearLayout) findViewById(R.id.result_photoed_no_send);
    cancelLayout.setOnClickListener(new CancelImageClickListener(this));
    ImageView imgView = (ImageView) findViewById(R.id.result_photoed_iv);
    try
    {
      // Always shows the fixed AskAppendImage.jpg that onActivityResult last wrote, not the
      // original picked file.
      Bitmap bmp = BitmapFactory.decodeFile("/sdcard/Ask/AskAppendImage/AskAppendImage.jpg");
      imgView.setImageBitmap(bmp);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void appendText(String text)
  {
    // Called through SearchInputListener, and appends to the text rather than inserting at the
    // cursor.
    this.followUpInput.setText(this.followUpInput.getText() + text);
  }

  public static void copyFile(File oldfile, File newPath, Boolean cover)
  {
    // A missing, non-regular or unreadable source is silently skipped, so the caller cannot tell
    // whether a copy happened.
    if ((!oldfile.exists()) || (!oldfile.isFile()) || (!oldfile.canRead()))
      return;
    if (!newPath.getParentFile().exists()){
      newPath.getParentFile().mkdirs();
    }
    // When cover is false and the target exists, FileOutputStream still truncates and rewrites it.
    if ((newPath.exists()) && (cover)){
      newPath.delete();
    }
    FileInputStream inStream = null;
    FileOutputStream fs = null;
    try
    {
      inStream = new FileInputStream(oldfile);
      fs = new FileOutputStream(newPath);
      byte[] buffer = new byte[1024];
      int length;
      // Copies in 1 KB chunks until read returns -1 at end of stream.
      while ((length = inStream.read(buffer)) > 0){
    	  fs.write(buffer, 0, length);
      }
      inStream.close();
      fs.close();
    } catch (Exception e) {
      // Failures are only logged. The finally block closes whichever streams were opened,
      // including on the error path.
      Log.e("readfile", e.getMessage());
    } finally {
      try {
        if (inStream != null) inStream.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
      try {
        if (fs != null) fs.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  public static String signWithMd5(String input)
  {
    try
    {
      String key = "YOUR_SIGN_KEY";
      // The fixed key is appended before hashing, so the signature cannot be reproduced from the
      // input alone.
      input = input + key;
      // 拿到一个MD5转换器(如果想要SHA1参数换成”SHA1”)
      MessageDigest messageDigest = MessageDigest.getInstance("MD5");
      // 输入的字符串转换成字节数组
      byte[] inputByteArray = input.getBytes();
      // inputByteArray是输入字符串转换得到的字节数组
      messageDigest.update(inputByteArray, 0, inputByteArray.length);
      // 转换并返回结果，也是字节数组，包含16个元素
      byte[] resultByteArray = messageDigest.digest();
      // 字符数组转换成字符串返回
      StringBuffer buffer = new StringBuffer();
      for (int i = 0; i < resultByteArray.length; i++)
      {
        // Masking with 0xff turns a negative byte into 0–255 before formatting, so -1 becomes
        // "ff". The 16 digest bytes give a 32-character lowercase hex string.
        buffer.append(String.format("%02x", resultByteArray[i] & 0xff));
      }
      return buffer.toString();
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
      // An empty string means the MD5 algorithm was unavailable.
      return "";
    }
  }

  static String extractData(String input)
  {
    try {
      JSONObject object = new JSONObject(input);
      // optString gives an empty string when "data" is absent. Every backslash is removed, so a
      // value of a\b becomes ab.
      input = object.optString("data").replace("\\", "");
      return input;
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Null only when the input is not a valid JSON object.
    return null;
  }

  @Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	boolean handled=true;
	// Back first closes the emoji panel, then the image preview. Only when neither is showing does
	// it fall to the default handling, and that default result is what gets returned.
	if (((keyCode == KeyEvent.KEYCODE_BACK)) && (emojiPanel.isShown())) {
		emojiPanel.setVisibility(View.GONE);
       // 进行的 关闭操作执行后

  } else	if ((keyCode == KeyEvent.KEYCODE_BACK) && (resultLayout.isShown())) {
	  inputLayout.setVisibility(View.VISIBLE);
	  resultLayout.setVisibility(View.GONE);
  } else {
        handled = super.onKeyDown(keyCode, event);

      // 进行的 返回默认的操作
  }
  return handled;
}

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // -1 is RESULT_OK. Cancelled picks and captures leave the screen unchanged.
    if (resultCode == -1)
      switch (requestCode)
      {
      case 1010:
        try
        {
          // Any exception in this branch, including a null bitmap from a failed decode, shows the
          // load-failed toast instead of the preview.
          this.bitmap = loadScaledBitmap(new File(this.cameraFile.getAbsolutePath()));
          try
          {
            // 按照片的 EXIF 方向旋转图片
            ExifInterface exif = new ExifInterface(this.cameraFile.getAbsolutePath());
            // An absent tag gives -1, as does any orientation other than the three rotations
            // handled here. Those leave the bitmap as decoded.
            int orientation = exif.getAttributeInt("Orientation", -1);
            int degree = 0;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
            {
              degree = 90;
            }
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
            {
              degree = 180;
            }
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
            {
              degree = 270;
            }
            if (degree != 0) {
              Matrix matrix = new Matrix();
              matrix.postRotate(degree);
              // createBitmap with the rotation matrix swaps width and height for 90 and 270
              // degrees. Filtering is on.
              this.bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), matrix, true);
            }
          }
          catch (IOException e){
            e.printStackTrace();
          }

          FileOutputStream out = null;
          try{
            out = new FileOutputStream("/sdcard/Ask/AskAppendImage/AskAppendImage.jpg");
            // Re-encodes at JPEG quality 70 over the single preview file, replacing any earlier
            // image.
            this.bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
          }catch(FileNotFoundException e){
            e.printStackTrace();
          }finally{
            if(out != null){
              try{
                out.flush();
                out.close();
              }catch(IOException e){
                e.printStackTrace();
              }
            }
          }
          showAppendImage();
        }catch(Exception e){
          Toast.makeText(this, R.string.detail_load_failed, Toast.LENGTH_SHORT).show();
          e.printStackTrace();
        }
        break;
      case 1020:
        if (data != null){
          Uri uri = data.getData();
          if (uri != null){
            String scheme = uri.getScheme();
            boolean hasImage = true;
            if (scheme.equalsIgnoreCase("file")){
              this.isFileScheme = true;
              this.bitmap = loadScaledBitmap(new File(uri.getPath()));
            }else if (scheme.equalsIgnoreCase("content")){
              // The picker's content URI is queried with a null projection. The file path is then
              // read from column index 1 of the first row.
              this.cursor = getContentResolver().query(uri, null, null, null,
                null);
              this.isFileScheme = false;
              if (this.cursor == null){
                hasImage = false;
              }else{
                this.cursor.moveToFirst();
                this.bitmap = loadScaledBitmap(new File(this.cursor.getString(1)));
              }
            }else{
              this.bitmap = null;
              hasImage = false;
            }
            // A recognised scheme whose decode returned null ends here, with a toast, and no file
            // is written.
            if ((hasImage) && (this.bitmap == null)){
              hasImage = false;
              Toast.makeText(this, R.string.detail_load_failed, Toast.LENGTH_SHORT).show();
            }
            if (hasImage){
              FileOutputStream out = null;
              try{
                if (!this.isFileScheme)
                {
                  // Only the content path has an orientation column. Its degrees value is applied
                  // directly, and an empty or null value means no rotation.
                  String orientationText = this.cursor.getString(this.cursor.getColumnIndex("orientation"));
                  int degree = 0;
                  if ((orientationText != null) && (!"".equals(orientationText))){
                    degree = Integer.parseInt(orientationText);
                  }
                  if (degree != 0){
                    Matrix matrix = new Matrix();
                    int width = this.bitmap.getWidth();
                    int height = this.bitmap.getHeight();
                    matrix.setRotate(degree);
                    this.bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, width, height, matrix, true);
                  }
                  this.cursor.close();
                }
                out = new FileOutputStream("/sdcard/Ask/AskAppendImage/AskAppendImage.jpg");
                this.bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
              }catch(FileNotFoundException e){
                e.printStackTrace();
              }finally{
                if(out != null){
                  try{
                    out.flush();
                    out.close();
                  }catch(IOException e){
                    e.printStackTrace();
                  }
                }
              }
            }
            // Closes the cursor on every path that did not already close it, such as a failed
            // decode.
            if ((this.cursor != null) && (!this.cursor.isClosed())){
              this.cursor.close();
            }
          }
          showAppendImage();
        }
        break;
      case 1030:
        // Switches the footer to the evaluated state and disables the comment button, so a second
        // evaluation is not offered.
        this.isGraded = true;
        this.gradeLayout.setVisibility(View.GONE);
        this.evaluateLayout.setVisibility(View.VISIBLE);
        this.evaluateButton.setVisibility(View.GONE);
        this.evaluatedText.setVisibility(View.VISIBLE);
        this.commentButton.setEnabled(false);
        this.commentButton.setText("已评价");
        this.commentButton.setTextColor(Color.parseColor("#b4b4b4"));
        this.commentButton.setBackgroundResource(R.drawable.comment_button_disabled);
        break;
      default:
        break;
      }
    if(data != null){
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onBackPressed()
  {
    ((InputMethodManager)getSystemService("input_method"))
        .hideSoftInputFromWindow(this.followUpInput.getWindowToken(), 2);
    // A successful splash launch returns before super.onBackPressed. Every other branch, including
    // a failed splash launch, still reaches super.onBackPressed after its own finish or
    // startActivity.
    if (fromSource) {
      startActivity(new Intent(this, MyDoctorActivity.class));
      finish();
    }
    else if (!HomeTabActivity.guideShown){
      ComponentName splash = new ComponentName(
          "com.caldenex.ask", "com.caldenex.ask.activity.Splash");
      try{
        Intent launcher = new Intent("android.intent.action.MAIN");
        launcher.addCategory("android.intent.category.LAUNCHER");
        launcher.setComponent(splash);
        launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(launcher);
        finish();
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    } else if (from != null && from.equals("MyDoctorActivity")){
        finish();
      }else if (from != null && "MyConsultListActivity".equals(from)){
        // The caller gets RESULT_OK with the follow-up and grade flags so it can update its list
        // entry.
        Intent intent = new Intent();
        intent.putExtra("isZhuiwen", isFollowUpDone);
        intent.putExtra("isGrade", isGraded);
        setResult(RESULT_OK, intent);
        finish();
      }else{
        startActivity(new Intent(this, MyConsultListActivity.class));
        finish();
      }
    super.onBackPressed();
  }

  @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.question_detail_go_top:
			onBackPressed();
			break;
		case R.id.question_detail_picture:
			StatService.onEvent(this, "QuestionDetial", "语音");
			imagePicker.show();
			break;
		case R.id.questionDetail_add_pic_choose:
			if (!appendImageDir.exists()) {
				appendImageDir.mkdirs();
			}
			try {
				StatService.onEvent(this, "QuestionDetial", "照片按钮");
				// Gallery pick uses request 1020. A device with no picker throws here and gets a
				// toast instead.
				startActivityForResult(new Intent(
						"android.intent.action.PICK",
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1020);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this, getString(R.string.no_picture_picker), Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.questionDetail_add_pic_camera:
			// The camera path needs mounted external storage, because the output file lives under
			// /sdcard.
			if (Environment.getExternalStorageState().equals("mounted")) {
				if (!appendImageDir.exists()) {
					appendImageDir.mkdirs();
				}
				StatService.onEvent(this, "QuestionDetial", "拍照按钮");
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				// The capture file is named after the package name, so each capture overwrites the
				// previous one. If createNewFile fails, the intent starts without an output extra.
				cameraFile = new File(appendImageDir, getPackageName());
				try {
					cameraFile.createNewFile();
					intent.putExtra("output", Uri.fromFile(this.cameraFile));

				} catch (IOException e) {
					e.printStackTrace();
				}
				startActivityForResult(intent, 1010);
				return;
			}
			Toast.makeText(this, getString(R.string.camera_needs_sd_card), Toast.LENGTH_SHORT).show();
			return;
		case R.id.complaints_bottom:
			// Complaints are allowed only when the adapter's comment and review states are both 0.
			// Otherwise the no-network toast is shown and nothing starts.
			if (adapter.getCommentState() != 0) {
				Toast toast = Toast.makeText(this,
						getString(R.string.detail_no_network), Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
      else if (adapter.getReviewState() != 0){
				Toast toast = Toast.makeText(this, getString(R.string.detail_no_network),
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
      else{
				StatService.onEvent(this, "QuestionDetial", "差评按钮");
				Intent intent = new Intent(this, ComplaintsActivity.class);
				intent.putExtra("questionID", questionId);
				intent.putExtra("replyID", adapter.getReplyId());
				intent.putExtra("replyUserID", adapter.getReplyUserId());
				intent.putExtra("replyUserName", adapter.getReplyUserName());
				intent.putExtra("questionTitle", questionTitle);

				startActivity(intent);
				return;
			}
		case R.id.evaluateButton:

			if (!new NetworkChecker(this).isConnected()) {
				Toast toast = Toast.makeText(
						this.getApplicationContext(),
						R.string.NoInternetPleaseCheck,
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}

			// In family mode with a non-empty doctor id, opens that doctor's details, and doctorId
			// must parse as an int. Outside family mode it opens AskQuestionActivity.
			if (isFamilyMode) {
        if (!doctorId.equals("")){
					Intent intent = new Intent(
							this,
							FamilyDoctorDetailsActivity.class);
					intent.putExtra("id", Integer.parseInt(doctorId));
					startActivity(intent);
				}
			} else {
				Intent intent = new Intent();
				intent.setClass(this, AskQuestionActivity.class);
				StatService.onEvent(this, "AskquestionClick", "我的问题详情页面问题过期后点击快速提问次数");
				startActivity(intent);
			}
			return;
		case R.id.question_detail_search:
			Intent intent = new Intent(this, SameQuestionActivity.class);
			intent.putExtra("title", dataSource.getTitle());
			startActivity(intent);
			return;
		case R.id.followup_input_et:
			emojiPanel.setVisibility(View.GONE);
			break;
		case R.id.emoji_btn:
			((InputMethodManager) getSystemService("input_method"))
					.hideSoftInputFromWindow(followUpInput.getWindowToken(), 2);

			if (emojiPanel.isShown()) {
				emojiPanel.setVisibility(View.GONE);

			} else {
				emojiPanel.setVisibility(View.VISIBLE);
			}
			break;

		case R.id.send_btn:
			if (followUpInput.getText().toString().trim().length() > 0) {
				// The button is disabled until the send finishes, which stops double sends.
				sendButton.setEnabled(false);
				// 点击追问发送按钮
				StatService.onEvent(this, "QuestionDetial", "追问发送按钮");
				// 记住 当前时间
				SimpleDateFormat dateFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				String dateTime = dateFormat.format(new Date(System
						.currentTimeMillis()));
				currentTime = dateTime;
				// 创建 问题 记录实例
				QuestionRecord askQuestionRecord = new QuestionRecord();

				isFollowUp = true;
				// 给问题实例 赋值
				askQuestionRecord.setContent(String.valueOf(followUpInput
						.getText().toString().trim()));
				askQuestionRecord.setTime(currentTime);
				askQuestionRecord.setSender("user");
				askQuestionRecord.setFollowUp(isFollowUp);

				// The record is added to the local data and shown before any network task runs, so
				// it appears immediately.
				dataSource.addRecord(askQuestionRecord);

				((InputMethodManager) getSystemService("input_method"))
						.hideSoftInputFromWindow(
								followUpInput.getWindowToken(),
								2);// 隐藏输入法

				// 更新列表
				adapter.setFollowUpState(false, true);

				adapter.setItemCount(dataSource.getRecordCount());
				adapter.notifyDataSetChanged();
				// Scrolls to the last row, which is the record just added.
				listView.setSelection(dataSource.getRecordCount() - 1);

				canSend = false;

				followUpContent = String.valueOf(followUpInput
						.getText().toString().trim());
				questionContent = String.valueOf(followUpInput
						.getText().toString().trim());

				// With no replies yet, the text goes to SupplementTask. Otherwise FollowUpTask
				// sends it and FollowUpRecordTask runs alongside.
				if (dataSource.getReplyCount() == 0) {
					new SupplementTask(this).execute(new String[] {""});
				} else {
					this.sendTask = new FollowUpTask(MyQuestionDetailActivity.this);
					this.sendTask.execute(new String[] { "" });
					new FollowUpRecordTask(MyQuestionDetailActivity.this).execute(new String[] { "" });
				}
				// The input is cleared only after the text has been copied into both content
				// fields.
				followUpInput.setText("");
			} else {
				Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
			}
			break;
        case R.id.retry:
          retryView.setEnabled(false);
          // Clears the stored per-question "isend" flag before reloading, so the reload does not
          // start from the old send state.
          getSharedPreferences("ques_detail", Context.MODE_PRIVATE).edit().putBoolean(questionId + "isend", false).commit();
          canSend = false;
          new LoadDetailTask(this).execute(new String[] { "" });
          return;
      case R.id.praiseLayout:
        if (adapter.getCommentState() != 0){
          Toast toast = Toast.makeText(this, getString(R.string.detail_no_network), Toast.LENGTH_SHORT);
          toast.setGravity(Gravity.CENTER, 0, 0);
          toast.show();
          return;
        }else if (adapter.getReviewState() != 0){
          Toast toast = Toast.makeText(this, getString(R.string.detail_no_network), Toast.LENGTH_SHORT);
          toast.setGravity(Gravity.CENTER, 0, 0);
          toast.show();
          return;
        }else{
          StatService.onEvent(this, "QuestionDetial", "好评按钮");
          // Praise uses the same state guard as complaints. The layout is disabled after the task
          // starts so it cannot be pressed twice.
          new PraiseTask(this).execute(new String[] { "" });
          praiseLayout.setEnabled(false);
        }
	    default:
	      return;
	}
  }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.ask_my_question_detail);
      MyApplication.getInstance();
      this.listView = ((ListView)findViewById(R.id.ques_detail_list));
      // For a launch URI such as .../123.title, the last path segment is split on dots, giving
      // questionId 123 and title "title". With no dot, only the id is set.
      if (getIntent().getData() != null)
      {
        String uriText = getIntent().getData().toString();
        String[] parts = uriText.split("/");
        Arrays.toString(parts);
        parts = parts[(-1 + parts.length)].split("\\.");
        if (parts.length > 1)
        {
          this.questionId = parts[0];
          this.questionTitle = parts[1];
        }
        else if (parts.length > 0)
        {
          this.questionId = parts[0];
        }
      }
      else{
        // Without launch data, the intent must carry extras. getExtras returning null would stop
        // onCreate here.
        Bundle extras = getIntent().getExtras();
        this.questionId = extras.getString("questionId");
        this.hasNew = extras.getBoolean("haveNew", false);
        this.questionTitle = extras.getString("questionTitle");
        if (extras.containsKey("from")){
          this.from = extras.getString("from");
          // Both "family" and "MyDoctorActivity" turn on family mode and read the online flag,
          // doctor id and status name. Only "MyDoctorActivity" also changes back navigation.
          if (("family".equals(this.from)) || ("MyDoctorActivity".equals(this.from))){
            this.isFamilyMode = true;
            this.isOnline = extras.getBoolean("isOnline", false);
            this.doctorId = extras.getString("did");
            this.statusName = extras.getString("status_name");
          }
        }
        if (extras.containsKey("source")){
          this.fromSource = true;
        }
      }
      this.userId = String.valueOf(UserSession.getUserId());
      this.adapter = new QuestionDetailAdapter(this);
      // The data store is built from the id and mode parsed above, so both must be settled before
      // this line.
      this.dataSource = new QuestionDataStore(MyApplication.getContext(), this.questionId, this.isFamilyMode);
      this.adapter.setDataStore(this.dataSource);
      this.adapter.setOnline(this.isOnline);
      this.adapter.setFamilyMode(this.isFamilyMode);
      this.adapter.setActionListener(new AdapterActionListener(this));
      this.titleText = ((TextView)findViewById(R.id.question_detail_title));
      this.titleText.setText(R.string.question_detail_title_text);
      findViewById(R.id.question_detail_go_top).setOnClickListener(this);
      this.sameQuestionButton = ((Button)findViewById(R.id.question_detail_search));
      this.sameQuestionButton.setText("相似问题");
      this.sameQuestionButton.setOnClickListener(this);
      this.headerView = findViewById(R.id.question_detail_imagetext);
      this.footerView = findViewById(R.id.footerView);
      this.avatarImage = ((CircleImageView)findViewById(R.id.ques_detail_item_avatar));
      this.nameText = ((TextView)findViewById(R.id.ques_detail_item_name));
      this.timeText = ((TextView)findViewById(R.id.ques_detail_item_time));
      this.commentButton = ((Button)findViewById(R.id.ques_detail_comment));
      this.contentLayout = ((LinearLayout)findViewById(R.id.content));
      this.retryView = findViewById(R.id.retry);
      this.gradeLayout = ((LinearLayout)findViewById(R.id.gradeLayout));
      this.followUpInput = ((EditText)findViewById(R.id.followup_input_et));
      this.emojiPanel = ((LinearLayout)findViewById(R.id.emojiPanel));
      this.emojiPanel.setVisibility(View.GONE);

      this.evaluateLayout = ((LinearLayout)findViewById(R.id.evaluateLayout));
      this.evaluateButton = ((Button)findViewById(R.id.evaluateButton));
      this.evaluatedText = ((TextView)findViewById(R.id.evaluatedText));
      this.evaluateButton.setOnClickListener(this);
      this.evaluateLayout.setOnClickListener(this);
      this.followUpInput.setOnClickListener(this);

      this.resultLayout = ((LinearLayout)findViewById(R.id.result_layout));
      this.inputLayout = ((LinearLayout)findViewById(R.id.input_layout));
      this.followUpInput.setOnFocusChangeListener(new InputFocusListener(this));

      this.sendButton = ((Button)findViewById(R.id.send_btn));
      this.emojiButton = ((Button)findViewById(R.id.emoji_btn));
      this.emojiButton.setOnClickListener(this);
      this.sendButton.setOnClickListener(this);
      this.retryView.setOnClickListener(this);
      this.photoLayout = ((LinearLayout)findViewById(R.id.questionDetail_add_pic_choose));
      this.cameraLayout = ((LinearLayout)findViewById(R.id.questionDetail_add_pic_camera));
      this.praiseLayout = ((LinearLayout)findViewById(R.id.praiseLayout));
      this.complaintLayout = ((LinearLayout)findViewById(R.id.complaints_bottom));
      this.photoLayout.setOnClickListener(this);

      this.cameraImage = ((ImageView)findViewById(R.id.questionDetail_add_pic_camera_imageview));
      this.photoImage = ((ImageView)findViewById(R.id.questionDetail_add_pic_choose_imageview));
      if (this.isFamilyMode){
        // INVISIBLE rather than GONE, so the footer keeps its layout in family mode.
        this.praiseLayout.setVisibility(View.INVISIBLE);
        this.complaintLayout.setVisibility(View.INVISIBLE);
      }
      // The touch listener returns false, so these views still receive their click events.
      this.photoLayout.setOnTouchListener(this);
      this.cameraLayout.setOnTouchListener(this);
      this.complaintLayout.setOnTouchListener(this);
      this.praiseLayout.setOnTouchListener(this);
      this.cameraLayout.setOnClickListener(this);
      this.praiseLayout.setOnClickListener(this);
      this.complaintLayout.setOnClickListener(this);
      findViewById(R.id.question_detail_picture).setOnClickListener(this);
      this.imagePicker = new ImagePicker(this);
      this.imagePicker.setListener(this);

      this.listView.setOnScrollListener(new ListScrollListener(this));
      this.adapter.setStateListener(new AdapterStateListener(this));

    }

    @Override
    protected void onDestroy(){
      super.onDestroy();
      // 清除缓存的追问图片，追加图片目录文件过多时删掉前一半
      try{
        File[] cachedImages = new File("/sdcard/Ask/MyQuestionCacheImage/").listFiles();
        // Every file in the question image cache is removed, including the copies made by
        // copyImageToQuestionCache.
        for (int k = 0; k < cachedImages.length; k++){
          cachedImages[k].delete();
        }
        File[] appendedImages = new File("/sdcard/Ask/AskAppendImage/").listFiles();
        // Above 100 entries, the first half of the listing is scanned and names containing "jpg"
        // are deleted. With 150 entries, indexes 0 to 74 are checked. listFiles gives no
        // guaranteed order.
        if (appendedImages.length > 100){
          for (int i = 0; i < appendedImages.length / 2; i++){
            if (appendedImages[i].getName().contains("jpg"))
              appendedImages[i].delete();
          }
        }
      }catch (Exception e){
        Log.e("FileDeleteError", "MyquestionDetailActivity Delete CachePic Error");
      }
      if ((this.sendTask != null) && (this.sendTask.getStatus() == AsyncTask.Status.RUNNING))
        this.sendTask.cancel(true);
      if ((this.refreshTask != null) && (this.refreshTask.getStatus() == AsyncTask.Status.RUNNING))
        this.refreshTask.cancel(true);
      // The image picker is released last, after the running tasks are cancelled.
      this.imagePicker.release();
    }


  @Override
  protected void onPause() {
	    super.onPause();
	    this.isResumed = false;
	    StatService.onPause(this);
	    MyApplication.getInstance();
	    // The page-end statistic key is the location params followed by pageSuffix.
	    StatHelper.onPageEnd(MyApplication.getLocationParams() + this.pageSuffix);
	  }
  
  @Override
  protected void onResume(){
	    super.onResume();
	    this.isResumed = true;
	    // A logged-out user is sent to login, and shouldRefresh is set so the detail reloads on
	    // the next resume.
	    if (UserSession.isLoggedOut())
	    {
	      this.shouldRefresh = true;
	      startActivity(new Intent(this, LoginActivity.class));
	    }else{
	    	if(this.shouldRefresh){
	    		this.shouldRefresh = false;
	            new LoadDetailTask(this).execute(new String[] { "" });
	            // The question is marked read when its load starts, not when it finishes.
	            QuestionStatusDb.markRead(this.userId, this.questionId);
	    	}
	    }
	    StatService.onResume(this);
	    StatHelper.onPageStart(this);
	    // Cleared after page start, so a suffix set while the page is visible applies only to the
	    // matching page end.
	    this.pageSuffix = "";
  }
  
  @Override
  public boolean onTouch(View v, MotionEvent event){
	switch(v.getId()){
	case R.id.questionDetail_add_pic_camera:
		switch(event.getAction()){
		// 用户松开按键时
		case MotionEvent.ACTION_UP:
			// Only ACTION_UP changes the icon, to the pressed drawable. Nothing here restores the
			// normal icon.
			cameraImage.setImageResource(R.drawable.camera_icon_pressed);
			break;
		case MotionEvent.ACTION_DOWN:
			break;
		}
		break;
	case R.id.questionDetail_add_pic_choose:
		switch(event.getAction()){
		// 用户松开按键时
		case MotionEvent.ACTION_UP:
			photoImage.setImageResource(R.drawable.album_icon_pressed);
			break;
		case MotionEvent.ACTION_DOWN:
			break;
		}
		break;
	}
	  
	return false;
  }
}
