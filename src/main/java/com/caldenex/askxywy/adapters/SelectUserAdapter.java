/*
 * Lists the users held in SelectedUserManager.selectedUsers in a ListView, in one of two modes.
 * The adapter keeps no list of its own: count, items and rows are all read from that shared static
 * list, so changes there show at the next notifyDataSetChanged. In mode 0 a row shows a check mark
 * when its user is checked. In mode 1 a row shows edit and delete icons: edit opens
 * EditUserActivity, and delete is passed to the UserActionListener.
 */
package com.caldenex.askxywy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.activities.EditUserActivity;
import com.caldenex.askxywy.model.entity.SelectUserModel;
import com.caldenex.askxywy.util.SelectedUserManager;

public class SelectUserAdapter extends BaseAdapter {

    private Context context;
    // 0: shows the check mark, 1: shows the edit and delete buttons
    private int mode = 0;
    private UserActionListener listener;

    public SelectUserAdapter(Context context) {
        this.context = context;
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Changing the mode redraws every row at once, so all rows switch their icons together.
        notifyDataSetChanged();
    }

    public void deleteUser(int position) {
        SelectedUserManager.selectUser(position);
        notifyDataSetChanged();
    }

    public void setUserActionListener(UserActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return SelectedUserManager.selectedUsers.size();
    }

    @Override
    public Object getItem(int position) {
        return SelectedUserManager.selectedUsers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it shifts when users before it are removed from the
        // shared list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        UserViewHolder holder;
        if (convertView == null) {
            // Inflated against the parent without attaching, and the holder is stored in the tag
            // so recycled rows skip the lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_user, parent, false);
            holder = new UserViewHolder();
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.item_user);
            holder.nameView = (TextView) convertView.findViewById(R.id.user_name);
            holder.phoneView = (TextView) convertView.findViewById(R.id.user_phone);
            holder.identityView = (TextView) convertView.findViewById(R.id.user_identity_card);
            holder.editView = (ImageView) convertView.findViewById(R.id.user_edit);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.user_delete);
            holder.selectView = (ImageView) convertView.findViewById(R.id.user_select);
            holder.lineView = convertView.findViewById(R.id.user_line);
            convertView.setTag(holder);
        } else {
            holder = (UserViewHolder) convertView.getTag();
        }
        final SelectUserModel user = (SelectUserModel) getItem(position);
        holder.nameView.setText(user.getName());
        holder.phoneView.setText(user.getPhone());
        holder.identityView.setText(user.getPapersnum());

        // Only the last row hides its divider; the divider is set both ways because a recycled row
        // may arrive in either state.
        if (position == getCount() - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }

        // A mode other than 0 or 1 leaves the clickable state and the icon visibility as the
        // recycled row had them.
        switch (mode) {
            case 0:
                // The whole item is clickable only in mode 1.
                holder.itemLayout.setClickable(false);
                if (user.isCheck()) {
                    holder.selectView.setVisibility(View.VISIBLE);
                } else {
                    holder.selectView.setVisibility(View.GONE);
                }
                holder.editView.setVisibility(View.GONE);
                holder.deleteView.setVisibility(View.GONE);
                break;
            case 1:
                holder.itemLayout.setClickable(true);
                holder.selectView.setVisibility(View.GONE);
                holder.editView.setVisibility(View.VISIBLE);
                holder.deleteView.setVisibility(View.VISIBLE);
                break;
        }

        // Both click listeners are attached in every mode, though the icons show only in mode 1.
        // The editor receives the row position and the user, with the title "编辑用户信息".
        holder.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user != null) {
                    EditUserActivity.start(context, position, user, "编辑用户信息");
                }
            }
        });

        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must be set with setUserActionListener before a delete tap reaches
                // this line.
                listener.onDelete(user);
            }
        });

        return convertView;
    }


    private class UserViewHolder {
        private RelativeLayout itemLayout;
        private TextView nameView;
        private TextView phoneView;
        private TextView identityView;
        private ImageView editView;
        private ImageView deleteView;
        private ImageView selectView;
        private View lineView;
    }

    /**
     * Receives the user whose delete icon was tapped, leaving removal to the implementer.
     */
    public interface UserActionListener {
        void onDelete(SelectUserModel user);
    }
}
