package com.cyralor.activity.bankcard;

import com.cyralor.basic.BasicActivity;

public class BankCardPasswordCheckActivity extends BasicActivity {
}
