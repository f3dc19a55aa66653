package com.cyralor.controller.userInfoPage;

import androidx.collection.ArrayMap;

import com.cyralor.dataSource.data.userInfoData.BaseInfoResult;

import rx.functions.Action1;

/**
 * Rx callback that carries sixteen maps fixed at construction into the presenter together with
 * each emitted result.
 */
public final class BaseInfoAction implements Action1 {
    private final UserInfoPresenter presenter;
    private final ArrayMap map1;
    private final ArrayMap map2;
    private final ArrayMap map3;
    private final ArrayMap map4;
    private final ArrayMap map5;
    private final ArrayMap map6;
    private final ArrayMap map7;
    private final ArrayMap map8;
    private final ArrayMap map9;
    private final ArrayMap map10;
    private final ArrayMap map11;
    private final ArrayMap map12;
    private final ArrayMap map13;
    private final ArrayMap map14;
    private final ArrayMap map15;
    private final ArrayMap map16;

    /**
     * The argument order must match the parameter order of onBaseInfoLoaded, since the maps are
     * passed on positionally and all share one raw type.
     */
    public BaseInfoAction(UserInfoPresenter userInfoPresenter, ArrayMap arrayMap,
                   ArrayMap arrayMap2, ArrayMap arrayMap3,
                   ArrayMap arrayMap4, ArrayMap arrayMap5,
                   ArrayMap arrayMap6, ArrayMap arrayMap7,
                   ArrayMap arrayMap8, ArrayMap arrayMap9,
                   ArrayMap arrayMap10, ArrayMap arrayMap11,
                   ArrayMap arrayMap12, ArrayMap arrayMap13,
                   ArrayMap arrayMap14, ArrayMap arrayMap15,
                   ArrayMap arrayMap16) {
        this.presenter = userInfoPresenter;
        this.map1 = arrayMap;
        this.map2 = arrayMap2;
        this.map3 = arrayMap3;
        this.map4 = arrayMap4;
        this.map5 = arrayMap5;
        this.map6 = arrayMap6;
        this.map7 = arrayMap7;
        this.map8 = arrayMap8;
        this.map9 = arrayMap9;
        this.map10 = arrayMap10;
        this.map11 = arrayMap11;
        this.map12 = arrayMap12;
        this.map13 = arrayMap13;
        this.map14 = arrayMap14;
        this.map15 = arrayMap15;
        this.map16 = arrayMap16;
    }

    /**
     * The emitted value is cast to BaseInfoResult, so any other type fails here with a
     * ClassCastException. The same map instances are passed on every call, so changes made in one
     * call are seen by the next.
     */
    @Override
    public final void call(Object obj) {
        this.presenter.onBaseInfoLoaded(this.map1, this.map2, this.map3, this.map4, this.map5, this.map6,
                this.map7, this.map8, this.map9, this.map10, this.map11, this.map12, this.map13, this.map14,
                this.map15, this.map16, (BaseInfoResult) obj);
    }
}
