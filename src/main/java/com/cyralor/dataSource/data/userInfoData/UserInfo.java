/*
 * Describes one input row as public fields, set only through three constructors. Each constructor
 * takes the same first three arguments and the same closing isMust, isApi, isEdit group. They
 * differ only in the extra field they set: none, arrays, or inputLength. A field that is not
 * passed keeps its Java default, which is null for arrays and 0 for inputLength.
 */
package com.cyralor.dataSource.data.userInfoData;

import androidx.collection.ArrayMap;

/*
 * FileName:     UserInfo
 * Description:  用户资料的集合
 */
public class UserInfo {
    public int tvInfoId;

    public String edtInfo;
    public String hintInfo;
    //输入模式
    public int inputType;
    //是否为必填项
    public boolean isMust;
    public boolean isApi;
    //是否可以编辑
    public int isEdit;
    //key-value的值
    public ArrayMap<String, String> arrays;
    //输入的长度
    public int inputLength;

    public UserInfo(int tvInfoId, String edtInfo, String hintInfo, int inputType, boolean isMust, boolean isApi, int isEdit) {
        this.tvInfoId = tvInfoId;
        this.edtInfo = edtInfo;
        this.hintInfo = hintInfo;
        this.inputType = inputType;
        this.isMust = isMust;
        this.isApi = isApi;
        this.isEdit = isEdit;
    }

    /**
     * arrays comes before inputType here, so the ArrayMap argument is what sets this constructor
     * apart from the other two.
     */
    public UserInfo(int tvInfoId, String edtInfo, String hintInfo, ArrayMap<String, String> arrays, int inputType, boolean isMust, boolean isApi, int isEdit) {
        this.tvInfoId = tvInfoId;
        this.edtInfo = edtInfo;
        this.hintInfo = hintInfo;
        this.arrays = arrays;
        this.inputType = inputType;
        this.isMust = isMust;
        this.isApi = isApi;
        this.isEdit = isEdit;
    }

    /**
     * inputLength comes directly after inputType, and both are int, so passing them in the wrong
     * order still compiles. A call with one int fewer resolves to the first constructor instead.
     */
    public UserInfo(int tvInfoId, String edtInfo, String hintInfo, int inputType, int inputLength, boolean isMust, boolean isApi, int isEdit) {
        this.tvInfoId = tvInfoId;
        this.edtInfo = edtInfo;
        this.hintInfo = hintInfo;
        this.inputType = inputType;
        this.inputLength = inputLength;
        this.isMust = isMust;
        this.isApi = isApi;
        this.isEdit = isEdit;
    }
}
