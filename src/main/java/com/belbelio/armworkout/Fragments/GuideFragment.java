/*
 * Shows a grid of thirty days, labelled Day 1 to Day 30. A day is marked ticked when its label
 * appears in the string set stored under tick_day in the MyPref preferences. The list and its
 * adapter are rebuilt on every onResume, so ticks saved while another screen was in front show up
 * when the user comes back.
 */
package com.belbelio.armworkout.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.belbelio.armworkout.Adapters.CustomAdapter;
import com.belbelio.armworkout.Model.TipModel;
import com.belbelio.armworkout.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class GuideFragment extends Fragment {

    GridView gridView;
    View v;

    public GuideFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        v = inflater.inflate(R.layout.fragment_guide, container, false);
        gridView = v.findViewById(R.id.grid_view);
        return v;
    }

    @Override
    public void onResume() {

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // Null is the default when no set has been saved; the loop below checks for it before
        // iterating.
        Set<String> day = sharedPreferences.getStringSet(getString(R.string.tick_day), null);

        List<TipModel> dayList = new ArrayList<>();

        // The labels are built as "Day " followed by the number, and stored entries are compared
        // with both sides trimmed and case ignored; a stored "day 3 " therefore ticks Day 3.
        for (int i = 1; i <= 30; i++) {
            dayList.add(new TipModel("Day " + i, false));
        }
        for (int j = 0; j < dayList.size(); j++) {
            if(day != null && day.size()>0){

                for (String dd : day) {
                    if (dd.trim().equalsIgnoreCase(dayList.get(j).getDay().trim())) {
                        TipModel model = dayList.get(j);
                        model.setTicked(true);

                        dayList.set(j, model);
                        // Matching stops at the first stored entry that names this day, so
                        // duplicate entries have no further effect.
                        break;
                    }
                }


            }
        }
        // A new adapter is created on every resume instead of updating the old one, so the grid
        // always reflects the current preferences.
        gridView.setAdapter(new CustomAdapter(getActivity(), dayList));
        super.onResume();
    }
}
