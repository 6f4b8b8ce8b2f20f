// Stand-in for AndroidPicker (cn.qqtheme.framework, not served by any registry here): a province of assets/city.json, filled by fastjson.
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class Province extends Area {
    private List<City> cities = new ArrayList<>();

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
