/*
 * Shows the approved but not yet billed list in two levels: a list fragment of entries and, after
 * a click, an item fragment for one entry. Both fragments call back into this activity through
 * their listener interfaces. The activity checks the network, fetches data from the repository on
 * an io thread and hands the result back to the fragment on the main thread. Fragments are always
 * looked up by tag, so a callback does nothing when its fragment is not attached under that tag.
 * The presenter field is re-created for whichever fragment is currently shown.
 */
package com.cyralor.activity.selfService;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentManager;

import com.cyralor.activity.R;
import com.cyralor.basic.BasicActivity;
import com.cyralor.common.utils.Callback;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.controller.Contract;
import com.cyralor.controller.Presenter;
import com.cyralor.dataSource.data.unsignedBill.UnsignedBillEntry;
import com.cyralor.dataSource.data.unsignedBill.UnsignedBillItem;
import com.cyralor.fragment.UnsignedBillFragment;
import com.cyralor.fragment.UnsignedBillItemFragment;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 文件描述：已审批未开票列表Activity
 */
public class UnsignedBillActivity extends BasicActivity
        implements UnsignedBillFragment.OnBillFragmentListener, UnsignedBillItemFragment.OnBillItemFragmentListener {
    /**
     * Fragment tags used with the fragment manager; a lookup by tag is the only way the callbacks
     * reach their fragment.
     */
    private static final String TAG_FRAG_BILL_DETAIL = "tag_frag_bill_detail";
    private static final String TAG_FRAG_BILL = "tag_frag_bill";
    private static final String TAG_FRAG_BILL_ITEM = "tag_frag_bill_item";
    /**
     * Replaced each time a different fragment becomes active, so it always belongs to the most
     * recently created or restored fragment.
     */
    private Contract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unsigned_bill);
        setTitle(ZUtil.getString(this, R.string.unsigned_bill_system_list));
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A recreated activity gets its fragments back under their tags, so only a first start adds
        // the list fragment.
        UnsignedBillFragment billFragment = savedInstanceState == null ? UnsignedBillFragment.newInstance(1)
                : (UnsignedBillFragment) fragmentManager.findFragmentByTag(TAG_FRAG_BILL);
        // On a restore this gets the list fragment found by tag, which could be null if it was
        // never added.
        presenter = new Presenter(repository, billFragment);
        // A restored item fragment gets its own presenter as well.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().add(R.id.fragment_container,
                    billFragment, TAG_FRAG_BILL).commit();
        } else if (fragmentManager.findFragmentByTag(TAG_FRAG_BILL_ITEM) != null) {
            // This replaces the list presenter just created, so the item fragment is the one bound
            // after a restore that had it on screen.
            presenter = new Presenter(repository, (UnsignedBillItemFragment) fragmentManager.findFragmentByTag(TAG_FRAG_BILL_ITEM));
        }
    }

    /**
     * 实现UnsignedBillFragment.OnBillFragmentListener
     *
     * @param position item位置
     * @param item 点击的item对象
     */
    @Override
    public void onUnsignedBillFactoryClick(int position, UnsignedBillEntry item) {
        // The bill number is parsed as an int, so a non-numeric or empty value throws
        // NumberFormatException before any fragment change.
        UnsignedBillItemFragment billItemFragment = UnsignedBillItemFragment.newInstance(1, item.getFactory() ,Integer.parseInt(item.getBillNum()));
        presenter = new Presenter(repository, billItemFragment);
        UnsignedBillFragment frag = (UnsignedBillFragment) getSupportFragmentManager().
                findFragmentByTag(TAG_FRAG_BILL);
        // Stops the list's loading indicator before it is hidden.
        frag.endLoading();
            // The list is hidden and replaced inside one transaction on the "item_stack" back
            // stack, so pressing back reverses it and brings the list back.
            getSupportFragmentManager().beginTransaction()
                    .hide(frag)
                    .replace(R.id.fragment_container, billItemFragment, TAG_FRAG_BILL_ITEM)
                    .show(billItemFragment)
                    .addToBackStack("item_stack")
                    .commit();
    }

    /**
     * 实现UnsignedBillFragment.OnBillFragmentListener
     */
    @Override
    public void setUnsignedBillTitle() {
        setTitle(ZUtil.getString(this, R.string.unsigned_bill_system_list));
    }

    /**
     * 实现UnsignedBillFragment.OnBillFragmentListener
     * 加载已审批未开票列表
     */
    @Override
    public void loadUnsignedBills() {
        // With no usable network only a toast is shown, and the fragment never enters its loading
        // state.
        if (!ZUtil.isNetworkUsable(this)) {
            ZUtil.showToast(this, ZUtil.getString(this, R.string.network_not_usable));
            return;
        }
        final UnsignedBillFragment fragment = (UnsignedBillFragment) getSupportFragmentManager().
                findFragmentByTag(TAG_FRAG_BILL);
        if (fragment == null) return;
        fragment.startLoading();
        // toList gathers every emitted entry into one list, so onNext runs once with the whole
        // result; doOnTerminate ends loading after either completion or error.
        repository.getUnsignedBillEntry(repository.getTicket())
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(fragment::endLoading)
                .subscribe(new Subscriber<List<UnsignedBillEntry>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the item load, the list fragment gets no error state here; only
                        // the shared error handling runs.
                        showError(e);
                    }

                    @Override
                    public void onNext(List<UnsignedBillEntry> unsignedBillEntryList) {
                        fragment.showUnsignedBillList(unsignedBillEntryList);
                    }
                });


    }

    @Override
    public void onFlingGesture(MotionEvent event) {
        // Passes the fragment's touch event to the activity's gesture detector.
        gestureDetector.onTouchEvent(event);
    }


    /*
     * 实现BillItemFragment的接口
     * */
    @Override
    public void setBillItemTitle(String billNum) {
        // The title is the same fixed string whatever billNum is passed.
        setTitle(ZUtil.getString(this, R.string.unsigned_bill_list));
    }

    /**
     * 实现UnsignedBillItemFragment.OnBillItemFragmentListener
     * 点击未开票清单item
     * @param position item位置
     * @param item item实体
     */
    @Override
    public void onBillItemClick(int position, UnsignedBillItem item) {
        //不跳转详情界面
    }

    /**
     * 实现UnsignedBillItemFragment.OnBillItemFragmentListener
     * 加载item
     */
    @Override
    public void loadUnsignedBillItems(String company, String page, String limit) {
        if (!ZUtil.isNetworkUsable(this)) {
            ZUtil.showToast(this, ZUtil.getString(this, R.string.network_not_usable));
            return;
        }
        final UnsignedBillItemFragment fragment =
                (UnsignedBillItemFragment) getSupportFragmentManager()
                        .findFragmentByTag(TAG_FRAG_BILL_ITEM);
        if(fragment == null) return;
        fragment.startLoading();
        // page and limit are passed through as strings, exactly as the fragment supplied them.
        repository.getUnsignedBillItem(company , repository.getTicket(), page ,limit)
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(fragment::endLoading)
                .subscribe(new Subscriber<List<UnsignedBillItem>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(e);
                        // Called after showError, so the fragment can show its error view while
                        // the shared handler reports the failure.
                        fragment.showLoadingError();
                    }

                    @Override
                    public void onNext(List<UnsignedBillItem> billItems) {
                        fragment.showBillItemList(billItems);
                    }
                });
    }

    /*
     * 展示请求数据错误信息
     * */
    public void showError(Throwable e) {
        // The shared error handler calls errorFour for one class of error, and this activity
        // reacts by exiting.
        ZUtil.handleError(this, e, new Callback() {
            @Override
            public void errorFour() {
                exit();
            }
        });
    }
}
