/*
 * Program dashboard: two cards both open BeginAdvancedActivity and differ only in the beginner or
 * advanced label sent under the header_string key. onResume reads the stored totals of exercises,
 * days and kilocalories from the MyPref preferences and shows them, with the calorie total also
 * drawn as progress on a SeekCircle. Because the totals are read on every resume rather than once
 * in onCreateView, values stored while another screen was in front appear when the user returns.
 */
package com.belbelio.armworkout.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbelio.armworkout.Activities.BeginAdvancedActivity;
import com.belbelio.armworkout.R;
import com.belbelio.armworkout.Utils.SeekCircle;

public class ProgramsFragment extends Fragment {

    CardView beginCard, advCard;
    TextView totCal, totDays, totExercise;

    SeekCircle seekCircle;
    View view;

    public ProgramsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_programs, container, false);

        beginCard = view.findViewById(R.id.begin_card_view);
        advCard = view.findViewById(R.id.advanced_card_view);

        totCal = view.findViewById(R.id.totCal);
        totDays = view.findViewById(R.id.totDays);
        totExercise = view.findViewById(R.id.totExercise);
        seekCircle = view.findViewById(R.id.seekCircle);
        // The circle is disabled because it only displays progress set in onResume.
        seekCircle.setEnabled(false);

        beginCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), BeginAdvancedActivity.class);
                // The label text itself is the extra value, so the receiving screen can tell which
                // program was chosen from this one string.
                intent.putExtra(getString(R.string.header_string),getString(R.string.beginner));
                getContext().startActivity(intent);
            }
        });

        advCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), BeginAdvancedActivity.class);
                intent.putExtra(getString(R.string.header_string),getString(R.string.advanced));
                getContext().startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // The keys are string resources, and each total falls back to 0 when nothing has been
        // stored yet.
        int totalExercise = sharedPreferences.getInt(getActivity().getString(R.string.exercise), 0);
        int totalDays = sharedPreferences.getInt(getActivity().getString(R.string.days), 0);
        int totalCal = sharedPreferences.getInt(getActivity().getString(R.string.kcal), 0);

        totExercise.setText(String.valueOf(totalExercise));
        totDays.setText(String.valueOf(totalDays));
        totCal.setText(String.valueOf(totalCal));
        // Multiplying before dividing keeps the integer result from falling to 0 for totals below
        // 7655; for example, 1531 kcal gives 153100 / 7655 = 20. Totals above 7655 give values
        // over 100.
        seekCircle.setProgress(totalCal *100/7655);// burned kcal as a percentage of 7655
        super.onResume();
    }
}
