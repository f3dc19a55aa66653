/*
 * Hosts the meal screens: a month list and, after a month is picked, a per-day detail list,
 * swapped in fragment_container and found again by tag. Loading the detail list rebuilds the day
 * records, computes a running total of spending across all records and writes each total back onto
 * a record. Days are then sorted newest first before they are handed to the fragment. Repository
 * calls run on an IO thread and results reach the fragments on the main thread.
 */
package com.cyralor.activity.selfService;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.baidu.mobstat.StatService;
import com.cyralor.activity.R;
import com.cyralor.basic.BasicActivity;
import com.cyralor.controller.Contract;
import com.cyralor.controller.Presenter;
import com.cyralor.dataSource.data.mealDataNew.MealCountDay;
import com.cyralor.dataSource.data.mealDataNew.MealDayNew;
import com.cyralor.dataSource.data.mealDataNew.MealMonthNew;
import com.cyralor.dataSource.data.mealDataNew.MealRecordNew;
import com.cyralor.fragment.MealDetailFragment;
import com.cyralor.fragment.MealMonthFragment;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MealActivity extends BasicActivity implements
        MealMonthFragment.MealMonthFragListener,
        MealDetailFragment.MealDetailFragListener {

    private static final String TAG = "MealActivity";

    private static final String TAG_FRAG_MEAL_MONTH = "tag_frag_meal_month";
    private static final String TAG_FRAG_MEAL_DETAIL = "tag_frag_meal_detail";

    private Contract.Presenter presenter;
    /**
     * Parses record times of the form year/month/day hour:minute:second when running totals are
     * built; it is created in onCreate, so it can only be used after that.
     */
    private DateFormat simpleDateFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_meal);

        //用于 初始化 frag 列表页面；
        FragmentManager fm = getSupportFragmentManager();
        // A recreated activity gets its fragments back under their tags.
        MealMonthFragment mealMonthFragment = savedInstanceState == null ? MealMonthFragment.newInstance(1)
                : (MealMonthFragment) fm.findFragmentByTag(TAG_FRAG_MEAL_MONTH);
        // Built for the month fragment first and replaced below only when a detail page was
        // restored.
        presenter = new Presenter(repository, mealMonthFragment);
        simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CANADA);

        // Only a first start adds the month fragment; a restored detail page gets its own presenter.
        if (savedInstanceState == null) {
            fm.beginTransaction()
                    .add(R.id.fragment_container,
                            mealMonthFragment,
                            TAG_FRAG_MEAL_MONTH)
                    .commit();
        } else if (fm.findFragmentByTag(TAG_FRAG_MEAL_DETAIL) != null) {
            presenter = new Presenter(repository, (MealDetailFragment) fm.findFragmentByTag(TAG_FRAG_MEAL_DETAIL));
        }
    }

    @Override
    public void loadMealMonths() {
        FragmentManager fm = getSupportFragmentManager();
        final MealMonthFragment mealMonthFragment = (MealMonthFragment)
                fm.findFragmentByTag(TAG_FRAG_MEAL_MONTH);

        if (mealMonthFragment == null) {
            return;
        }
        mealMonthFragment.showLoadingPage();

        getMealMonthsNew(mealMonthFragment);
    }
    //获取用餐月列表
    private void getMealMonthsNew(final MealMonthFragment mealMonthFragment) {
        // onNext builds the list, while onCompleted marks the page as loaded; an error ends the
        // stream and goes to the error page instead.
        repository.getMealMonthsNew(repository.getTicket())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<MealMonthNew>>() {
                    @Override
                    public void onCompleted() {
                        mealMonthFragment.showSuccess();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mealMonthFragment.showErrorPage(MealActivity.this, throwable);
                    }

                    @Override
                    public void onNext(List<MealMonthNew> mealMonthLists) {
                        // Copies each month into a new object that keeps only its time, amount and
                        // summed amount.
                        List<MealMonthNew> newList = new ArrayList<>();
                        for (MealMonthNew mealMonth : mealMonthLists) {
                            newList.add(new MealMonthNew(mealMonth.getCtime(),mealMonth.getAmount(),mealMonth.getSumamount()));
                        }
                        mealMonthFragment.showMonthListView(newList);
                    }
                });
    }

    @Override
    public void startDetailPage(String month) {
        FragmentManager fm = getSupportFragmentManager();
        MealMonthFragment mealMonthFragment = (MealMonthFragment)
                fm.findFragmentByTag(TAG_FRAG_MEAL_MONTH);

        // Creates the detail page for the chosen month and points the presenter at it before the
        // transaction runs.
        MealDetailFragment mealDetailFragment = MealDetailFragment.newInstance(month);
        presenter = new Presenter(repository, mealDetailFragment);

        // Hides the month list and shows the detail page; Back pops the meal_stack entry and
        // returns to the months.
        fm.beginTransaction()
                .hide(mealMonthFragment)
                .replace(R.id.fragment_container,
                        mealDetailFragment,
                        TAG_FRAG_MEAL_DETAIL)
                .show(mealDetailFragment)
                .addToBackStack("meal_stack")
                .commit();
    }

    @Override
    public void setMealDetailTitle(String mealTime) {

        setTitle(mealTime);
    }

    @Override
    public void setMealMonthTitle(String mealMonth) {
        setTitle(mealMonth);
    }

    @Override
    public void loadMealDays(final String mealMonth) {
        FragmentManager fm = getSupportFragmentManager();
        final MealDetailFragment mealDetailFragment = (MealDetailFragment)
                fm.findFragmentByTag(TAG_FRAG_MEAL_DETAIL);

        // Skipped when no detail fragment is attached, since nothing could display the result.
        if (mealDetailFragment == null) {
            return;
        }
        mealDetailFragment.showLoadingPage();

        getMealsNew(mealMonth, mealDetailFragment);
    }
    private void getMealsNew(final String month, final MealDetailFragment mealDetailFragment) {
        repository.getMealsNew(repository.getTicket(), month)
                .flatMap(new Func1<List<MealDayNew>, Observable<List<MealDayNew>>>() {
                    @Override
                    public Observable<List<MealDayNew>> call(List<MealDayNew> mealDays) {
                        //数据结构化 增加累计
                        List<MealDayNew> newListAll = new ArrayList<>();
                        //累计消费数据统计
                        List<MealCountDay> beanList = new ArrayList<>();
                        for (MealDayNew mealDay : mealDays) {
                            String day = mealDay.getDay();
                            //1.复制当日记录，累计先置0
                            List<MealRecordNew> list = new ArrayList<>();
                            for (MealRecordNew mealRecord : mealDay.getRecordes()) {
                                // Each record is copied with its cumulative value set to 0; the
                                // real total is written once all records have been counted.
                                MealRecordNew mealRecordNew = new MealRecordNew(mealRecord.getSSite(), mealRecord.getCTime(), mealRecord.getLocName(), mealRecord.getStoreName(), mealRecord.getMtName(), mealRecord.getAmount(), 0);
                                list.add(mealRecordNew);
                                //2.加入累计消费计算数据
                                try {
                                    // A record whose time fails to parse is counted as the
                                    // oldest, so beanList keeps one entry per record for the
                                    // index lookup below.
                                    Date date = simpleDateFormat.parse(mealRecord.getCTime());
                                    //将当前记录的金额放到beanList中
                                    MealCountDay mealCountDay = new MealCountDay(date.getTime(), mealRecord.getAmount(), 0);
                                    beanList.add(mealCountDay);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                    beanList.add(new MealCountDay(0, mealRecord.getAmount(), 0));
                                }
                            }
                            MealDayNew mealDayNew = new MealDayNew(day, list);
                            newListAll.add(mealDayNew);
                        }
                        // Orders the entries by MealCountDay's own comparison before totals are
                        // summed.
                        Collections.sort(beanList);

                        //按时间顺序累加 保留两位小数
                        double countSum = 0;
                        for (int i = 0; i < beanList.size(); i++) {
                            MealCountDay countDay = beanList.get(i);
                            countSum = countSum + countDay.getAmount();
                            // The running sum is rounded half-up to two places after every
                            // addition, so each later total builds on the rounded value, not the
                            // exact double.
                            BigDecimal bigDecimal = new BigDecimal(countSum).setScale(2, RoundingMode.HALF_UP);
                            countSum = bigDecimal.doubleValue();
                            countDay.setSumMeal(countSum);

                        }
                        //因为已经比较好顺序了 所以从list的后面往前倒
                        int count = 0;
                        for (int i = 0; i < newListAll.size(); i++) {
                            MealDayNew day = newListAll.get(i);
                            for (int j = 0; j < day.getRecordes().size(); j++) {
                                MealCountDay countDay = beanList.get(beanList.size() - count - 1);
                                day.getRecordes().get(j).setCumulativepoints(countDay.getSumMeal());
                                count++;
                            }
                        }
                        // Days keep the server's order here; the newest-first sort happens in
                        // onNext.
                        return Observable.just(newListAll);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<MealDayNew>>() {
                    @Override
                    public void onCompleted() {
                        //请求结束 显示成功
                        mealDetailFragment.showSuccess();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mealDetailFragment.showErrorPage(throwable);

                    }

                    @Override
                    public void onNext(List<MealDayNew> mealDailyLists) {
                        // Sorts days newest first on the main thread before display; showSuccess
                        // is called here and again in onCompleted.
                        listSort(mealDailyLists);
                        mealDetailFragment.showSuccess();

                        // Records an analytics event labelled with the month once data has
                        // arrived.
                        StatService.onEvent(MealActivity.this, "dining_detail", month);
                        mealDetailFragment.showMealDetailListView(mealDailyLists);
                    }
                });
    }

    /**
     * 时间排序
     */

    public static void listSort(List<MealDayNew> list) {
        // Days are parsed as year/month/day and compared by milliseconds; the result is negated so
        // that later days sort first.
        Collections.sort(list, new Comparator<MealDayNew>() {
            public int compare(MealDayNew o1, MealDayNew o2) {
                int flag = 0;
                // A new formatter is created for each comparison and uses the default locale,
                // unlike the field formatter.
                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
                long num1 = 0;
                long num2 = 0;
                try {
                    Date date1 = format.parse(o1.getDay());
                    Date date2 = format.parse(o2.getDay());
                    num1 = date1.getTime();
                    num2 = date2.getTime();
                    //最新的在最前排放
                    flag = -(num1 < num2 ? -1 : (num1 == num2 ? 0 : 1));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Stays 0 when either day string fails to parse, so that pair counts as equal.
                return flag;
            }
        });
    }
}
