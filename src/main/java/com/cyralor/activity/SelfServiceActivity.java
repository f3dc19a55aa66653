/*
 * Builds one map per tile from the image and text resource arrays and feeds the list to a
 * SimpleAdapter that fills the shared grid item layout. A click starts the activity class at the
 * same position in pages. Each resume also records a page-view log entry, so the hub is logged
 * again every time the user returns from a tile's screen.
 */
package com.cyralor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.cyralor.activity.selfService.CreditActivity;
import com.cyralor.activity.selfService.MealActivity;
import com.cyralor.activity.selfService.PostCardActivity;
import com.cyralor.activity.selfService.RewardPunishmentActivity;
import com.cyralor.activity.selfService.UnsignedBillActivity;
import com.cyralor.activity.selfService.attend.AttendContainerActivity;
import com.cyralor.activity.selfService.bonus.BonusActivity;
import com.cyralor.activity.selfService.busSearch.BusSearchActivity;
import com.cyralor.activity.selfService.personalTax.PersonalTaxPasswordActivity;
import com.cyralor.activity.selfService.salary.SalaryActivity;
import com.cyralor.basic.BasicActivity;
import com.cyralor.common.utils.ZUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Self-service hub (Home tile 1): a grid of tiles, each opening one self-service screen.
 */
public class SelfServiceActivity extends BasicActivity {
    /**
     * image, text and pages are read in parallel by grid position and must keep the same order.
     */
    private int[] image = {R.drawable.icon_salary, R.drawable.icon_bonus, R.drawable.icon_attend_card,
            R.drawable.icon_personal_tax, R.drawable.ic_meal_lunch, R.drawable.icon_credit,
            R.drawable.icon_reward_punishment, R.drawable.icon_post_card, R.drawable.icon_unsigned_bill,
            R.drawable.icon_bus};
    /**
     * Must be at least as long as image: the list loop runs to image.length, so a shorter array
     * here throws ArrayIndexOutOfBoundsException while the grid is built.
     */
    private int[] text = {R.string.self_service_salary, R.string.self_service_bonus, R.string.self_service_attend,
            R.string.self_service_personal_tax, R.string.self_service_meal, R.string.self_service_credit,
            R.string.self_service_reward_punishment, R.string.self_service_post_card,
            R.string.self_service_unsigned_bill, R.string.self_service_bus};
    /**
     * Indexed directly by grid position. For example, tapping position 3 (the fourth tile,
     * personal tax) opens PersonalTaxPasswordActivity, and a missing entry would crash on tap.
     */
    private Class<?>[] pages = {SalaryActivity.class, BonusActivity.class, AttendContainerActivity.class,
            PersonalTaxPasswordActivity.class, MealActivity.class, CreditActivity.class,
            RewardPunishmentActivity.class, PostCardActivity.class, UnsignedBillActivity.class,
            BusSearchActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_service);
        setTitle(R.string.self_service_title);

        // Each map's keys must match the from array given to SimpleAdapter. "image" holds a
        // drawable resource id, which SimpleAdapter sets on the ImageView as a resource.
        List<Map<String, Object>> dataList = new ArrayList<>();
        for (int i = 0; i < image.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("image", image[i]);
            // Strings are resolved here with the current configuration and stored as text, not as
            // ids.
            map.put("text", getString(text[i]));
            dataList.add(map);
        }
        SimpleAdapter adapter = new SimpleAdapter(this, dataList, R.layout.item_grid_common,
                new String[]{"image", "text"}, new int[]{R.id.image, R.id.text});

        GridView gridView = findViewById(R.id.self_service_grid_view);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid position maps straight into pages because the adapter list was built in
                // array order.
                startActivity(new Intent(SelfServiceActivity.this, pages[position]));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from a sub-screen counts as another view of this
        // page.
        pageLog(ZUtil.UseLog.PAGE_SELF_SERVICE.getValue());
    }
}
