/*
 * Shows a how-to-play page as a list of text lines. onCreateView inflates fragment_howtoplay4,
 * finds its ListView and fills it from the string array fifth_challenge_how_to_play_array, one row
 * per entry. The cached host activity hears of each onResume and onStop.
 */
package com.cydevel.howtoplayfragemnts;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cydevel.MainActivity;
import com.cydevel.R;
import com.cydevel.adapter.TextLineListAdapter;

public class How_To_PlayFragment extends Fragment {



    private ListView mDrawerList;


    String[] text_names1;

    TextLineListAdapter drawerAdapter;



    private MainActivity mainActivity;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here because onCreate precedes onCreateView, onResume and onStop; a host that is not
        // a MainActivity throws ClassCastException.
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_howtoplay4, container,false);

        mDrawerList = (ListView) rootView.findViewById(R.id.list_lorem_ipsum);

        // Needs mDrawerList already found, since it sets the adapter on that ListView.
        addDrawerItems();




        return rootView;
    }

    private void addDrawerItems() {

        String[] text_names =getActivity().getResources().getStringArray(R.array.fifth_challenge_how_to_play_array);

        drawerAdapter = new TextLineListAdapter(getActivity(),text_names);

        mDrawerList.setAdapter(drawerAdapter);

    }

    @Override
    public void onStop() {
        super.onStop();
        mainActivity.onStopMainActivity();

    }

    @Override
    public void onResume() {
        super.onResume();
        mainActivity.onResumeMainActivity();
    }
}
