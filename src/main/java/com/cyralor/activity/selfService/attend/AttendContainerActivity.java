/*
 * Shows the attendance menu as a grid of four icon-and-label cells and opens the matching
 * attendance screen on a tap. The cell data comes from two parallel arrays, one of images and one
 * of string name parts. A cell's position in the grid selects the screen through the PAGE
 * constants. On each resume the page view is logged through a new presenter and to the stats
 * service.
 */
package com.cyralor.activity.selfService.attend;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.baidu.mobstat.StatService;
import com.cyralor.activity.R;
import com.cyralor.basic.BasicActivity;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.controller.Contract;
import com.cyralor.controller.Presenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttendContainerActivity extends BasicActivity implements Contract.View{
    private Contract.Presenter presenter;
    private GridView gridView;
    /**
     * These positions must match the order of the image and imgText arrays, because the click
     * handler switches on the grid position.
     */
    private static final int PAGE_ATTENDANCE = 0;
    private static final int PAGE_OVERTIME = 1;
    private static final int PAGE_LEAVE = 2;
    private static final int PAGE_ANNUAL_VACATION = 3;
    /**
     * image and imgText are parallel arrays; the loop reads imgText by the same index, so imgText
     * must be at least as long as image.
     */
    private int[] image = {R.drawable.icon_attend_card, R.drawable.icon_overtime, R.drawable.icon_leave, R.drawable.icon_annual_vacation};
    private String[] imgText = new String[]{"attendance", "overtime", "leave", "annual_vacation"};



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attend_container);
        setTitle(getString(R.string.title_attend_container));

        List<Map<String, Object>> dataList = new ArrayList<>();
        for(int i = 0; i < image.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("image", image[i]);
            // The label resource name is built from the array entry, e.g. "leave" becomes
            // "attend_container_leave"; getIdentifier returns 0 when no such string exists, and
            // getString then throws.
            String resourceName = "attend_container_" + imgText[i];
            int id = getResources().getIdentifier(resourceName, "string", getPackageName());
            map.put("text", getResources().getString(id));
            dataList.add(map);
        }

        // The "image" and "text" keys of each map fill R.id.image and R.id.text in every grid
        // cell.
        SimpleAdapter adapter = new SimpleAdapter(this, dataList, R.layout.item_grid_common,
                  new String[]{"image","text"}, new int[]{R.id.image, R.id.text});

        gridView = findViewById(R.id.attend_container_grid_view);
        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event unconsumed, so the grid still handles taps and
                // item clicks after the gesture detector has seen it.
                gestureDetector.onTouchEvent(event);
                return false;
            }
        });
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position outside the four constants matches no case and opens nothing.
                switch (position) {
                    case PAGE_ATTENDANCE:
                        startActivity(new Intent(AttendContainerActivity.this, AttendanceCardActivity.class));
                        break;
                    case PAGE_OVERTIME:
                        startActivity(new Intent(AttendContainerActivity.this, OvertimeActivity.class));
                        break;
                    case PAGE_LEAVE:
                        startActivity(new Intent(AttendContainerActivity.this, LeaveActivity.class));
                        break;
                    case PAGE_ANNUAL_VACATION:
                        startActivity(new Intent(AttendContainerActivity.this, AnnualVacationActivity.class));
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "AttendPage");
        // A new presenter is made on each resume just to log this page visit.
        presenter = new Presenter(repository, this);
        presenter.pageLog(ZUtil.UseLog.PAGE_ATTEND_LIST.getValue());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "AttendPage");
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {

    }
}
