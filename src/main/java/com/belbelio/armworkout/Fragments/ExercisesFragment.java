/*
 * Loads the exercise catalogue from the samp.json asset, parses it with Gson into an ExerciseList,
 * and splits its entries into easy, medium and hard lists by matching each entry's TEMP against
 * those string resources without regard to case. The three lists become three SimpleAdapter
 * sections shown in a vertical RecyclerView. All of this runs synchronously inside onCreateView.
 * An entry whose TEMP matches none of the three labels appears in no section.
 */
package com.belbelio.armworkout.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belbelio.armworkout.Adapters.SimpleAdapter;
import com.belbelio.armworkout.Model.Array;
import com.belbelio.armworkout.Model.ExerciseList;
import com.belbelio.armworkout.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ExercisesFragment extends Fragment {

    private RecyclerView mRecyclerView;
    private SectionedRecyclerViewAdapter sectionAdapter;
    /**
     * These lists are filled by getAllValues and read by setAdapter, so setAdapter has to run
     * after the split.
     */
    ArrayList<Array> easyList, mediumList, hardList;
    SimpleAdapter mFirstHeader, mSecondHeader, mThirdHeader;

    public ExercisesFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_exercise, container, false);

        mRecyclerView = view.findViewById(R.id.exerciseList);

        getAllValues();

        return view;
    }

    private void getAllValues() {

        try {
            JSONObject obj = new JSONObject(loadJSONFromAsset());

            Type type = new TypeToken<ExerciseList>() {
            }.getType();

            // obj.toString() turns the parsed JSONObject back into text for Gson. If a
            // JSONException is thrown, setAdapter is skipped and the RecyclerView gets no adapter.
            ExerciseList listData = new Gson().fromJson(obj.toString(), type);
            List<Array> arrSections = listData.getArray();
            easyList = new ArrayList<>();
            mediumList = new ArrayList<>();
            hardList = new ArrayList<>();

            // Each pass keeps only the entries of one difficulty. The match ignores case, so a
            // TEMP written in upper case still lands in the list whose label it spells.
            for (int i = 0; i < arrSections.size(); i++) {
                if (arrSections.get(i).getTEMP().equalsIgnoreCase(getString(R.string.easy))) {
                    easyList.add(arrSections.get(i));
                }
            }

            for (int i = 0; i < arrSections.size(); i++) {
                if (arrSections.get(i).getTEMP().equalsIgnoreCase(getString(R.string.medium))) {
                    mediumList.add(arrSections.get(i));
                }
            }

            for (int i = 0; i < arrSections.size(); i++) {
                if (arrSections.get(i).getTEMP().equalsIgnoreCase(getString(R.string.hard))) {
                    hardList.add(arrSections.get(i));
                }
            }

            setAdapter();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String loadJSONFromAsset() {
        String json = null;
        try {
            // The buffer is sized from available() and filled with one read, then decoded as
            // UTF-8. On an IOException the method returns null instead of the text.
            InputStream is = getActivity().getAssets().open("samp.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    private void setAdapter() {

        sectionAdapter = new SectionedRecyclerViewAdapter();

        // Each header uses the same string that drove the filtering above, so a section title
        // always names the rule that filled it. The order of the addSection calls sets the display
        // order: easy, then medium, then hard.
        mFirstHeader = new SimpleAdapter(getActivity(), easyList, getResources().getString(R.string.easy));
        sectionAdapter.addSection(mFirstHeader);

        mSecondHeader = new SimpleAdapter(getActivity(), mediumList, getResources().getString(R.string.medium));
        sectionAdapter.addSection(mSecondHeader);

        mThirdHeader = new SimpleAdapter(getActivity(), hardList, getResources().getString(R.string.hard));
        sectionAdapter.addSection(mThirdHeader);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(sectionAdapter);

    }
}
