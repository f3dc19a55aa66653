package com.cyralor.dataSource.data.userInfoData;

/*
 * FileName:     PostBaseInfo
 * Description:  提交所需要的资料
 */
public class PostBaseInfo {
}
