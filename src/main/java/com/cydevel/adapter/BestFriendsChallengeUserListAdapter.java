package com.cydevel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydevel.R;
import com.cydevel.constant.Utils;
import com.cydevel.model.LoginUser;

import java.util.ArrayList;

/**
 * Lists users who can be challenged; each row's button reports its position through the shared
 * click listener.
 */
public class BestFriendsChallengeUserListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private String tag;
    private ArrayList<LoginUser> loginUsers = null;
    private android.view.View.OnClickListener onClickListener;

    public BestFriendsChallengeUserListAdapter(Activity context, String tag,
                                               ArrayList<LoginUser> loginUsers) {
        this.context = context;
        this.tag = tag;
        this.loginUsers = loginUsers;

        this.inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        // The list must be non-null; an empty list yields no rows.
        return loginUsers.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Getting reference to the ViewHolder
        ViewHolder holder;
        View vi = convertView;

        // Checking whether the row is recycled
        if (convertView == null) {
            // Initializing ViewHolder to a new instance
            holder = new ViewHolder();

            // Getting reference to the layout of the row
            vi = inflater.inflate(R.layout.best_friends_challenge_userlist_row,
                    null);
            holder.mChallengeBtn = (Button) vi.findViewById(R.id.challenge_btn);
            holder.textView1 = (TextView) vi.findViewById(R.id.username);
            holder.imageView = (ImageView) vi.findViewById(R.id.profile_image);

            // Keeping all UI components which are to be populated in one place
            vi.setTag(R.layout.best_friends_challenge_userlist_row, holder);
        } else {
            // Reusing the ViewHolder instance which is already initialized
            holder = (ViewHolder) vi
                    .getTag(R.layout.best_friends_challenge_userlist_row);
        }

        // The listener is set on every bind, so rows inflated before setOnClickListener is called
        // pick it up on reuse; a null listener leaves the button unresponsive.
        holder.mChallengeBtn.setOnClickListener(onClickListener);

        holder.textView1.setText(Utils.getUserName(loginUsers.get(position).getNickname(), loginUsers.get(position).getUser_name()));
        // getImage must not be null. With an empty image the load is skipped and the row shows
        // no_image.
        Utils.loadImage(context, loginUsers.get(position).getImage(), holder.imageView);

        // Setting the position of the record to Button tag property
        holder.mChallengeBtn.setTag(position);
        return vi;
    }

    private class ViewHolder {

        private Button mChallengeBtn;
        TextView textView1;
        ImageView imageView;
    }

    public void setOnClickListener(android.view.View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public android.view.View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

}
