/*
 * Lets the user search the life services the Service tab cached as JSON under "liveList". onCreate
 * flattens every cached section into one list; each text change rebuilds the matches, keeping the
 * matched services and the adapter's names in the same order. A tapped row opens that service's
 * page in the web view with its URL and name as extras.
 */
package com.dornemex.wireless.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.dornemex.wireless.R;
import com.dornemex.wireless.model.LiveInfo;
import com.dornemex.wireless.model.LiveList;
import com.dornemex.wireless.utils.SPUtils;
import com.dornemex.wireless.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the life services that the Service tab loaded (the "liveList" cache) by name; a result
 * opens its page.
 */
public class SearchActivity extends Activity implements TextWatcher, AdapterView.OnItemClickListener {
    /**
     * Every cached service across all sections, loaded once in onCreate; a later cache change is
     * not seen until the screen reopens.
     */
    private final List<LiveInfo> services = new ArrayList<>();
    /**
     * Matches in the adapter's row order, so a row position also indexes this list.
     */
    private final List<LiveInfo> found = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // An empty default means no cache, which leaves the service list empty and every search
        // without results.
        String cache = SPUtils.get(this, "liveList", "");
        if (!StringUtils.isEmpty(cache)) {
            List<LiveList> sections = new Gson().fromJson(cache, new TypeToken<List<LiveList>>() {
            }.getType());
            for (LiveList section : sections) {
                // Sections without a list are skipped instead of failing addAll.
                if (section.getList() != null) {
                    services.addAll(section.getList());
                }
            }
        }
        // The adapter gets its own list of names; found holds the matching services, and the two
        // are filled together.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView list = (ListView) findViewById(R.id.search_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        ((EditText) findViewById(R.id.search_et)).addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
        String key = s.toString().trim();
        // Both lists are cleared together, so row positions and found stay aligned.
        found.clear();
        adapter.clear();
        // An empty or blank query shows nothing rather than every service.
        if (key.length() > 0) {
            for (LiveInfo info : services) {
                // A case-sensitive substring match: a query of "ater" finds "Water", but "water"
                // does not; services with no name never match.
                if (info.getSubName() != null && info.getSubName().contains(key)) {
                    found.add(info);
                    adapter.add(info.getSubName());
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes found, which lists matches in the same order as the adapter's
        // names.
        LiveInfo info = found.get(position);
        Intent intent = new Intent(this, WebViewActivity.class);
        // The web view screen reads the extras "url" and "title".
        intent.putExtra("url", info.getSubUrl());
        intent.putExtra("title", info.getSubName());
        startActivity(intent);
    }
}
