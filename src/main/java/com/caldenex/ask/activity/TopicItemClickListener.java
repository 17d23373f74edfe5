/*
 * Maps a list position onto two sequences, featured topics first and the other topics after them.
 * It then opens the content screen with that topic's title and text.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** A tapped topic (featured ones first) opens its full text. */
final class TopicItemClickListener implements AdapterView.OnItemClickListener {

    private final PreviousClinicActivity activity;

    TopicItemClickListener(PreviousClinicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int featured = activity.topicsData.getFeaturedCount();
        // Negative positions and positions at or past the total count open nothing.
        if (position < 0 || position >= activity.topicsData.getTotalCount()) return;
        Intent intent = new Intent(activity, CommonSearchContentActivity.class);
        if (position < featured) {
            intent.putExtra("title", activity.topicsData.getFeaturedTitle(position));
            intent.putExtra("content", activity.topicsData.getFeaturedContent(position));
        } else {
            // Positions past the featured ones are shifted down by the featured count. With 2
            // featured topics, position 5 is index 3 of the other topics.
            intent.putExtra("title", activity.topicsData.getTopicTitle(position - featured));
            intent.putExtra("content", activity.topicsData.getTopicContent(position - featured));
        }
        activity.startActivity(intent);
    }
}
