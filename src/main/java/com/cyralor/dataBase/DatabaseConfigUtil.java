/*
 * Run as a plain Java program, main has ORMLite generate the table config file that DatabaseHelper
 * loads as R.raw.ormlite_config.
 */
package com.cyralor.dataBase;

import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;

import java.io.IOException;
import java.sql.SQLException;

/**
 * 生成配置文件 放到raw/ormlite_config.txt里
 */
public class DatabaseConfigUtil extends OrmLiteConfigUtil {
    public static void main(String[] args) throws SQLException, IOException {
        writeConfigFile("ormlite_config.txt");
    }
}
