/*
 * One news article, built from a JSON object (server row or favourites row) and passed between
 * screens as a Parcelable. Every field is a string. writeToParcel and createFromParcel must keep
 * the same nine-field order, or values land in the wrong fields.
 */
package com.caldenex.newslib.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/** A health news article; screens hand it to the detail screen as a Parcelable. */
public class News implements Parcelable {

    public static final Parcelable.Creator<News> CREATOR = new Parcelable.Creator<News>() {
        @Override
        public News createFromParcel(Parcel in) {
            // Fields are read in exactly the order writeToParcel writes them: id, articleId,
            // title, summary, imageUrl, source, url, time, commentCount.
            News n = new News();
            n.id = in.readString();
            n.articleId = in.readString();
            n.title = in.readString();
            n.summary = in.readString();
            n.imageUrl = in.readString();
            n.source = in.readString();
            n.url = in.readString();
            n.time = in.readString();
            n.commentCount = in.readString();
            return n;
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };

    private String id = "";
    private String articleId = "";
    /**
     * Unlike the other fields, title has no default, so a News made with the empty constructor
     * returns null from getTitle().
     */
    private String title;
    private String summary = "";
    private String imageUrl = "";
    private String source = "";
    private String url = "";
    private String time = "";
    private String commentCount = "0";

    public News() {
    }

    public News(JSONObject o) {
        id = o.optString("id", "");
        // With no "articleid" key, the article id falls back to the id read just above; for
        // example {"id":"42"} gives articleId "42".
        articleId = o.optString("articleid", id);
        title = o.optString("title", "");
        summary = o.optString("summary", "");
        imageUrl = o.optString("image", "");
        source = o.optString("source", "");
        url = o.optString("url", "");
        time = o.optString("time", "");
        commentCount = o.optString("commentcount", "0");
    }

    public String getId() { return id; }
    public String getArticleId() { return articleId; }
    public String getTitle() { return title; }
    public String getSummary() { return summary; }
    public String getImageUrl() { return imageUrl; }
    public String getSource() { return source; }
    public String getUrl() { return url; }
    public String getTime() { return time; }
    public String getCommentCount() { return commentCount; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel strings may be null, so a null title survives the round trip.
        dest.writeString(id);
        dest.writeString(articleId);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(imageUrl);
        dest.writeString(source);
        dest.writeString(url);
        dest.writeString(time);
        dest.writeString(commentCount);
    }
}
