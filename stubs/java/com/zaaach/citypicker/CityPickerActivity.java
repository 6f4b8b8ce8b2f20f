// Stand-in for CityPicker (com.zaaach.citypicker, not served by any registry here): lists the cities of assets/city.json;
// a tap finishes with RESULT_OK and the name in extra "picked_city".
package com.zaaach.citypicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.util.ConvertUtils;

public class CityPickerActivity extends Activity {
    private static final String KEY_PICKED_CITY = "picked_city";

    /**
     * A plain tappable list with no search, index bar, located city or hot cities, unlike the
     * library's picker.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择城市");
        final List<String> cities = loadCities();
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cities));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra(KEY_PICKED_CITY, cities.get(position)));
                finish();
            }
        });
        setContentView(list);
    }

    /** City names without the trailing 市, as the app keeps them ("北京"). */
    private List<String> loadCities() {
        List<String> names = new ArrayList<>();
        try {
            for (Province province : JSON.parseArray(ConvertUtils.toString(getAssets().open("city.json")), Province.class)) {
                for (City city : province.getCities()) {
                    String name = city.getAreaName().replaceAll("市$", "");
                    if (!names.contains(name)) {
                        names.add(name);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("CityPicker", "assets/city.json can't be read", e);
        }
        return names;
    }
}
