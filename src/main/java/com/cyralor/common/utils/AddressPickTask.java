package com.cyralor.common.utils;

import android.app.Activity;
import android.os.AsyncTask;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.OptionPicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyralor.zdtapp.R;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the region data (assets/city.json) off the main thread, then lets the user pick a
 * province, a city of it and, unless hidden, a county of that city, one option list after the
 * other. execute(province, city) preselects the options whose names start with the given ones.
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {

    private static final String REGION_ASSET = "city.json";

    private final Activity activity;
    private Callback callback;
    private String selectedProvince = "";
    private String selectedCity = "";
    private boolean hideProvince = false;
    private boolean hideCounty = false;

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    /** true skips the province list and offers the cities of the preselected province. */
    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    /** true ends the pick at the city; the callback then gets a null county. */
    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        // Fields set here are read in onPostExecute; AsyncTask makes them visible on the main
        // thread.
        if (params != null) {
            // Missing arguments leave "", which means no preselection: indexOf returns 0.
            if (params.length > 0) selectedProvince = params[0];
            if (params.length > 1) selectedCity = params[1];
        }
        try (Reader reader = new InputStreamReader(activity.getAssets().open(REGION_ASSET), "UTF-8")) {
            return new Gson().fromJson(reader, new TypeToken<ArrayList<Province>>() {
            }.getType());
        } catch (Exception e) {
            // Any read or parse failure becomes null, which onPostExecute reports as
            // onAddressInitFailed.
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Province> provinces) {
        // An empty list counts as a failed load as well.
        if (provinces == null || provinces.isEmpty()) {
            if (callback != null) callback.onAddressInitFailed();
            return;
        }
        if (hideProvince) {
            // If no province matches, indexOf gives 0, so the first province's cities are shown.
            pickCity(provinces.get(indexOf(provinces, selectedProvince)));
            return;
        }
        pick(provinces, selectedProvince, index -> pickCity(provinces.get(index)));
    }

    private void pickCity(Province province) {
        pick(province.getCities(), selectedCity, index -> {
            City city = province.getCities().get(index);
            // A city without counties ends the pick here, just as hideCounty does, with a null
            // county.
            if (hideCounty || city.getCounties().isEmpty()) {
                if (callback != null) callback.onAddressPicked(province, city, null);
                return;
            }
            // "" never matches, so the county list always opens at its first entry.
            pick(city.getCounties(), "", countyIndex -> {
                if (callback != null) {
                    callback.onAddressPicked(province, city, city.getCounties().get(countyIndex));
                }
            });
        });
    }

    /** Shows one option list over the names of areas, preselecting the one named selected. */
    private void pick(List<?> areas, String selected, OnPicked onPicked) {
        List<String> names = new ArrayList<>();
        for (Object area : areas) {
            // The labels and indexOf both use toString, so preselection matches exactly what is
            // shown.
            names.add(area.toString());
        }
        OptionPicker picker = new OptionPicker(activity, names);
        // Only cancel or a pick closes the list; cancel ends the chain without calling the
        // callback.
        picker.setCanceledOnTouchOutside(false);
        picker.setSelectedIndex(indexOf(areas, selected));
        // The list stops at both ends instead of wrapping around.
        picker.setCycleDisable(true);
        picker.setCancelText(R.string.cancel);
        picker.setSubmitText(R.string.confirm_button);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                onPicked.onPicked(index);
            }
        });
        picker.show();
    }

    private static int indexOf(List<?> areas, String name) {
        for (int i = 0; i < areas.size(); i++) {
            // Prefix match, first hit wins: "Guangdong" selects "Guangdong Province". A null or
            // empty name, or no match, gives 0.
            if (name != null && !name.isEmpty() && areas.get(i).toString().startsWith(name)) return i;
        }
        return 0;
    }

    private interface OnPicked {
        void onPicked(int index);
    }

    public interface Callback {
        void onAddressInitFailed();

        void onAddressPicked(Province province, City city, County county);
    }
}
