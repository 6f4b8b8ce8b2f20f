// Stand-in for AndroidPicker (cn.qqtheme.framework, not served by any registry here): province / city / county wheels
// over the list read from assets/city.json; a wheel's change refills the ones after it.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.popup.ConfirmPopup;

/**
 * Province, city and county wheels here are Android NumberPickers, not the library's own wheel
 * views. Turning the province wheel refills the city and county wheels, and turning the city wheel
 * refills the county wheel, each starting at its first entry. A name given to setSelectedItem that
 * is not in the list selects index 0. Submit reports a null county when counties are hidden or
 * empty.
 */
public class AddressPicker extends ConfirmPopup {
    private final ArrayList<Province> provinces;
    private boolean hideProvince;
    private boolean hideCounty;
    private String selectedProvince = "";
    private String selectedCity = "";
    private String selectedCounty = "";
    private NumberPicker provinceWheel;
    private NumberPicker cityWheel;
    private NumberPicker countyWheel;
    private OnAddressPickListener onAddressPickListener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setSelectedItem(String province, String city) {
        setSelectedItem(province, city, "");
    }

    public void setSelectedItem(String province, String city, String county) {
        selectedProvince = province;
        selectedCity = city;
        selectedCounty = county;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.onAddressPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        provinceWheel = makeWheel();
        cityWheel = makeWheel();
        countyWheel = makeWheel();
        setItems(provinceWheel, names(provinces), indexOf(provinces, selectedProvince));
        fillCities(selectedCity, selectedCounty);
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities("", "");
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCounties("");
            }
        });
        provinceWheel.setVisibility(hideProvince ? View.GONE : View.VISIBLE);
        countyWheel.setVisibility(hideCounty ? View.GONE : View.VISIBLE);
        return makeRow(provinceWheel, cityWheel, countyWheel);
    }

    private void fillCities(String city, String county) {
        List<City> cities = province().getCities();
        setItems(cityWheel, names(cities), indexOf(cities, city));
        fillCounties(county);
    }

    private void fillCounties(String county) {
        List<County> counties = countiesOf(city());
        setItems(countyWheel, names(counties), indexOf(counties, county));
    }

    private Province province() {
        return provinces.get(provinceWheel.getValue());
    }

    private City city() {
        List<City> cities = province().getCities();
        return cities.isEmpty() ? null : cities.get(cityWheel.getValue());
    }

    private static List<County> countiesOf(City city) {
        return city == null ? new ArrayList<County>() : city.getCounties();
    }

    private static List<String> names(List<? extends Area> areas) {
        List<String> names = new ArrayList<>();
        for (Area area : areas) {
            names.add(area.getAreaName());
        }
        return names;
    }

    private static int indexOf(List<? extends Area> areas, String name) {
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).getAreaName().equals(name)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected void onSubmit() {
        if (onAddressPickListener == null || provinces.isEmpty()) {
            return;
        }
        City city = city();
        List<County> counties = countiesOf(city);
        County county = hideCounty || counties.isEmpty() ? null : counties.get(countyWheel.getValue());
        onAddressPickListener.onAddressPicked(province(), city, county);
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }
}
