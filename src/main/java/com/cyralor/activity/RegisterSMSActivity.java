package com.cyralor.activity;

import com.cyralor.basic.BasicActivity;

public class RegisterSMSActivity extends BasicActivity {
}
